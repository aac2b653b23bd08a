package cn.lorrilia.baselibrary.model.net;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.annotation.JSONType;

/**
 * Service content. A request carries the params under "PARAMS"; a response carries "result", the
 * JSON text of a {@link ResultBean}.
 * Read without fastjson's ASM deserializer, as on a device: with InitStringFieldAsEmpty the ASM
 * one turns a nested object, or a value written after "key": with a space, into "".
 */
@JSONType(asm = false)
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
