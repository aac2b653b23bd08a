package cn.lorrilia.anyuan.model;

/**
 * One picture of an accident record.
 */
public class AccidentDetailImgBean {
    private String picUrl;//图片地址

    public AccidentDetailImgBean() {
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
