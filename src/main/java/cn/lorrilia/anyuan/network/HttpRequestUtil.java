/*
 * Bridges Retrofit calls to HttpRequestCallback: each method enqueues its call and forwards the
 * outcome. Only httpRequest inspects the body, splitting replies into failure, business error and
 * success. httpRequest2 and httpRequest3 hand the body straight to onSuccess and send only
 * transport errors to onFailure.
 */
package cn.lorrilia.anyuan.network;

import android.util.Log;

import cn.lorrilia.anyuan.network.bean.ArticleInfo;
import cn.lorrilia.anyuan.network.bean.Data;
import cn.lorrilia.anyuan.network.bean.ResponseBean;
import cn.lorrilia.anyuan.network.bean.UserInfo;
import cn.lorrilia.anyuan.network.callback.HttpRequestCallback;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HttpRequestUtil {

    /**
     * The call runs asynchronously through enqueue. Retrofit gives a null body() for non-2xx
     * responses, which goes to onFailure; a result code other than SUCCESS goes to onDefeat.
     */
    public static void httpRequest(Call<ResponseBean<Data>> call, final HttpRequestCallback callback) {
        call.enqueue(new Callback<ResponseBean<Data>>() {
            @Override
            public void onResponse(Call<ResponseBean<Data>> call, Response<ResponseBean<Data>> response) {
                ResponseBean<Data> body = response.body();
                // A reply with no body or no SvcCont counts as failure and is reported with the
                // HTTP reason phrase from response.message().
                if (body == null || body.SvcCont == null) {
                    callback.onFailure(response.message());
                } else if (body.SvcCont.result != null && !"SUCCESS".equals(body.SvcCont.result.resultCode)) {
                    callback.onDefeat(body.SvcCont.result.resultCode, body.SvcCont.result.resultMsg);
                } else {
                    callback.onSuccess(body);
                }
            }

            @Override
            public void onFailure(Call<ResponseBean<Data>> call, Throwable t) {
                Log.e("##########", "----------onFailure--------");
                // Network and conversion errors arrive here; t.getMessage() may be null and is
                // passed on as is.
                callback.onFailure(t.getMessage());
            }
        });
    }

    public static void httpRequest2(Call<ResponseBean<UserInfo>> call, final HttpRequestCallback callback) {
        call.enqueue(new Callback<ResponseBean<UserInfo>>() {
            @Override
            public void onResponse(Call<ResponseBean<UserInfo>> call, Response<ResponseBean<UserInfo>> response) {
                // No status check: for a non-2xx reply body() is null, and onSuccess receives that
                // null.
                callback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<ResponseBean<UserInfo>> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
        });
    }

    public static void httpRequest3(Call<ResponseBean<List<ArticleInfo>>> call, final HttpRequestCallback callback) {
        call.enqueue(new Callback<ResponseBean<List<ArticleInfo>>>() {
            @Override
            public void onResponse(Call<ResponseBean<List<ArticleInfo>>> call, Response<ResponseBean<List<ArticleInfo>>> response) {
                // As in httpRequest2, the body goes to onSuccess unchecked, null included.
                callback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<ResponseBean<List<ArticleInfo>>> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
        });
    }
}
