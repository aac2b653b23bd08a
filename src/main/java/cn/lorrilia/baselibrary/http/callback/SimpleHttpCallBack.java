/*
 * Gives every HttpCallBack method an empty body, so a caller subclasses it and overrides only the
 * callbacks it needs, such as one of the three onSuccess overloads.
 */
package cn.lorrilia.baselibrary.http.callback;

import cn.lorrilia.baselibrary.http.exception.ApiException;
import cn.lorrilia.baselibrary.model.net.ResultPageListBean;

import java.util.ArrayList;

/**
 * 简单请求回调封装，方便调用
 */
public abstract class SimpleHttpCallBack<T> implements HttpCallBack<T> {
    @Override
    public void onStart() {
    }

    @Override
    public void onError(ApiException e) {
    }

    @Override
    public void onSuccess(T data) {
    }

    @Override
    public void onSuccess(ArrayList<T> data) {
    }

    @Override
    public void onSuccess(ResultPageListBean<T> data) {
    }

    @Override
    public void onCompleted() {
    }
}
