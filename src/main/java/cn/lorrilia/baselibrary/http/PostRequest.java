/*
 * Turns an interface name plus parameters into a JSON envelope, posts it to the shared service
 * endpoint through RetrofitClient's ApiServices, and converts the reply with RxUtils transformers
 * into a message string, a bean, a list or a page bean. Builder methods collect state on the
 * instance. The Observable and Single methods return unsubscribed streams whose network work runs
 * on the io scheduler. The execute methods subscribe at once, deliver to a SimpleHttpCallBack on
 * the main thread and dispose with the owner set by bindLifecycle. The DelayError variants replace
 * a failure with a toast and a fallback value.
 */
package cn.lorrilia.baselibrary.http;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;

import cn.lorrilia.baselibrary.http.callback.SimpleHttpCallBack;
import cn.lorrilia.baselibrary.http.exception.ApiException;
import cn.lorrilia.baselibrary.model.net.ResultPageListBean;
import cn.lorrilia.baselibrary.model.net.SvcContBean;
import cn.lorrilia.baselibrary.model.net.TcpContBean;

import com.alibaba.fastjson.JSONObject;
import com.hjq.toast.ToastUtils;
import com.orhanobut.logger.Logger;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PostRequest {

    public static final String TAG = "PostRequest";

    /**
     * Request parameters. The map and object params overloads replace this field wholesale, so the
     * order of setter calls decides what is sent.
     */
    private HashMap<String, String> mParams;

    private String mInterfaceName;

    private LifecycleOwner mLifecycleOwner;

    /**
     * Params start empty, so a request with no params still sends an empty params map inside the
     * envelope.
     */
    public PostRequest(String interfaceName) {
        this.mInterfaceName = interfaceName;
        mParams = new HashMap<>();
    }

    public PostRequest params(String key, String value) {
        mParams.put(key, value);
        // Returns this so calls chain; a duplicate key overwrites the earlier value.
        return this;
    }

    /**
     * Stores the caller's map itself, not a copy, so later params(key, value) calls write into
     * that same map. Entries added to this request earlier are dropped.
     */
    public PostRequest params(HashMap<String, String> params) {
        mParams = params;
        return this;
    }

    public PostRequest params(Object object) {
        // Round-trips the object through a JSON string into a new map, so its JSON property names
        // become the keys. Any earlier entries are replaced.
        mParams = JSONObject.parseObject(JSONObject.toJSONString(object), HashMap.class);
        return this;
    }

    public Observable<String> stringObservableDelayError() {
        // The body is built when this method is called, not on subscription, so params changed
        // afterwards do not affect this stream.
        RequestBody requestBody = createRequestBody();

        return RetrofitClient
                .getApiService()
                .request(requestBody)
                .compose(RxUtils.rxTranslate2Msg())
                .onErrorReturn(new Function<Throwable, String>() {
                    @Override
                    public String apply(@NonNull Throwable t) {
                        ToastUtils.show(ApiException.handleException(t).getMessage());
                        return "";
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * String结果观察者，返回Api协议中的Msg
     * @return Observable
     */
    public Observable<String> stringObservable() {
        RequestBody requestBody = createRequestBody();

        return RetrofitClient
                .getApiService()
                .request(requestBody)
                .compose(RxUtils.rxTranslate2Msg())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 使用Single的String结果观察者，返回Api协议中的Msg
     * @return Single
     */
    public Single<String> stringSingle() {
        RequestBody requestBody = createRequestBody();

        // Same as stringObservable but through the Single endpoint and RxUtils' Single
        // transformer, so one value or an error arrives.
        return RetrofitClient
                .getApiService()
                .requestSingle(requestBody)
                .compose(RxUtils.rxTranslate2MsgSingle())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Json对象结果观察者，返回Api协议中的Msg
     * @param clazz 返回值的字节码
     * @param <T> 返回值类型
     * @return Observable
     */
    public <T> Observable<T> beanObservableDelayError(final Class<T> clazz) {
        RequestBody requestBody = createRequestBody();

        return RetrofitClient
                .getApiService()
                .request(requestBody)
                .compose(RxUtils.rxTranslate2Bean(clazz))
                .onErrorReturn(new Function<Throwable, T>() {
                    @Override
                    public T apply(Throwable t) throws Exception {
                        ToastUtils.show(ApiException.handleException(t).getMessage());
                        // The fallback needs clazz to have an accessible no-argument constructor;
                        // if newInstance throws, an error still reaches the subscriber.
                        return clazz.newInstance();
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Json对象结果观察者，返回Api协议中的Msg
     * @param clazz 返回值的字节码
     * @param <T> 返回值类型
     * @return Observable
     */
    public <T> Observable<T> beanObservable(Class<T> clazz) {
        RequestBody requestBody = createRequestBody();

        return RetrofitClient
                .getApiService()
                .request(requestBody)
                .compose(RxUtils.rxTranslate2Bean(clazz))
                .subscribeOn(Schedulers.io());
    }

    /**
     * 使用Single的Json对象结果观察者，返回Api协议中的Msg
     * @param clazz 返回值的字节码
     * @param <T> 返回值类型
     * @return Single
     */
    public <T> Single<T> beanObservableSingle(Class<T> clazz) {
        RequestBody requestBody = createRequestBody();

        return RetrofitClient
                .getApiService()
                .requestSingle(requestBody)
                .compose(RxUtils.rxTranslate2BeanSingle(clazz))
                .subscribeOn(Schedulers.io());
    }

    /**
     * 列表结果观察者，返回Api协议中的Msg
     * @param clazz 返回值的字节码
     * @param <T> 返回值类型
     * @return Observable
     */
    public <T> Observable<ArrayList<T>> listObservableDelayError(Class<T> clazz) {
        RequestBody requestBody = createRequestBody();

        return RetrofitClient
                .getApiService()
                .request(requestBody)
                .compose(RxUtils.rxTranslate2List(clazz))
                .onErrorReturn(new Function<Throwable, ArrayList<T>>() {
                    @Override
                    public ArrayList<T> apply(@NonNull Throwable t) {
                        ToastUtils.show(ApiException.handleException(t).getMessage());
                        // Emits an empty list in place of the error, after the toast.
                        return new ArrayList<>();
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * 列表结果观察者，返回Api协议中的Msg
     * @param clazz 返回值的字节码
     * @param <T> 返回值类型
     * @return Observable
     */
    public <T> Observable<ArrayList<T>> listObservable(Class<T> clazz) {
        RequestBody requestBody = createRequestBody();

        return RetrofitClient
                .getApiService()
                .request(requestBody)
                .compose(RxUtils.rxTranslate2List(clazz))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Json对象结果观察者，返回Api协议中的Msg
     * @param clazz 返回值的字节码
     * @param callBack 回调函数
     * @param <T> 返回值类型
     * @return PostRequest
     */
    public <T> PostRequest execute(Class<T> clazz, final SimpleHttpCallBack<T> callBack) {
        RequestBody requestBody = createRequestBody();

        RetrofitClient
                .getApiService()
                .request(requestBody)
                .compose(RxUtils.rxTranslate2Bean(clazz))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(new BaseObserver<T>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Runs onStart synchronously inside subscribe, before the request is
                        // scheduled on the io thread.
                        callBack.onStart();
                    }

                    @Override
                    public void onNext(T result) {
                        callBack.onSuccess(result);
                    }

                    @Override
                    public void onError(ApiException ex) {
                        // Receives an ApiException already converted by BaseObserver's final
                        // onError, whatever the original throwable was.
                        callBack.onError(ex);
                    }

                    @Override
                    public void onComplete() {
                        callBack.onCompleted();
                    }
                });

        // Returns this for chaining; the request has already been subscribed.
        return this;
    }

    @NonNull
    public RequestBody createRequestBody() {
        // Wraps the current interface name and params in the fixed envelope, and Logger.json
        // prints the exact payload that is sent.
        String data = composeRequestMessage(mInterfaceName, mParams);
        Logger.json(data);
        // The body is created from a String and declares the UTF-8 charset, the same media type
        // FastJsonRequestBodyConverter uses.
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
    }

    /**
     * Call this before any execute method, because each one reads mLifecycleOwner when it
     * subscribes.
     */
    public PostRequest bindLifecycle(LifecycleOwner lifecycle) {
        this.mLifecycleOwner = lifecycle;
        return this;
    }

    /**
     * 列表结果观察者，返回Api协议中的Msg
     * @param clazz 返回值的字节码
     * @param callBack 回调函数
     * @param <T> 返回值类型
     * @return PostRequest
     */
    public <T> PostRequest executeArray(Class<T> clazz, final SimpleHttpCallBack<T> callBack) {
        RequestBody requestBody = createRequestBody();

        RetrofitClient
                .getApiService()
                .request(requestBody)
                .compose(RxUtils.rxTranslate2List(clazz))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(new BaseObserver<ArrayList<T>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        callBack.onStart();
                    }

                    @Override
                    public void onNext(ArrayList<T> resultList) {

                        callBack.onSuccess(resultList);
                    }

                    @Override
                    public void onError(ApiException ex) {
                        callBack.onError(ex);
                    }

                    @Override
                    public void onComplete() {
                        callBack.onCompleted();
                    }
                });

        return this;
    }

    /**
     * 分页列表结果观察者，返回Api协议中的Msg
     * @param clazz 返回值的字节码
     * @param callBack 回调函数
     * @param <T> 返回值类型
     */
    public <T> void executePage(Class<T> clazz, final SimpleHttpCallBack<T> callBack) {
        // Returns nothing, so unlike the other execute methods this one must end a call chain. The
        // reply becomes a ResultPageListBean of clazz.
        RequestBody requestBody = createRequestBody();

        RetrofitClient
                .getApiService()
                .request(requestBody)
                .compose(RxUtils.rxTranslate2PageBean(clazz))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(new BaseObserver<ResultPageListBean<T>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        callBack.onStart();
                    }

                    @Override
                    public void onNext(ResultPageListBean<T> data) {
                        callBack.onSuccess(data);
                    }

                    @Override
                    public void onComplete() {
                        callBack.onCompleted();
                    }

                    @Override
                    public void onError(ApiException ex) {
                        callBack.onError(ex);
                    }
                });
    }

    /**
     * String结果观察者，返回Api协议中的Msg
     * @param callBack 回调函数
     * @return PostRequest
     */
    public PostRequest execute(final SimpleHttpCallBack<String> callBack) {
        RequestBody requestBody = createRequestBody();

        RetrofitClient
                .getApiService()
                .request(requestBody)
                .compose(RxUtils.rxTranslate2Msg())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        callBack.onStart();
                    }

                    @Override
                    public void onNext(String result) {

                        callBack.onSuccess(result);
                    }

                    @Override
                    public void onComplete() {
                        callBack.onCompleted();
                    }

                    @Override
                    public void onError(ApiException ex) {
                        callBack.onError(ex);
                    }
                });

        return this;
    }

    /**
     * 以对象为参数，String结果观察者，返回Api协议中的Msg
     * @param params 参数类
     * @param callBack 回调函数
     * @return PostRequest
     */
    public PostRequest execute(final Object params, final SimpleHttpCallBack<String> callBack) {
        // Uses the given object directly as the envelope's params, so mParams is ignored and the
        // object's own JSON structure is sent. The body is otherwise built the same way as in
        // createRequestBody.
        String data = composeRequestMessage(mInterfaceName, params);
        Logger.json(data);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);

        RetrofitClient
                .getApiService()
                .request(requestBody)
                .compose(RxUtils.rxTranslate2Msg())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        callBack.onStart();
                    }

                    @Override
                    public void onNext(String result) {

                        callBack.onSuccess(result);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        callBack.onCompleted();
                    }

                    @Override
                    public void onError(ApiException ex) {
                        callBack.onError(ex);
                    }
                });

        return this;
    }

    /**
     * 获取请求报文
     * @param serviceCode 接口名
     * @param params Object类型的参数
     * @return 请求报文String
     */
    public static String composeRequestMessage(String serviceCode, Object params) {
        // define tcp cont bean.
        TcpContBean tcpContBean = new TcpContBean();
        // Every request carries these same fixed header values; only the service code varies per
        // call.
        tcpContBean.setSrcSysID("1003");
        tcpContBean.setServiceCode(serviceCode);
        tcpContBean.setSrcSysPassWord("1003");
        tcpContBean.setSrcSysSign("123456");
        tcpContBean.setTransactionID("1322017119413");
        // define svc cont bean.
        List<SvcContBean> svcContBeans = new ArrayList<>();

        // The parameters always travel as the single element of the SvcCont list.
        SvcContBean svcContBean = new SvcContBean();
        svcContBean.setParams(params);
        svcContBeans.add(svcContBean);
        // define struct bean.
        Map<String, Object> structHashMap = new HashMap<>();
        structHashMap.put("SvcCont", svcContBeans);
        structHashMap.put("TcpCont", tcpContBean);

        // Example: composeRequestMessage("a", map) serializes a map with two keys. SvcCont holds a
        // one-element array around the params, and TcpCont holds the header bean. Key order
        // follows the HashMap, not the order of insertion.
        return JSONObject.toJSONString(structHashMap);
    }
}
