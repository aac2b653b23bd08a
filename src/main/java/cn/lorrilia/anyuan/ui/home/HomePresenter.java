/*
 * Loads the home screen in one round by zipping six requests: queryBanner, querySystemRadio,
 * queryNewRewardRadio, queryIndexRewardRadio, queryUserBindCar and queryTransOrder. The view
 * receives all six results together, and only after every source has produced one. Loading is
 * shown when the combined stream is subscribed and hidden when it completes or fails, and
 * refreshFinish reports which of the two happened. sendAppCallNotice is a separate single request
 * whose AppCallBean goes to showAppCallNotice. Both paths call getView() from their callbacks and
 * bind their work to the mLifecycleOwner given to the constructor.
 */
package cn.lorrilia.anyuan.ui.home;

import android.arch.lifecycle.LifecycleOwner;
import android.text.TextUtils;

import cn.lorrilia.anyuan.model.AppCallBean;
import cn.lorrilia.anyuan.model.NoticeBean;
import cn.lorrilia.anyuan.model.PicListBean;
import cn.lorrilia.anyuan.model.SystemNoticeBean;
import cn.lorrilia.anyuan.model.TransOrderBean;
import cn.lorrilia.anyuan.model.UserBindCarInfoBean;
import cn.lorrilia.baselibrary.base.BasePresenter;
import cn.lorrilia.baselibrary.http.BaseObserver;
import cn.lorrilia.baselibrary.http.HttpRequest;
import cn.lorrilia.baselibrary.http.RxUtils;
import cn.lorrilia.baselibrary.http.callback.SimpleHttpCallBack;
import cn.lorrilia.baselibrary.http.exception.ApiException;

import com.hjq.toast.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class HomePresenter extends BasePresenter<HomeContract.View> implements HomeContract.Presenter {

    HomePresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public void requestData(String userCode) {
        // zip waits until each of the six sources has emitted once, then calls the lambda with one
        // value from each, in argument order. A source that completes without emitting would end
        // zip with no call at all, which is why queryBindCarInfoObservable substitutes a blank
        // bean. The lambda pushes the results to the view itself, so the empty string it returns
        // only satisfies zip's result type.
        Observable.zip(requestBannerObservable(), requestNoticeObservable(), requestNewRadioObservable(), requestPreviousRadioObservable(), queryBindCarInfoObservable(userCode), requestReleaseObservanle(), (picListBeans, systemNoticeBean, newestNotice, previousNotices, allCarInfo, releasedOrders) -> {
            getView().showBanner(picListBeans);
            getView().showSystemNotice(systemNoticeBean);
            getView().showNewestNotice(newestNotice);
            getView().showPreviousNotice(previousNotices);
            getView().requestBindCarComplete(allCarInfo);
            getView().showReleasedNotice(releasedOrders);
            return "";
        }).compose(RxUtils.rxSchedulerHelper())
                .as(RxUtils.bindLifecycleOwner(mLifecycleOwner))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Loading appears as soon as the subscription starts, before any of the
                        // six requests returns.
                        getView().showLoading();
                    }

                    @Override
                    public void onNext(String s) {
                        // The placeholder string carries nothing; the view was already updated
                        // inside the zip lambda.
                        super.onNext(s);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        getView().hideLoading();
                        // true here after a full round, false from onError below.
                        getView().refreshFinish(true);
                    }

                    // When a source fails, zip reports it here: loading is hidden, the message is
                    // toasted and the refresh is marked unsuccessful.
                    @Override
                    public void onError(ApiException e) {
                        getView().hideLoading();
                        ToastUtils.show(e.getMessage());
                        getView().refreshFinish(false);
                    }
                });
    }

    @Override
    public void sendAppCallNotice(String userCode) {
        // Posts queryAppCall with status "0" for the given user, parsing the response as
        // AppCallBean.
        HttpRequest.post("queryAppCall")
                .params("status", "0")
                .params("userCode", userCode)
                .bindLifecycle(mLifecycleOwner)
                .execute(AppCallBean.class, new SimpleHttpCallBack<AppCallBean>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        getView().showLoading();
                    }

                    @Override
                    public void onSuccess(AppCallBean appCallBean) {
                        super.onSuccess(appCallBean);
                        getView().showAppCallNotice(appCallBean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // Loading is hidden here as well as in onCompleted, so the indicator also
                        // goes away on the error path.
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
     * Fifth zip source. With a null or empty userCode no request is made: one blank
     * UserBindCarInfoBean is emitted and the stream completes, so zip still gets a value and the
     * home screen loads without a user.
     */
    private Observable<UserBindCarInfoBean> queryBindCarInfoObservable(String userCode) {
        if (TextUtils.isEmpty(userCode)) {
            return Observable.create(new ObservableOnSubscribe<UserBindCarInfoBean>() {
                @Override
                public void subscribe(ObservableEmitter<UserBindCarInfoBean> emitter) throws Exception {
                    emitter.onNext(new UserBindCarInfoBean());
                    emitter.onComplete();
                }
            });
        }
        return HttpRequest.post("queryUserBindCar")
                .params("userCode", userCode)
                .beanObservableDelayError(UserBindCarInfoBean.class)
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Each source is built with a DelayError variant and the same scheduler transformer, and it
     * yields its parsed result for zip.
     */
    private Observable<ArrayList<PicListBean>> requestBannerObservable() {
        return HttpRequest.post("queryBanner")
                .listObservableDelayError(PicListBean.class).compose(RxUtils.rxSchedulerHelper());
    }

    private Observable<SystemNoticeBean> requestNoticeObservable() {
        return HttpRequest.post("querySystemRadio")
                .beanObservableDelayError(SystemNoticeBean.class).compose(RxUtils.rxSchedulerHelper());
    }

    private Observable<NoticeBean> requestNewRadioObservable() {
        return HttpRequest.post("queryNewRewardRadio")
                .beanObservableDelayError(NoticeBean.class).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Asks for a page of four NoticeBean items, which reach showPreviousNotice.
     */
    private Observable<ArrayList<NoticeBean>> requestPreviousRadioObservable() {
        return HttpRequest.post("queryIndexRewardRadio")
                .params("pageSize", "4")
                .listObservableDelayError(NoticeBean.class).compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Fetches TransOrderBean entries with status "0", which are then passed to showReleasedNotice.
     */
    private Observable<ArrayList<TransOrderBean>> requestReleaseObservanle() {
        return HttpRequest.post("queryTransOrder")
                .params("status", "0")
                .listObservableDelayError(TransOrderBean.class).compose(RxUtils.rxSchedulerHelper());
    }
}
