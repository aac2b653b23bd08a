/*
 * Carries one vehicle's details: identity strings such as plate, frame and engine numbers, the
 * driver and company names, several long time values and a checked flag. Each field is reached
 * only through a plain getter and setter pair with no validation or conversion. A new instance
 * therefore has null strings, zero times and checked false. Unlike ChooseCarInfoBean, which keeps
 * newMaintain and roadFeeTime as strings, this class keeps fields of those names as long values.
 */
package cn.lorrilia.anyuan.model;

public class CarInfoBean {

    private String carframe;//车架码

    private String driverName;//驾驶员名称
    private String companyName;//营运公司名称
    private String fuelCard;//加油卡
    /**
     * Unlabelled long like the other times; it stays 0 until setRoadFeeTime is called.
     */
    private long roadFeeTime;
    private String carType;//车辆型号
    private String engineNum;//发动机号
    private long newMaintain;//最近维保时间
    private String blamePerson;//责任人
    private String carNum;//车牌号
    private String trailerCarNo;//挂车车牌号

    /**
     * seniorityTime, driverTime and doTime carry no label in this class; all are longs that
     * default to 0.
     */
    private long seniorityTime;
    private long driverTime;
    private long forceSafeTime;//交强险到期时间
    private long bizSafeTime;//商业保险到期时间
    private long doTime;

    /**
     * Boolean flag read through isChecked rather than getChecked; it starts false.
     */
    private boolean checked;

    public String getTrailerCarNo() {
        return trailerCarNo;
    }

    public void setTrailerCarNo(String trailerCarNo) {
        this.trailerCarNo = trailerCarNo;
    }

    public long getSeniorityTime() {
        return seniorityTime;
    }

    public void setSeniorityTime(long seniorityTime) {
        this.seniorityTime = seniorityTime;
    }

    public long getDriverTime() {
        return driverTime;
    }

    public void setDriverTime(long driverTime) {
        this.driverTime = driverTime;
    }

    public long getForceSafeTime() {
        return forceSafeTime;
    }

    public void setForceSafeTime(long forceSafeTime) {
        this.forceSafeTime = forceSafeTime;
    }

    public long getBizSafeTime() {
        return bizSafeTime;
    }

    public void setBizSafeTime(long bizSafeTime) {
        this.bizSafeTime = bizSafeTime;
    }

    public long getDoTime() {
        return doTime;
    }

    public void setDoTime(long doTime) {
        this.doTime = doTime;
    }

    public String getCarframe() {
        return carframe;
    }

    public void setCarframe(String carframe) {
        this.carframe = carframe;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getFuelCard() {
        return fuelCard;
    }

    public void setFuelCard(String fuelCard) {
        this.fuelCard = fuelCard;
    }

    public long getRoadFeeTime() {
        return roadFeeTime;
    }

    public void setRoadFeeTime(long roadFeeTime) {
        this.roadFeeTime = roadFeeTime;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getEngineNum() {
        return engineNum;
    }

    public void setEngineNum(String engineNum) {
        this.engineNum = engineNum;
    }

    public long getNewMaintain() {
        return newMaintain;
    }

    public void setNewMaintain(long newMaintain) {
        this.newMaintain = newMaintain;
    }

    public String getBlamePerson() {
        return blamePerson;
    }

    public void setBlamePerson(String blamePerson) {
        this.blamePerson = blamePerson;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
