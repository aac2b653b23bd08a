/*
 * Data holder for the logged-in user, mapped by the LiteOrm Table annotation so that its fields
 * become columns of user_info. It carries identity, profile and points, plus the review state of
 * the submitted licence. It also holds two sets of document data: a qualification certificate with
 * number, picture and validity range, and a driver licence with a validity range and front and
 * back pictures. The bean enforces none of the status or loginType codes; callers read and compare
 * them.
 */
package cn.lorrilia.anyuan.model;

import com.litesuits.orm.db.annotation.Table;

/**
 * The logged in user. Stored as the only row of the user_info table.
 * status (driver licence check): "" not submitted, "0" checking, "1" passed, "2" failed. loginType: 0 driver, 1 car owner.
 */
@Table("user_info")//表名
public class UserBean {
    /**
     * Left at 0 by the no-argument constructor until a stored row or a setter fills it.
     */
    private int id;
    private String userCode;//用户编号
    private String userName;//用户名
    private String nickName;//昵称
    private String phone;//手机号
    private String password;//密码
    private String logo;//头像
    private int sex;//性别
    /**
     * A String, not an int, so the empty value and "0" are different states. Compare with equals,
     * not ==, and allow for null, which is what an unset bean holds.
     */
    private String status;//审核状态
    /**
     * Pairs with the failed status "2". Nothing here clears it when status changes.
     */
    private String reason;//审核失败原因
    private int score;//积分
    /**
     * An empty bean holds 0, which reads as driver, so an unset identity cannot be told apart from
     * a driver.
     */
    private int loginType;//身份
    private long createTime;//注册时间
    private String certNumber;//资格证号
    private String certUrl;//资格证图片
    /**
     * Start of the certificate's validity; certificateValidEndDt closes the same range. Nothing
     * here checks that the start comes before the end.
     */
    private long certificateValidStartDt;//资格证有效期起
    private long certificateValidEndDt;//资格证有效期止
    /**
     * issueDate and valiDate bound the driver licence's validity range. Their names differ from
     * the certificate pair, so code that handles both must pick the right getter.
     */
    private long issueDate;//驾驶证有效期起
    private long valiDate;//驾驶证有效期止
    private String driverCardFaceUrl;//驾驶证正页
    /**
     * Front and back licence pictures are separate address Strings, and either may be null until
     * set.
     */
    private String driverCardCopyUrl;//驾驶证副页

    public UserBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getCertNumber() {
        return certNumber;
    }

    public void setCertNumber(String certNumber) {
        this.certNumber = certNumber;
    }

    public String getCertUrl() {
        return certUrl;
    }

    public void setCertUrl(String certUrl) {
        this.certUrl = certUrl;
    }

    public long getCertificateValidStartDt() {
        return certificateValidStartDt;
    }

    public void setCertificateValidStartDt(long certificateValidStartDt) {
        this.certificateValidStartDt = certificateValidStartDt;
    }

    public long getCertificateValidEndDt() {
        return certificateValidEndDt;
    }

    public void setCertificateValidEndDt(long certificateValidEndDt) {
        this.certificateValidEndDt = certificateValidEndDt;
    }

    public long getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(long issueDate) {
        this.issueDate = issueDate;
    }

    public long getValiDate() {
        return valiDate;
    }

    public void setValiDate(long valiDate) {
        this.valiDate = valiDate;
    }

    public String getDriverCardFaceUrl() {
        return driverCardFaceUrl;
    }

    public void setDriverCardFaceUrl(String driverCardFaceUrl) {
        this.driverCardFaceUrl = driverCardFaceUrl;
    }

    public String getDriverCardCopyUrl() {
        return driverCardCopyUrl;
    }

    public void setDriverCardCopyUrl(String driverCardCopyUrl) {
        this.driverCardCopyUrl = driverCardCopyUrl;
    }
}
