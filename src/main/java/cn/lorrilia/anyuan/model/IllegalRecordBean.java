/*
 * Holds one traffic violation record (plate, location, description, conduct, status, points
 * deducted, fine amount and time) and implements Serializable so Java serialization can write the
 * whole object. Each field has a getter and setter that store and return the value unchanged.
 */
package cn.lorrilia.anyuan.model;

import java.io.Serializable;

public class IllegalRecordBean implements Serializable{

    /**
     * These field names start with a capital letter while the accessors keep the usual
     * getIllegalCar form. The setters can assign without this because the lower-case parameter
     * name differs from the field.
     */
    private String IllegalCar;//车牌号
    private String IllegalAddress;//违章地点
    private int status;
    private int deScore;//扣除的分数
    private String IllegalDescribe;//违章描述
    private String IllegalConduct;//违章行为
    /**
     * A double, so amounts are binary floating point; a value such as 0.1 is not held exactly.
     */
    private double fineMoney;//罚款金额
    private long IllegalTime;//违章时间

    public String getIllegalConduct() {
        return IllegalConduct;
    }

    public void setIllegalConduct(String illegalConduct) {
        IllegalConduct = illegalConduct;
    }

    public double getFineMoney() {
        return fineMoney;
    }

    public void setFineMoney(double fineMoney) {
        this.fineMoney = fineMoney;
    }

    public int getDeScore() {
        return deScore;
    }

    public void setDeScore(int deScore) {
        this.deScore = deScore;
    }

    public String getIllegalCar() {
        return IllegalCar;
    }

    public void setIllegalCar(String illegalCar) {
        IllegalCar = illegalCar;
    }

    public String getIllegalAddress() {
        return IllegalAddress;
    }

    public void setIllegalAddress(String illegalAddress) {
        IllegalAddress = illegalAddress;
    }

    public String getIllegalDescribe() {
        return IllegalDescribe;
    }

    public void setIllegalDescribe(String illegalDescribe) {
        IllegalDescribe = illegalDescribe;
    }

    public long getIllegalTime() {
        return IllegalTime;
    }

    public void setIllegalTime(long illegalTime) {
        IllegalTime = illegalTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
