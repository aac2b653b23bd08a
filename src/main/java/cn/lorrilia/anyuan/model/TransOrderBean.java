/*
 * Plain data holder for one order's route, publish time, car count and contact phone, with only
 * getters and setters.
 */
package cn.lorrilia.anyuan.model;

/**
 * One cargo order published by a car owner.
 */
public class TransOrderBean {
    private int id;
    private String fromAddress;//出发地
    private String targetAddress;//目的地
    private long publishDt;//发布时间
    /**
     * A count of cars held as an int. TransportRecordBean's field of the same name is a String
     * holding a plate number, so the two must not be mixed.
     */
    private int carNum;//车辆数
    /**
     * Held as a String, so leading zeros and a plus sign survive.
     */
    private String publishLinkPhone;//联系电话

    public TransOrderBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFromAddress() {
        return fromAddress;
    }

    public void setFromAddress(String fromAddress) {
        this.fromAddress = fromAddress;
    }

    public String getTargetAddress() {
        return targetAddress;
    }

    public void setTargetAddress(String targetAddress) {
        this.targetAddress = targetAddress;
    }

    public long getPublishDt() {
        return publishDt;
    }

    public void setPublishDt(long publishDt) {
        this.publishDt = publishDt;
    }

    public int getCarNum() {
        return carNum;
    }

    public void setCarNum(int carNum) {
        this.carNum = carNum;
    }

    public String getPublishLinkPhone() {
        return publishLinkPhone;
    }

    public void setPublishLinkPhone(String publishLinkPhone) {
        this.publishLinkPhone = publishLinkPhone;
    }
}
