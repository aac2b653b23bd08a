package cn.lorrilia.anyuan.model;

/**
 * One name/content row of an info list; built in code, not parsed.
 */
public class CarInfoItemBean {
    private String name;//名称
    private String content;//内容

    public CarInfoItemBean() {
    }

    public CarInfoItemBean(String name, String content) {
        this.name = name;
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
