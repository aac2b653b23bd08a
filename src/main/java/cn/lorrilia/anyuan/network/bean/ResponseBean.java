/*
 * Generic reply wrapper; HttpRequestUtil.httpRequest reads SvcCont and its result to pick the
 * callback.
 */
package cn.lorrilia.anyuan.network.bean;

public class ResponseBean<T> {

    public T data;
    public Data SvcCont;

}
