package cn.lorrilia.anyuan.model;

/**
 * One banner picture. url is the target of a tap ("transOrder" opens the cargo order screen).
 */
public class PicListBean {
    private String picUrl;//图片地址
    private String url;//跳转地址

    public PicListBean() {
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
