package cn.lorrilia.baselibrary.model.net;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Response envelope of unite/service. The server sends the two parts under "SvcCont" and
 * "TcpCont", the same keys the request uses.
 */
public class ResMessageBean {

    @JSONField(name = "SvcCont")
    private SvcContBean svcContBean;

    @JSONField(name = "TcpCont")
    private TcpContBean tcpContBean;

    public SvcContBean getSvcContBean() {
        return svcContBean;
    }

    public void setSvcContBean(SvcContBean svcContBean) {
        this.svcContBean = svcContBean;
    }

    public TcpContBean getTcpContBean() {
        return tcpContBean;
    }

    public void setTcpContBean(TcpContBean tcpContBean) {
        this.tcpContBean = tcpContBean;
    }
}
