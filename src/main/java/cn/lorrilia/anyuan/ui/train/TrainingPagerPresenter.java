/*
 * Drives the training question pager. It fetches a training's questions and the user's learning
 * time, saves the training record and uploads an image. On quit it saves the chosen answers and
 * the record together. Each call posts to a named backend endpoint through HttpRequest, with
 * mLifecycleOwner passed in, and hands results to the contract's View through getView(). Most
 * queries show the loading indicator in onStart and hide it in onError or onCompleted, and most
 * failures appear as a toast of the exception message. The quit path instead zips two Observables,
 * so the View's doThingsCompleteOnQuit is reached whether the saves succeed or fail.
 */
package cn.lorrilia.anyuan.ui.train;

import android.arch.lifecycle.LifecycleOwner;

import cn.lorrilia.anyuan.model.ChooseAnswerBean;
import cn.lorrilia.anyuan.model.TrainQuestionBean;
import cn.lorrilia.anyuan.model.TrainRecordBean;
import cn.lorrilia.anyuan.utils.CommonUtils;
import cn.lorrilia.baselibrary.base.BasePresenter;
import cn.lorrilia.baselibrary.http.BaseObserver;
import cn.lorrilia.baselibrary.http.HttpRequest;
import cn.lorrilia.baselibrary.http.RxUtils;
import cn.lorrilia.baselibrary.http.callback.SimpleHttpCallBack;
import cn.lorrilia.baselibrary.http.exception.ApiException;

import com.alibaba.fastjson.JSONObject;
import com.hjq.toast.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;

import java.io.File;
import java.util.List;

public class TrainingPagerPresenter extends BasePresenter<TrainingPagerContract.View>
        implements TrainingPagerContract.Presenter {

    TrainingPagerPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public void requestQuestions(String userCode, String trainCode) {
        // Sends both trainCode and userCode. The parsed TrainQuestionBean goes to requestComplete.
        // The loading indicator shown in onStart is hidden in onError or onCompleted, whichever
        // path the callback takes.
        HttpRequest.post("queryTrainQuestion")
                .params("trainCode", trainCode)
                .params("userCode", userCode)
                .bindLifecycle(mLifecycleOwner)
                .execute(TrainQuestionBean.class, new SimpleHttpCallBack<TrainQuestionBean>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        getView().showLoading();
                    }

                    @Override
                    public void onSuccess(TrainQuestionBean trainQuestionBean) {
                        super.onSuccess(trainQuestionBean);
                        getView().requestComplete(trainQuestionBean);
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

    @Override
    public void updateTrainRecord(TrainRecordBean trainRecordBean) {
        // Posts the record bean itself as the parameters. Only success reaches the View, through
        // updateTimeComplete, and the onSuccess parameter shadows the argument, so the View gets
        // the server's bean. A failure produces no toast and touches no loading state.
        HttpRequest.post("saveTrainUser")
                .params(trainRecordBean)
                .bindLifecycle(mLifecycleOwner)
                .execute(TrainRecordBean.class, new SimpleHttpCallBack<TrainRecordBean>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(TrainRecordBean trainRecordBean) {
                        super.onSuccess(trainRecordBean);
                        getView().updateTimeComplete(trainRecordBean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
    }

    /**
     * The same saveTrainUser post as updateTrainRecord, but returned as an Observable with no
     * callbacks or lifecycle binding of its own. Nothing here subscribes to it; doThingOnQuit does
     * that through zip.
     */
    private Observable<TrainRecordBean> updateTrainRecordOnQuit(TrainRecordBean trainRecordBean) {
        return HttpRequest.post("saveTrainUser")
                .params(trainRecordBean)
                .beanObservable(TrainRecordBean.class)
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Serializes the whole answer list into one JSON string under the key list, so the server
     * receives a single parameter rather than one per answer.
     */
    private Observable<String> saveChooseAnswer(List<ChooseAnswerBean> chooseAnswerBeans) {
        if (chooseAnswerBeans != null && chooseAnswerBeans.size() != 0) {
            return HttpRequest.post("saveUserChooseAnswer")
                    .params("list", JSONObject.toJSONString(chooseAnswerBeans))
                    .stringObservable()
                    .compose(RxUtils.rxSchedulerHelper());
        } else {
            // With a null or empty list no request is made. Emitting one empty string and then
            // completing gives zip an item to pair with the record save. A source that completed
            // without any item would end the zip at once and could dispose the record save before
            // it finished.
            return Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> emitter) {
                    emitter.onNext("");
                    emitter.onComplete();
                }
            });
        }
    }

    @Override
    public void doThingOnQuit(List<ChooseAnswerBean> chooseAnswerBeans, TrainRecordBean trainRecordBean) {
        // zip waits for one item from each source before combining them. The combiner throws both
        // results away because the View only needs to know that the quit work has ended.
        Observable.zip(saveChooseAnswer(chooseAnswerBeans),
                updateTrainRecordOnQuit(trainRecordBean), new BiFunction<String, TrainRecordBean,
                        String>() {
                    @Override
                    public String apply(String s, TrainRecordBean trainRecordBean) {
                        return "";
                    }
                })
                .compose(RxUtils.rxSchedulerHelper())
                .as(RxUtils.bindLifecycleOwner(mLifecycleOwner))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        getView().doThingsCompleteOnQuit();
                    }

                    // A failure in either zipped source ends up here. doThingsCompleteOnQuit is
                    // still called after the toast, so quitting goes ahead even when a save fails,
                    // just as it does from onComplete.
                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(e.getMessage());
                        getView().doThingsCompleteOnQuit();
                    }
                });
    }

    @Override
    public void requestLearningTime(String userCode, String trainCode) {
        // Queries the stored learning time for this user and training and passes the record to
        // learningTimeComplete. It follows the same show and hide loading pattern as
        // requestQuestions.
        HttpRequest.post("queryTrainLearnTime")
                .params("userCode", userCode)
                .params("trainCode", trainCode)
                .bindLifecycle(mLifecycleOwner)
                .execute(TrainRecordBean.class, new SimpleHttpCallBack<TrainRecordBean>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        getView().showLoading();
                    }

                    @Override
                    public void onSuccess(TrainRecordBean trainRecordBean) {
                        super.onSuccess(trainRecordBean);
                        getView().learningTimeComplete(trainRecordBean);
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
     * Nothing in this method shows the loading indicator, yet completion and errors both hide it.
     * Each string the upload emits is passed to onUploadSmallImageSucceed.
     */
    public void uploadImage(File file) {
        CommonUtils.uploadImageObservable(file)
                .compose(RxUtils.rxSchedulerHelper())
                .as(RxUtils.bindLifecycleOwner(mLifecycleOwner))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        getView().onUploadSmallImageSucceed(s);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(ApiException e) {
                        getView().hideLoading();
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    /**
     * Same query as requestLearningTime, but it shows no loading indicator on start and delivers
     * the result to learningTimeOnResumeComplete.
     */
    @Override
    public void requestLearningTimeOnResume(String userCode, String trainCode) {
        HttpRequest.post("queryTrainLearnTime")
                .params("userCode", userCode)
                .params("trainCode", trainCode)
                .bindLifecycle(mLifecycleOwner)
                .execute(TrainRecordBean.class, new SimpleHttpCallBack<TrainRecordBean>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(TrainRecordBean trainRecordBean) {
                        super.onSuccess(trainRecordBean);
                        getView().learningTimeOnResumeComplete(trainRecordBean);
                    }

                    // Errors only show a toast. The indicator is hidden in onCompleted, even
                    // though this method never shows it.
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        getView().hideLoading();
                    }
                });
    }
}
