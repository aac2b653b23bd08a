/*
 * Holds three text values about an insurance entry: its name, its content and a picture URL. Each
 * is stored and returned unchanged through its getter and setter, and all start null.
 */
package cn.lorrilia.anyuan.model;

public class CarInsuranceBean {

    private String content;
    private String safeName;
    private String picUrl;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSafeName() {
        return safeName;
    }

    public void setSafeName(String safeName) {
        this.safeName = safeName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
