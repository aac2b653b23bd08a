/*
 * Provides one shared ApiServices instance. getApiService builds it lazily with double-checked
 * locking on a volatile field. createRetrofit sets up OkHttp timeouts and an interceptor that
 * redirects WeChat API requests to a configured URL. It then builds Retrofit with the server_url
 * base, the FastJson converter and the RxJava2 call adapter.
 */
package cn.lorrilia.baselibrary.http;

import android.content.Context;

import cn.lorrilia.baselibrary.R;
import cn.lorrilia.baselibrary.base.BaseApp;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Holds the one Retrofit service. The base URL is the server_url setting; requests for the WeChat
 * API host go to the wx_api_url setting instead.
 */
public class RetrofitClient {

    private static final String WX_API_HOST = "api.weixin.qq.com";

    /**
     * volatile so another thread never sees a partly built instance through the unlocked first
     * check.
     */
    private static volatile ApiServices sApiServices;

    private RetrofitClient() {
    }

    public static ApiServices getApiService() {
        if (sApiServices == null) {
            synchronized (RetrofitClient.class) {
                if (sApiServices == null) {
                    sApiServices = createRetrofit(BaseApp.getAppContext()).create(ApiServices.class);
                }
            }
        }
        return sApiServices;
    }

    private static Retrofit createRetrofit(Context context) {
        // Parsed once per client; HttpUrl.get throws if the setting is not a valid http or https
        // URL.
        final HttpUrl wxApiUrl = HttpUrl.get(context.getString(R.string.wx_api_url));

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        HttpUrl url = request.url();
                        // Requests for any other host go through unchanged.
                        if (!WX_API_HOST.equals(url.host())) {
                            return chain.proceed(request);
                        }
                        // Same path and query, under the configured WeChat API URL.
                        HttpUrl target = wxApiUrl.newBuilder()
                                .addEncodedPathSegments(url.encodedPath().substring(1))
                                .encodedQuery(url.encodedQuery())
                                .build();
                        return chain.proceed(request.newBuilder().url(target).build());
                    }
                })
                .build();

        return new Retrofit.Builder()
                .baseUrl(context.getString(R.string.server_url))
                .client(client)
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
