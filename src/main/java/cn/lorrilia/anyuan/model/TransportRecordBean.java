/*
 * Plain data holder for one transport: who drove, which car, its type and its status. Departure
 * and arrival mirror each other field for field, each with a place String, a time long and a list
 * of photo address Strings. The bean enforces none of the status or time rules.
 */
package cn.lorrilia.anyuan.model;

import java.util.List;

/**
 * One transport record. status: 0 in transit, 1 checking, 2 finished, 3 rejected. Times are millis.
 */
public class TransportRecordBean {
    private String transCode;//运输编号
    private String userCode;//用户编号
    private String userName;//用户名
    private String driver;//驾驶员
    /**
     * A plate number as a String, unlike the int car count of TransOrderBean.
     */
    private String carNum;//车牌号
    private int transType;//运输类型
    /**
     * An int read against the codes listed above. An empty bean reads 0, which already means in
     * transit, so an unset status cannot be told apart from a real one.
     */
    private int status;//状态
    private long createDt;//创建时间
    private String start;//出发地
    private long startTime;//出发时间
    /**
     * Null until set. The getter returns the same list object, so edits made through it change
     * this bean.
     */
    private List<String> startList;//出发照片
    private String end;//目的地
    private long endTime;//到达时间
    /**
     * Like startList, this is null until set and is handed out by reference.
     */
    private List<String> endList;//到达照片

    public TransportRecordBean() {
    }

    public String getTransCode() {
        return transCode;
    }

    public void setTransCode(String transCode) {
        this.transCode = transCode;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDriver() {
        return driver;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public int getTransType() {
        return transType;
    }

    public void setTransType(int transType) {
        this.transType = transType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCreateDt() {
        return createDt;
    }

    public void setCreateDt(long createDt) {
        this.createDt = createDt;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public List<String> getStartList() {
        return startList;
    }

    public void setStartList(List<String> startList) {
        this.startList = startList;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public List<String> getEndList() {
        return endList;
    }

    public void setEndList(List<String> endList) {
        this.endList = endList;
    }
}
