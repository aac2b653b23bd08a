/*
 * Plain data holder that combines a training's code, name and length with one user's progress in
 * it and a photo address. It has no logic, so any check on the id-0 rule or on the seconds units
 * happens in callers.
 */
package cn.lorrilia.anyuan.model;

/**
 * Record of one training session of a user. id 0 means the record is not created yet.
 * trainTime and learnTime are seconds.
 */
public class TrainRecordBean {
    /**
     * The no-argument constructor leaves this at 0, which matches the not-created case until a
     * setter runs.
     */
    private int id;
    private String trainCode;//培训编号
    private String trainName;//培训名称
    /**
     * Total length of the training. learnTime counts up toward it in the same unit, so with 1800
     * here and 900 learned the user is halfway.
     */
    private long trainTime;//培训时长
    private long learnTime;//已学时长
    private String picUrl;//照片地址
    private String userCode;//用户编号
    private String userName;//用户名

    public TrainRecordBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTrainCode() {
        return trainCode;
    }

    public void setTrainCode(String trainCode) {
        this.trainCode = trainCode;
    }

    public String getTrainName() {
        return trainName;
    }

    public void setTrainName(String trainName) {
        this.trainName = trainName;
    }

    public long getTrainTime() {
        return trainTime;
    }

    public void setTrainTime(long trainTime) {
        this.trainTime = trainTime;
    }

    public long getLearnTime() {
        return learnTime;
    }

    public void setLearnTime(long learnTime) {
        this.learnTime = learnTime;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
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
}
