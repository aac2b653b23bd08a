/*
 * Plain data holder for one message: it is filled through the no-argument constructor and setters,
 * read back through getters, and has no logic of its own.
 */
package cn.lorrilia.anyuan.model;

/**
 * One message of the message list. isRead is 0 (unread) or 1 (read).
 */
public class MessageBean {
    private int id;
    private String title;//标题
    private String content;//内容
    private long createDt;//发送时间
    /**
     * Kept as an int rather than a boolean, so any check must compare with 1. A bean created empty
     * starts at 0, which means unread.
     */
    private int isRead;//是否已读

    public MessageBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
}
