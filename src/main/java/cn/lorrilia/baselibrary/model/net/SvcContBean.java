package cn.lorrilia.baselibrary.model.net;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Service content. A request carries the params under "PARAMS"; a response carries "result", the
 * JSON text of a {@link ResultBean}.
 */
public class SvcContBean {

    @JSONField(name = "PARAMS")
    private Object params;

    private String result;

    public Object getParams() {
        return params;
    }

    public void setParams(Object params) {
        this.params = params;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
