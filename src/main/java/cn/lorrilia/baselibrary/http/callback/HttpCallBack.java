package cn.lorrilia.baselibrary.http.callback;

import cn.lorrilia.baselibrary.http.exception.ApiException;
import cn.lorrilia.baselibrary.model.net.ResultPageListBean;

import java.util.ArrayList;

/**
 * 网络请求回调接口 包括：
 * 1. 请求开始
 * 2. 请求失败
 * 3. 请求成功
 * 4. 请求完成
 */
public interface HttpCallBack<T> {
    // 请求开始
    void onStart();

    // 请求失败
    void onError(ApiException e);

    // 请求成功
    void onSuccess(T data);

    // 请求成功
    void onSuccess(ArrayList<T> data);

    // 请求成功
    void onSuccess(ResultPageListBean<T> data);

    // 请求完成
    void onCompleted();
}
