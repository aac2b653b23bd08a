package cn.lorrilia.anyuan.model;

/**
 * One menu entry: icon, label and a type code; built in code, not parsed.
 */
public class SimpleImageTextBean {
    private int resId;//图标
    private String text;//文字
    private String type;//类型

    public SimpleImageTextBean() {
    }

    public SimpleImageTextBean(int resId, String text, String type) {
        this.resId = resId;
        this.text = text;
        this.type = type;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
