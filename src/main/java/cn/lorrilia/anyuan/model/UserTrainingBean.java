/*
 * Plain data holder for one user's training entry. It joins the training's code, name and length
 * with the user's name, the time learned and when the training took place, and holds no logic.
 */
package cn.lorrilia.anyuan.model;

/**
 * One training of the training records list. trainTime and learnTime are seconds, createDt is millis.
 */
public class UserTrainingBean {
    private String trainCode;//培训编号
    private String trainName;//培训名称
    private String userName;//用户名
    private long trainTime;//培训时长
    /**
     * Uses the same unit as trainTime, so learnTime over trainTime gives progress: 600 of 2400 is
     * a quarter.
     */
    private long learnTime;//已学时长
    /**
     * Millis, unlike the two second counts above, so it must not be mixed with them without
     * scaling by 1000.
     */
    private long createDt;//培训时间

    public UserTrainingBean() {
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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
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

    public long getCreateDt() {
        return createDt;
    }

    public void setCreateDt(long createDt) {
        this.createDt = createDt;
    }
}
