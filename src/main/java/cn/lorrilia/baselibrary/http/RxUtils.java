/*
 * Wraps RxJava 2 streams for the network layer: one transformer runs work on the io pool and
 * delivers results on the Android main thread, several unwrap a two-layer JSON reply, and a last
 * helper ties subscriptions to a lifecycle. Each unwrapping transformer reads the body text into a
 * ResMessageBean, parses the nested result string of its svcCont part into a ResultBean, and
 * compares its code with "SUCCESS". On success it maps the result data or message to the wanted
 * shape; otherwise it throws ServerException, which map turns into onError.
 */
package cn.lorrilia.baselibrary.http;

import android.arch.lifecycle.LifecycleOwner;

import cn.lorrilia.baselibrary.http.exception.ServerException;
import cn.lorrilia.baselibrary.model.net.ResMessageBean;
import cn.lorrilia.baselibrary.model.net.ResultBean;
import cn.lorrilia.baselibrary.model.net.ResultPageListBean;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
import com.orhanobut.logger.Logger;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import okhttp3.ResponseBody;

/**
 * Rx操作符简单封装
 */
public class RxUtils {

    /**
     * 线程调度
     */
    public static <T> ObservableTransformer<T, T> rxSchedulerHelper() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> observable) {
                // subscribeOn sets where the upstream, such as the request, runs; observeOn moves
                // every later emission to the main thread, so operators composed after this
                // transformer also run there.
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 根据javaBean，将ResponseBody解析成 javaBean 集合
     */
    public static <T> ObservableTransformer<ResponseBody, ArrayList<T>> rxTranslate2List(Class<T> clazz) {
        return new ObservableTransformer<ResponseBody, ArrayList<T>>() {
            @Override
            public ObservableSource<ArrayList<T>> apply(Observable<ResponseBody> observable) {
                return observable
                        .map(new Function<ResponseBody, ArrayList<T>>() {
                            @Override
                            public ArrayList<T> apply(ResponseBody resultResponse) throws Exception {
                                // string() reads and closes the whole body, so it cannot be read
                                // again later; InitStringFieldAsEmpty makes missing String fields
                                // come back as empty strings instead of null.
                                ResMessageBean resMessageBean = JSONObject
                                        .parseObject(resultResponse.string(),
                                                ResMessageBean.class, Feature.InitStringFieldAsEmpty);
                                // The result field is itself JSON text, so a second parse is
                                // needed to reach the code, message and data.
                                ResultBean resultBean = JSONObject
                                        .parseObject(resMessageBean.getSvcContBean().getResult(), ResultBean.class,
                                                Feature.InitStringFieldAsEmpty);
                                // Logging happens before the code check, so failed replies are
                                // logged as well.
                                Logger.json(JSONObject.toJSONString(resMessageBean.getTcpContBean()));
                                Logger.json(JSONObject.toJSONString(resMessageBean.getSvcContBean()));
                                Logger.json(resultBean.getResultData());

                                // Calling equals on the literal keeps a null code from throwing
                                // here; such a reply goes to the ServerException below.
                                if ("SUCCESS".equals(resultBean.getResultCode())) {
                                    // parseArray returns a List, which is copied into a new
                                    // ArrayList to match the declared type; data of two JSON
                                    // objects in an array yields a list of two clazz instances.
                                    return new ArrayList<>(
                                            JSONObject.parseArray(resultBean.getResultData(), clazz));
                                }

                                // Thrown inside map, this ends the stream through onError,
                                // carrying the server's code and message.
                                throw new ServerException(resultBean.getResultCode(), resultBean.getResultMsg());
                            }
                        });
            }
        };
    }

    /**
     * 根据javaBean，将ResponseBody解析成 javaBean
     */
    public static <T> ObservableTransformer<ResponseBody, T> rxTranslate2Bean(Class<T> clazz) {
        return new ObservableTransformer<ResponseBody, T>() {
            @Override
            public ObservableSource<T> apply(Observable<ResponseBody> observable) {
                return observable.map(new Function<ResponseBody, T>() {
                    @Override
                    public T apply(ResponseBody resultResponse) throws Exception {
                        ResMessageBean resMessageBean = JSONObject
                                .parseObject(resultResponse.string(),
                                        ResMessageBean.class, Feature.InitStringFieldAsEmpty);
                        ResultBean resultBean = JSONObject
                                .parseObject(resMessageBean.getSvcContBean().getResult(), ResultBean.class,
                                        Feature.InitStringFieldAsEmpty);
                        Logger.json(JSONObject.toJSONString(resMessageBean.getTcpContBean()));
                        Logger.json(JSONObject.toJSONString(resMessageBean.getSvcContBean()));
                        Logger.json(resultBean.getResultData());

                        if ("SUCCESS".equals(resultBean.getResultCode())) {
                            // Unlike the list variant, the result data is parsed as a single clazz
                            // object.
                            return JSONObject.parseObject(resultBean.getResultData(), clazz, Feature.InitStringFieldAsEmpty);
                        }

                        throw new ServerException(resultBean.getResultCode(), resultBean.getResultMsg());
                    }
                });
            }
        };
    }

    /**
     * 根据javaBean，将ResponseBody解析成 javaBean
     */
    public static <T> SingleTransformer<ResponseBody, T> rxTranslate2BeanSingle(Class<T> clazz) {
        return new SingleTransformer<ResponseBody, T>() {
            @Override
            public SingleSource<T> apply(Single<ResponseBody> upstream) {
                // Same steps as rxTranslate2Bean, applied to a Single, except that the svcCont
                // part is not logged.
                return upstream.map(new Function<ResponseBody, T>() {
                    @Override
                    public T apply(ResponseBody resultResponse) throws Exception {
                        ResMessageBean resMessageBean = JSONObject
                                .parseObject(resultResponse.string(),
                                        ResMessageBean.class, Feature.InitStringFieldAsEmpty);
                        ResultBean resultBean = JSONObject
                                .parseObject(resMessageBean.getSvcContBean().getResult(), ResultBean.class,
                                        Feature.InitStringFieldAsEmpty);
                        Logger.json(JSONObject.toJSONString(resMessageBean.getTcpContBean()));
                        Logger.json(resultBean.getResultData());

                        if ("SUCCESS".equals(resultBean.getResultCode())) {
                            return JSONObject.parseObject(resultBean.getResultData(), clazz, Feature.InitStringFieldAsEmpty);
                        }

                        throw new ServerException(resultBean.getResultCode(), resultBean.getResultMsg());
                    }
                });
            }
        };
    }

    /**
     * 根据javaBean，将ResponseBody解析成 ResultPageListBean
     */
    public static <T> ObservableTransformer<ResponseBody, ResultPageListBean<T>> rxTranslate2PageBean(Class<T> clazz) {
        return new ObservableTransformer<ResponseBody, ResultPageListBean<T>>() {
            @Override
            public ObservableSource<ResultPageListBean<T>> apply(Observable<ResponseBody> observable) {
                return observable.map(new Function<ResponseBody, ResultPageListBean<T>>() {
                    @Override
                    public ResultPageListBean<T> apply(ResponseBody resultResponse) throws Exception {
                        ResMessageBean resMessageBean = JSONObject
                                .parseObject(resultResponse.string(),
                                        ResMessageBean.class, Feature.InitStringFieldAsEmpty);
                        // Unlike the bean parsers, this ResultBean is parsed without
                        // InitStringFieldAsEmpty, so missing String fields stay null.
                        ResultBean resultBean = JSONObject.parseObject(resMessageBean.getSvcContBean().getResult(), ResultBean.class);

                        if ("SUCCESS".equals(resultBean.getResultCode())) {
                            // The TypeReference holds the type variable T, which is erased at
                            // runtime, so fastjson cannot build clazz objects from it; the typed
                            // list is filled from the raw data text below instead.
                            ResultPageListBean<T> page = JSONObject.parseObject(resultBean.getResultData(), new TypeReference<ResultPageListBean<T>>() {
                            });
                            // Here only successful replies are logged, and only their data.
                            Logger.json(resultBean.getResultData());

                            // 设置javaBean
                            if (page != null) {
                                // getData holds the page's items as JSON text; they are parsed
                                // with clazz and stored through setList.
                                page.setList(new ArrayList<>(JSONObject.parseArray(page.getData(), clazz)));
                            }
                            // A null page is returned as is, and RxJava 2 map then signals a
                            // NullPointerException to onError.
                            return page;
                        }

                        throw new ServerException(resultBean.getResultCode(), resultBean.getResultMsg());
                    }
                });
            }
        };
    }

    /**
     * 将ResponseBody解析成普通String
     */
    public static ObservableTransformer<ResponseBody, String> rxTranslate2Msg() {
        return new ObservableTransformer<ResponseBody, String>() {
            @Override
            public ObservableSource<String> apply(Observable<ResponseBody> observable) {
                return observable.map(new Function<ResponseBody, String>() {
                    @Override
                    public String apply(ResponseBody resultResponse) throws Exception {
                        // Parsed without InitStringFieldAsEmpty, so a missing message stays null
                        // until the return below turns it into an empty string.
                        ResMessageBean resMessageBean = JSONObject.parseObject(resultResponse.string(), ResMessageBean.class);
                        ResultBean resultBean = JSONObject.parseObject(resMessageBean.getSvcContBean().getResult(), ResultBean.class);
                        Logger.json(JSONObject.toJSONString(resMessageBean.getTcpContBean()));
                        Logger.json(resultBean.getResultData());

                        if ("SUCCESS".equals(resultBean.getResultCode())) {
                            // The message, not the data, is the result: a reply with code SUCCESS
                            // and no message yields an empty string.
                            return null == resultBean.getResultMsg() ? "" : resultBean.getResultMsg();
                        }

                        throw new ServerException(resultBean.getResultCode(), resultBean.getResultMsg());
                    }
                });
            }
        };
    }

    /**
     * 将ResponseBody解析成普通String
     */
    public static SingleTransformer<ResponseBody, String> rxTranslate2MsgSingle() {
        return new SingleTransformer<ResponseBody, String>() {
            @Override
            public SingleSource<String> apply(Single<ResponseBody> upstream) {
                return upstream.map(new Function<ResponseBody, String>() {
                    @Override
                    public String apply(ResponseBody resultResponse) throws Exception {
                        // Same steps as rxTranslate2Msg, applied to a Single.
                        ResMessageBean resMessageBean = JSONObject.parseObject(resultResponse.string(), ResMessageBean.class);
                        ResultBean resultBean = JSONObject.parseObject(resMessageBean.getSvcContBean().getResult(), ResultBean.class);
                        Logger.json(JSONObject.toJSONString(resMessageBean.getTcpContBean()));
                        Logger.json(resultBean.getResultData());

                        if ("SUCCESS".equals(resultBean.getResultCode())) {
                            return null == resultBean.getResultMsg() ? "" : resultBean.getResultMsg();
                        }

                        throw new ServerException(resultBean.getResultCode(), resultBean.getResultMsg());
                    }
                });
            }
        };
    }

    /**
     * 上传图片专用解析方法
     */
    public static ObservableTransformer<ResponseBody, String> rxTranslateUploadImage() {
        return new ObservableTransformer<ResponseBody, String>() {
            @Override
            public ObservableSource<String> apply(Observable<ResponseBody> observable) {
                return observable.map(new Function<ResponseBody, String>() {
                    @Override
                    public String apply(ResponseBody resultResponse) throws Exception {
                        ResMessageBean resMessageBean = JSONObject
                                .parseObject(resultResponse.string(),
                                        ResMessageBean.class, Feature.InitStringFieldAsEmpty);
                        // The envelope gets InitStringFieldAsEmpty but this inner ResultBean does
                        // not.
                        ResultBean resultBean = JSONObject.parseObject(resMessageBean.getSvcContBean().getResult(), ResultBean.class);
                        Logger.json(JSONObject.toJSONString(resMessageBean.getTcpContBean()));
                        Logger.json(resultBean.getResultData());

                        if ("SUCCESS".equals(resultBean.getResultCode())) {
                            // The data is handed back as raw text, with no bean parse.
                            return resultBean.getResultData();
                        }

                        throw new ServerException(resultBean.getResultCode(), resultBean.getResultMsg());
                    }
                });
            }
        };
    }

    /**
     * 让rxJava和Bind自动绑定生命周期
     */
    public static <T> AutoDisposeConverter<T> bindLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Use with as(): the subscription is disposed at the lifecycle event matching the one it
        // was made in, for example one made in onCreate is disposed in onDestroy.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner));
    }
}
