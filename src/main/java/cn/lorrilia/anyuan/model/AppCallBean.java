/*
 * Mutable holder for an announcement's title, content and publish time, with a no-argument
 * constructor and a getter and setter for each field.
 */
package cn.lorrilia.anyuan.model;

/**
 * Latest app announcement shown on the home page.
 */
public class AppCallBean {
    private String title;//标题
    private String content;//内容
    /**
     * Milliseconds as a long; it stays 0 when never set.
     */
    private long createDt;//发布时间

    public AppCallBean() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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
