/*
 * Declares the Retrofit endpoints used by the HTTP layer. Two POST calls go to one relative path
 * and differ only in returning an Observable or a Single of the raw body. Two GET calls use
 * absolute URLs and read their replies into raw HashMaps.
 */
package cn.lorrilia.baselibrary.http;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.HashMap;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiServices {

    /* *************************************
        http api
     ************************************* */

    /**
     * 公共接口
     */
    @POST("unite/service")
    Observable<ResponseBody> request(@Body RequestBody bodyRequest);

    /**
     * 公共接口
     */
    @POST("unite/service")
    Single<ResponseBody> requestSingle(@Body RequestBody bodyRequest);

    /**
     * 获取微信的accessToken
     */
    @GET("https://api.weixin.qq.com/sns/oauth2/access_token")
    Observable<HashMap> requestWxAccessToken(@Query("appid") String appid, @Query("secret") String secret, @Query("code") String code, @Query("grant_type") String grant_type);

    /**
     * 获取微信用户信息
     */
    @GET("https://api.weixin.qq.com/sns/userinfo")
    Observable<HashMap> requestWxUserInfo(@Query("access_token") String access_token, @Query("openid") String openid);

}
