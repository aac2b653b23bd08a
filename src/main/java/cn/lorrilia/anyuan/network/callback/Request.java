/*
 * Retrofit interface whose two methods both POST a ResMessageBean to the same unite/service path
 * and expect a ResponseBean<Data>. Because the path is shared, which operation runs depends on the
 * body, such as its ServiceCode.
 */
package cn.lorrilia.anyuan.network.callback;

import cn.lorrilia.anyuan.network.bean.Data;
import cn.lorrilia.anyuan.network.bean.ResMessageBean;
import cn.lorrilia.anyuan.network.bean.ResponseBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface Request {
    @POST("unite/service")
    Call<ResponseBean<Data>> requestLearnList(@Body ResMessageBean requestBodyBean);

    @POST("unite/service")
    Call<ResponseBean<Data>> requestUpdate(@Body ResMessageBean requestBodyBean);
}
