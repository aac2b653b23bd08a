/*
 * A request header whose Java properties are camelCase while @JSONField fixes the capitalised keys
 * used on the wire, for both writing and parsing. Renaming a field or its getter leaves the wire
 * key alone, but editing an annotation name changes what the server receives. All five values are
 * plain strings passed through as set.
 */
package cn.lorrilia.baselibrary.model.net;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Header of every request, under the wire keys the server expects.
 */
public class TcpContBean {

    /**
     * The name attribute applies to both serialisation and deserialisation of this field.
     */
    @JSONField(name = "SrcSysID")
    private String srcSysID;

    @JSONField(name = "ServiceCode")
    private String serviceCode;

    @JSONField(name = "SrcSysPassWord")
    private String srcSysPassWord;

    @JSONField(name = "SrcSysSign")
    private String srcSysSign;

    @JSONField(name = "TransactionID")
    private String transactionID;

    public String getSrcSysID() {
        return srcSysID;
    }

    public void setSrcSysID(String srcSysID) {
        this.srcSysID = srcSysID;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public String getSrcSysPassWord() {
        return srcSysPassWord;
    }

    public void setSrcSysPassWord(String srcSysPassWord) {
        this.srcSysPassWord = srcSysPassWord;
    }

    public String getSrcSysSign() {
        return srcSysSign;
    }

    public void setSrcSysSign(String srcSysSign) {
        this.srcSysSign = srcSysSign;
    }

    public String getTransactionID() {
        return transactionID;
    }

    public void setTransactionID(String transactionID) {
        this.transactionID = transactionID;
    }
}
