/*
 * Holds one accident record and implements Serializable, so Java serialization can write the whole
 * object; every field is a String or a long. The seven-argument constructor fills every field
 * except troubleCode, which must be set afterwards through setTroubleCode. The no-argument
 * constructor leaves all strings null and troubleTime at 0.
 */
package cn.lorrilia.anyuan.model;

import java.io.Serializable;

public class AccidentBean implements Serializable{

    private String troubleCode;//事故案件编号

    private String carNum;//车牌号
    private String myDriver;//我的车辆驾驶员
    private String otherDriver;//对方驾驶员
    private long troubleTime;//事发时间
    private String otherCarNum;//对方车牌号
    private String troubleAddress;//事发地点
    /**
     * Kept as text, not a number, so nothing here parses it or checks its range.
     */
    private String blameRate;//责任比例

    /**
     * The argument order differs from the field order: troubleTime comes fourth, between
     * otherDriver and otherCarNum. Swapping two of the six String arguments still compiles, so
     * callers must match positions with care.
     */
    public AccidentBean(String carNum,String myDriver,String otherDriver,long troubleTime,String otherCarNum,String troubleAddress,String blameRate){
        this.carNum = carNum;
        this.myDriver = myDriver;
        this.otherDriver = otherDriver;
        this.troubleTime = troubleTime;
        this.otherCarNum = otherCarNum;
        this.troubleAddress = troubleAddress;
        this.blameRate = blameRate;
    }


    /**
     * Leaves every field at its default (null strings, troubleTime 0); the setters fill them
     * afterwards.
     */
    public AccidentBean() {
    }

    public String getTroubleCode() {
        return troubleCode;
    }

    public void setTroubleCode(String troubleCode) {
        this.troubleCode = troubleCode;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public String getMyDriver() {
        return myDriver;
    }

    public void setMyDriver(String myDriver) {
        this.myDriver = myDriver;
    }

    public String getOtherDriver() {
        return otherDriver;
    }

    public void setOtherDriver(String otherDriver) {
        this.otherDriver = otherDriver;
    }

    public long getTroubleTime() {
        return troubleTime;
    }

    public void setTroubleTime(long troubleTime) {
        this.troubleTime = troubleTime;
    }

    public String getOtherCarNum() {
        return otherCarNum;
    }

    public void setOtherCarNum(String otherCarNum) {
        this.otherCarNum = otherCarNum;
    }

    public String getTroubleAddress() {
        return troubleAddress;
    }

    public void setTroubleAddress(String troubleAddress) {
        this.troubleAddress = troubleAddress;
    }

    public String getBlameRate() {
        return blameRate;
    }

    public void setBlameRate(String blameRate) {
        this.blameRate = blameRate;
    }
}
