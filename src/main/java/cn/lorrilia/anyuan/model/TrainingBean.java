/*
 * Plain data holder for one listed training. It carries the same trainCode, trainName and
 * trainTime fields as TrainRecordBean, but no id, photo or per-user progress.
 */
package cn.lorrilia.anyuan.model;

/**
 * One training of the training lists.
 */
public class TrainingBean {
    private String trainCode;//培训编号
    private String trainName;//培训名称
    /**
     * A long, like the field of the same name in TrainRecordBean.
     */
    private long trainTime;//培训时长

    public TrainingBean() {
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
}
