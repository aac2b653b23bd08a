/*
 * Request header with service code, transaction id and source-system id, password and sign fields,
 * all filled by buildBody.
 */
package cn.lorrilia.anyuan.network.bean;

import java.io.Serializable;

public class TcpContInfo implements Serializable {
    public String TransactionID;
    public String ServiceCode;
    public String SrcSysID;
    public String SrcSysPassWord;
    public String SrcSysSign;
}
