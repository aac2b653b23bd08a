package cn.lorrilia.baselibrary.model.net;

/**
 * Result of one call: "SUCCESS" or an error code, a message, and the payload as JSON text.
 */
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
