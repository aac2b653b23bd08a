package cn.lorrilia.anyuan.model;

/**
 * Latest system notice shown on the home page.
 */
public class SystemNoticeBean {
    private String content;//内容
    private long createDt;//发布时间

    public SystemNoticeBean() {
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateDt() {
        return createDt;
    }

    public void setCreateDt(long createDt) {
        this.createDt = createDt;
    }
}
