/*
 * Plain data holder for a licence number and its validity period, read and written only through
 * getters and setters.
 */
package cn.lorrilia.anyuan.model;

/**
 * Operating licence of the bound car.
 */
public class OperatingBean {
    private String licNum;//营运证号
    private long startTime;//起始时间
    /**
     * Closes the period that startTime opens; both stay 0 on an empty bean.
     */
    private long endTime;//到期时间

    public OperatingBean() {
    }

    public String getLicNum() {
        return licNum;
    }

    public void setLicNum(String licNum) {
        this.licNum = licNum;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
