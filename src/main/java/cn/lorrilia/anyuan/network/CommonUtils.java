/*
 * Wraps request parameters in the envelope the service endpoint expects. The result is a
 * ResMessageBean whose SvcCont list holds exactly one SvcContInfo carrying the ParamInfo. Its
 * TcpCont header carries the given service code plus fixed source-system fields.
 */
package cn.lorrilia.anyuan.network;

import cn.lorrilia.anyuan.network.bean.ParamInfo;
import cn.lorrilia.anyuan.network.bean.ResMessageBean;
import cn.lorrilia.anyuan.network.bean.SvcContInfo;
import cn.lorrilia.anyuan.network.bean.TcpContInfo;

import java.util.ArrayList;
import java.util.List;

public class CommonUtils {

    public static ResMessageBean buildBody(ParamInfo paramInfo, String serviceCode) {
        ResMessageBean requestBody = new ResMessageBean();
        List<SvcContInfo> svcContList = new ArrayList<>();
        SvcContInfo svcCont = new SvcContInfo();
        svcCont.PARAMS = paramInfo;
        svcContList.add(svcCont);
        TcpContInfo tcpCont = new TcpContInfo();
        tcpCont.ServiceCode = serviceCode;
        tcpCont.SrcSysID = "YOUR_SRC_SYS_ID";
        tcpCont.SrcSysPassWord = "YOUR_SRC_SYS_PASSWORD";
        tcpCont.SrcSysSign = "YOUR_SRC_SYS_SIGN";
        // The transaction id is a constant, identical for every request built here.
        tcpCont.TransactionID = "1322017119413";
        requestBody.TcpCont = tcpCont;
        requestBody.SvcCont = svcContList;
        return requestBody;
    }
}
