/*
 * Fetches and saves training data over HTTP and hands the results to the view. requestData merges
 * the learning-time and question requests into one stream and shows loading on subscribe. It
 * routes each result to its view callback by type and hides loading on completion or error.
 * updateTrainRecord posts a record and reports the server's returned record, and uploadImage
 * passes the uploaded path to the view. Every request is bound to the lifecycle owner given at
 * construction.
 */
package cn.lorrilia.anyuan.ui.train;

import android.arch.lifecycle.LifecycleOwner;

import cn.lorrilia.anyuan.model.TrainQuestionBean;
import cn.lorrilia.anyuan.model.TrainRecordBean;
import cn.lorrilia.anyuan.utils.CommonUtils;
import cn.lorrilia.baselibrary.base.BasePresenter;
import cn.lorrilia.baselibrary.http.BaseObserver;
import cn.lorrilia.baselibrary.http.HttpRequest;
import cn.lorrilia.baselibrary.http.RxUtils;
import cn.lorrilia.baselibrary.http.callback.SimpleHttpCallBack;
import cn.lorrilia.baselibrary.http.exception.ApiException;

import com.hjq.toast.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;

public class PreviousTrainingPagerPresenter extends BasePresenter<PreviousTrainingPagerContract.View> implements PreviousTrainingPagerContract.Presenter {

    PreviousTrainingPagerPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * Posts to queryTrainLearnTime and parses the reply as a TrainRecordBean; no request is sent
     * until the observable is subscribed.
     */
    private Observable<TrainRecordBean> requestLearningTimeObservable(String usercode, String traincode) {
        return HttpRequest.<TrainRecordBean>post("queryTrainLearnTime")
                .params("userCode", usercode)
                .params("trainCode", traincode)
                .beanObservable(TrainRecordBean.class);
    }

    /**
     * Posts to queryTrainQuestion and parses the reply as a TrainQuestionBean, again only once
     * subscribed.
     */
    private Observable<TrainQuestionBean> requestQuestionsObservable(String usercode, String traincode) {
        return HttpRequest.<TrainQuestionBean>post("queryTrainQuestion")
                .params("trainCode", traincode)
                .params("userCode", usercode)
                .beanObservable(TrainQuestionBean.class);
    }

    @Override
    public void updateTrainRecord(TrainRecordBean bean) {
        // The whole bean goes out as parameters. Only success reaches the view; start, error and
        // completion fall through to the base callback.
        HttpRequest.<TrainRecordBean>post("saveTrainUser")
                .params(bean)
                .bindLifecycle(mLifecycleOwner)
                .execute(TrainRecordBean.class, new SimpleHttpCallBack<TrainRecordBean>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(TrainRecordBean bean) {
                        super.onSuccess(bean);
                        getView().updateTimeComplete(bean);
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

    @Override
    public void requestData(String usercode, String traincode) {
        // merge subscribes to both requests and emits each result as it arrives, so the view may
        // get the questions before the learning time.
        Observable.merge(
                requestLearningTimeObservable(usercode, traincode),
                requestQuestionsObservable(usercode, traincode))
                .compose(RxUtils.rxSchedulerHelper())
                .as(RxUtils.bindLifecycleOwner(mLifecycleOwner))
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        getView().showLoading();
                    }

                    @Override
                    public void onNext(Object data) {
                        super.onNext(data);
                        // The merged stream is typed Object, so instanceof picks the callback; a
                        // value of any other type is ignored.
                        if (data instanceof TrainRecordBean) {
                            getView().learningTimeComplete((TrainRecordBean) data);
                        } else if (data instanceof TrainQuestionBean) {
                            getView().showQuestions((TrainQuestionBean) data);
                        }
                    }

                    // Runs only after both requests have finished. An error in either one ends the
                    // merged stream in onError, and the other result is not delivered.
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
     * 上传图片
     */
    public void uploadImage(File smallimagepath) {
        // This method shows no loading indicator itself; it only hides one on completion or error.
        CommonUtils.uploadImageObservable(smallimagepath)
                .compose(RxUtils.rxSchedulerHelper())
                .as(RxUtils.bindLifecycleOwner(mLifecycleOwner))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext(String data) {
                        super.onNext(data);
                        // The emitted string is passed on as the uploaded image's path.
                        getView().onUploadSmallImageSucceed(data);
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
}
