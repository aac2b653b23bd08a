/*
 * Holds one maintenance record of a vehicle: plate, mileage, time, invoice picture URL, up to
 * three replaced part names, a status, a reason and a maintainNum count. It implements
 * Serializable so Java serialization can write it. The four-argument constructor fills only
 * carNum, km, maintainTime and billPicUrl, and the rest stay null or 0 until their setters are
 * called.
 */
package cn.lorrilia.anyuan.model;

import java.io.Serializable;

public class MaintainRecordBean implements Serializable{

    /**
     * Three separate string fields rather than a list, so one record holds at most three part
     * names.
     */
    private String listOne;//更换部件名称1
    private String listTwo;//更换部件名称2
    private String listThree;//更换部件名称3

    private int status;

    private String carNum;//车牌号
    /**
     * Mileage is kept as a String and stored exactly as given; nothing here parses it as a number.
     */
    private String km;//最近维保里程
    private String reason;
    /**
     * Defaults to 0, since neither constructor sets it.
     */
    private int maintainNum;
    private long maintainTime;
    private String billPicUrl;//发票图片地址

    public MaintainRecordBean(String carNum,String km,long maintainTime,String billPicUrl){
        this.carNum = carNum;
        this.km = km;
        this.maintainTime = maintainTime;
        this.billPicUrl = billPicUrl;
    }

    public MaintainRecordBean() {
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public String getKm() {
        return km;
    }

    public void setKm(String km) {
        this.km = km;
    }

    public int getMaintainNum() {
        return maintainNum;
    }

    public void setMaintainNum(int maintainNum) {
        this.maintainNum = maintainNum;
    }

    public long getMaintainTime() {
        return maintainTime;
    }

    public void setMaintainTime(long maintainTime) {
        this.maintainTime = maintainTime;
    }

    public String getBillPicUrl() {
        return billPicUrl;
    }

    public void setBillPicUrl(String billPicUrl) {
        this.billPicUrl = billPicUrl;
    }

    public String getListOne() {
        return listOne;
    }

    public void setListOne(String listOne) {
        this.listOne = listOne;
    }

    public String getListTwo() {
        return listTwo;
    }

    public void setListTwo(String listTwo) {
        this.listTwo = listTwo;
    }

    public String getListThree() {
        return listThree;
    }

    public void setListThree(String listThree) {
        this.listThree = listThree;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
