/*
 * Saves a transport record in two chained steps. First the image files are uploaded for a list of
 * URLs, which goes into the bean as start or end images by type. Then the bean is posted to
 * "addCarTransport". The chain runs through RxUtils schedulers and is tied to the lifecycle owner.
 * Loading is shown on subscribe and hidden on result, completion or error, and a successful save
 * calls addTransportComplete. queryTransport posts the user code to "queryCarTransport" and passes
 * the returned bean to showTransportInfo.
 */
package cn.lorrilia.anyuan.ui.mine.record.transport;

import android.arch.lifecycle.LifecycleOwner;

import cn.lorrilia.anyuan.model.TransportRecordBean;
import cn.lorrilia.anyuan.utils.CommonUtils;
import cn.lorrilia.baselibrary.base.BasePresenter;
import cn.lorrilia.baselibrary.http.BaseObserver;
import cn.lorrilia.baselibrary.http.HttpRequest;
import cn.lorrilia.baselibrary.http.RxUtils;
import cn.lorrilia.baselibrary.http.callback.SimpleHttpCallBack;
import cn.lorrilia.baselibrary.http.exception.ApiException;

import com.hjq.toast.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.List;

public class AddTransportRecordPresenter extends BasePresenter<AddTransportRecordContract.View> implements AddTransportRecordContract.Presenter {


    AddTransportRecordPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }


    @Override
    public void saveTransportRecord(int type, TransportRecordBean recordBean, List<File> files) {
        //上传图片,等结果
        CommonUtils.uploadImageListObservable(files)
                .map(new Function<List<String>, TransportRecordBean>() {
                    @Override
                    public TransportRecordBean apply(List<String> imageList) throws Exception {
                        // The caller's bean is changed in place. Any type other than 0 or 1 leaves
                        // both image lists as they were, but the record is still saved.
                        if (type == 0) {
                            recordBean.setStartList(imageList);
                        } else if (type == 1) {
                            recordBean.setEndList(imageList);
                        }
                        return recordBean;
                    }
                })
                .flatMap(new Function<TransportRecordBean, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(TransportRecordBean recordBean) throws Exception {
                        return saveTransportRecordObservable(recordBean);
                    }
                })
                .compose(RxUtils.rxSchedulerHelper())
                .as(RxUtils.bindLifecycleOwner(mLifecycleOwner))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        getView().showLoading();
                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // On a successful save, hideLoading runs here and again in onComplete, so
                        // calling it twice must do no harm.
                        getView().hideLoading();
                        getView().addTransportComplete();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Unlike the other callbacks, this one does not call super. It only hides
                        // loading and shows the error message as a toast.
                        getView().hideLoading();
                        ToastUtils.show(e.getMessage());
                    }
                });

    }

    @Override
    public void queryTransport(String userCode) {
        HttpRequest.post("queryCarTransport")
                .params("userCode", userCode)
                .bindLifecycle(mLifecycleOwner)
                .execute(TransportRecordBean.class, new SimpleHttpCallBack<TransportRecordBean>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        getView().showLoading();
                    }

                    @Override
                    public void onSuccess(TransportRecordBean bean) {
                        super.onSuccess(bean);
                        // Loading is not hidden here. onCompleted or onError does that.
                        getView().showTransportInfo(bean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        getView().hideLoading();
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        getView().hideLoading();
                    }
                });
    }

    /**
     * Builds the save request as an Observable of the raw response string, passing the whole bean
     * as the request parameters.
     */
    private Observable<String> saveTransportRecordObservable(TransportRecordBean recordBean) {
        return HttpRequest.post("addCarTransport")
                .params(recordBean)
                .stringObservable();
    }
}
