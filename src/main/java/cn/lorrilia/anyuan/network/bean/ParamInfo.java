/*
 * Request parameters that CommonUtils.buildBody places in SvcContInfo.PARAMS; currPage is held as
 * a string.
 */
package cn.lorrilia.anyuan.network.bean;

import java.io.Serializable;

public class ParamInfo implements Serializable {
    public String userCode;
    public String pnr;
    public String currPage;

    public ParamInfo() {
    }
}
