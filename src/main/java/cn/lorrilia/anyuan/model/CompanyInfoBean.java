/*
 * Holds one company's registration details, contact data, identity numbers, picture addresses and
 * two times, each with a plain getter and setter and no checks, so values go in and come out
 * unchanged.
 */
package cn.lorrilia.anyuan.model;

/**
 * Company information. type "0" and "1" pick the two company layouts; times are millis.
 */
public class CompanyInfoBean {
    /**
     * Kept as text, so callers compare strings such as "0" and "1", not numbers.
     */
    private String type;//公司类型
    private String companyName;//公司名称
    private String introduction;//公司简介
    /**
     * Phone, postal code and the licence and organisation numbers below are strings, so leading
     * zeros and mixed characters survive.
     */
    private String linkPhone;//联系电话
    private String businessNum;//营业执照号
    private String postalCode;//邮编
    private String legalName;//法人
    private String orgCode;//组织机构代码
    private String address;//地址
    private String idCard;//身份证号
    /**
     * The picture address fields hold whatever address was set; nothing here checks or builds
     * them.
     */
    private String idFaceUrl;//身份证正面
    private String idSideUrl;//身份证反面
    private String bussinessUrl;//营业执照图片
    private String dlyxxkzUrl;//道路运输经营许可证图片
    /**
     * openTime and registerTime are milliseconds as long values; each stays 0 when never set.
     */
    private long openTime;//成立时间
    private long registerTime;//注册时间

    public CompanyInfoBean() {
    }

    /**
     * Returns the stored type as is, null until set.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getLinkPhone() {
        return linkPhone;
    }

    public void setLinkPhone(String linkPhone) {
        this.linkPhone = linkPhone;
    }

    public String getBusinessNum() {
        return businessNum;
    }

    public void setBusinessNum(String businessNum) {
        this.businessNum = businessNum;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getLegalName() {
        return legalName;
    }

    public void setLegalName(String legalName) {
        this.legalName = legalName;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getIdFaceUrl() {
        return idFaceUrl;
    }

    public void setIdFaceUrl(String idFaceUrl) {
        this.idFaceUrl = idFaceUrl;
    }

    public String getIdSideUrl() {
        return idSideUrl;
    }

    public void setIdSideUrl(String idSideUrl) {
        this.idSideUrl = idSideUrl;
    }

    public String getBussinessUrl() {
        return bussinessUrl;
    }

    public void setBussinessUrl(String bussinessUrl) {
        this.bussinessUrl = bussinessUrl;
    }

    public String getDlyxxkzUrl() {
        return dlyxxkzUrl;
    }

    public void setDlyxxkzUrl(String dlyxxkzUrl) {
        this.dlyxxkzUrl = dlyxxkzUrl;
    }

    /**
     * Returns milliseconds; 0 means the value was never set.
     */
    public long getOpenTime() {
        return openTime;
    }

    public void setOpenTime(long openTime) {
        this.openTime = openTime;
    }

    public long getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(long registerTime) {
        this.registerTime = registerTime;
    }
}
