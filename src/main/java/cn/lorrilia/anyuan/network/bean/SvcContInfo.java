/*
 * Service-content element whose PARAMS field holds the request parameters.
 */
package cn.lorrilia.anyuan.network.bean;

import java.io.Serializable;

public class SvcContInfo implements Serializable {
    public ParamInfo PARAMS;
}
