/*
 * Plain data holder pairing an agreement's display title with its code, with no logic beyond
 * getters and setters.
 */
package cn.lorrilia.anyuan.model;

/**
 * Title and code of one agreement.
 */
public class RegisterAgreementBean {
    private String title;//标题
    /**
     * Held as a String, so a code with leading zeros keeps them.
     */
    private String agreementCode;//协议编号

    public RegisterAgreementBean() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAgreementCode() {
        return agreementCode;
    }

    public void setAgreementCode(String agreementCode) {
        this.agreementCode = agreementCode;
    }
}
