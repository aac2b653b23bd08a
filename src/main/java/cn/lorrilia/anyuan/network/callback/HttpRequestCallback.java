/*
 * Reports one of three outcomes: a parsed ResponseBean, a server result code with its message, or
 * a transport or empty-reply message.
 */
package cn.lorrilia.anyuan.network.callback;

import cn.lorrilia.anyuan.network.bean.ResponseBean;

public interface HttpRequestCallback<T extends ResponseBean> {
    void onSuccess(T data);//成功会调了实体类

    void onDefeat(String code, String msg);

    void onFailure(String msg);
}
