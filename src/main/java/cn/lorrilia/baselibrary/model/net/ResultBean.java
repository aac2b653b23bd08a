package cn.lorrilia.baselibrary.model.net;

import com.alibaba.fastjson.annotation.JSONType;

/**
 * Result of one call: "SUCCESS" or an error code, a message, and the payload as JSON text.
 * Read without fastjson's ASM deserializer, as on a device: with InitStringFieldAsEmpty the ASM
 * one turns a nested object, or a value written after "key": with a space, into "".
 */
@JSONType(asm = false)
public class ResultBean {

    private String resultCode;

    private String resultMsg;

    private String resultData;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public String getResultData() {
        return resultData;
    }

    public void setResultData(String resultData) {
        this.resultData = resultData;
    }
}
