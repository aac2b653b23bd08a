/*
 * Mutable holder for a learning summary's user code, user name, integer grade and pnr, each with a
 * getter and setter.
 */
package cn.lorrilia.anyuan.model;

/**
 * Request body of a learning summary.
 */
public class LearnInfoRequestBean {
    private String userCode;//用户编号
    private String userName;//用户名
    /**
     * An int, so it is 0 when never set and cannot hold a fractional grade.
     */
    private int grade;//成绩
    private String pnr;

    public LearnInfoRequestBean() {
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

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getPnr() {
        return pnr;
    }

    public void setPnr(String pnr) {
        this.pnr = pnr;
    }
}
