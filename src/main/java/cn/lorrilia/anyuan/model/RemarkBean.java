/*
 * Plain data holder for one remark, with an id, its text and its creation time, filled through
 * setters and read through getters.
 */
package cn.lorrilia.anyuan.model;

/**
 * One remark of the remark list.
 */
public class RemarkBean {
    /**
     * An empty bean keeps id 0 and createDt 0 until they are set.
     */
    private int id;
    private String content;//内容
    private long createDt;//创建时间

    public RemarkBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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
