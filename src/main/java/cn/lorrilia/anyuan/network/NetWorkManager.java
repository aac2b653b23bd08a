/*
 * Holds one Retrofit, built with the server address from resources and FastJson conversion, and
 * one Request proxy created from it. Both sit in static fields shared by all callers.
 * Double-checked locking builds each object once; later calls skip the lock.
 */
package cn.lorrilia.anyuan.network;

import cn.lorrilia.anyuan.R;
import cn.lorrilia.anyuan.network.callback.Request;
import cn.lorrilia.baselibrary.base.BaseApp;
import cn.lorrilia.baselibrary.http.FastJsonConverterFactory;

import retrofit2.Retrofit;

/**
 * Legacy Retrofit path. getInstance() builds the Retrofit for the server_url setting, and
 * getRequest() serves the Request interface from it, so getInstance() must be called first.
 */
public class NetWorkManager {

    private static volatile NetWorkManager mInstance;
    /**
     * Set only inside the private constructor, so it stays null until the first getInstance call.
     */
    private static Retrofit retrofit;
    private static volatile Request request;

    private NetWorkManager() {
        retrofit = new Retrofit.Builder()
                .baseUrl(BaseApp.getAppContext().getString(R.string.server_url))
                .addConverterFactory(FastJsonConverterFactory.create())
                .build();
    }

    public static NetWorkManager getInstance() {
        if (mInstance == null) {
            synchronized (NetWorkManager.class) {
                if (mInstance == null) {
                    mInstance = new NetWorkManager();
                }
            }
        }
        return mInstance;
    }

    public static Request getRequest() {
        if (request == null) {
            // Locks on a different monitor than getInstance, so building the proxy never waits on
            // building the instance.
            synchronized (Request.class) {
                if (request == null) {
                    request = retrofit.create(Request.class);
                }
            }
        }
        return request;
    }
}
