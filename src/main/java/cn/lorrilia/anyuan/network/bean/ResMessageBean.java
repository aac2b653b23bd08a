/*
 * Request envelope built by CommonUtils.buildBody and sent as the POST body by both methods of
 * Request.
 */
package cn.lorrilia.anyuan.network.bean;

import java.io.Serializable;
import java.util.List;

public class ResMessageBean implements Serializable {
    public List<SvcContInfo> SvcCont;
    public TcpContInfo TcpCont;

    public ResMessageBean() {
    }
}
