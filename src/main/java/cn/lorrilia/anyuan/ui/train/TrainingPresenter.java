/*
 * Presenter for the training screen. It fetches a training's questions, saves the training record
 * and queries the user's learning time, each by posting to a named endpoint with mLifecycleOwner
 * bound. Results reach the TrainingContract View through getView(). The two queries show loading
 * in onStart and hide it on error or completion, while the record save reports only success.
 */
package cn.lorrilia.anyuan.ui.train;

import android.arch.lifecycle.LifecycleOwner;

import cn.lorrilia.anyuan.model.TrainQuestionBean;
import cn.lorrilia.anyuan.model.TrainRecordBean;
import cn.lorrilia.baselibrary.base.BasePresenter;
import cn.lorrilia.baselibrary.http.HttpRequest;
import cn.lorrilia.baselibrary.http.callback.SimpleHttpCallBack;
import cn.lorrilia.baselibrary.http.exception.ApiException;

import com.hjq.toast.ToastUtils;

public class TrainingPresenter extends BasePresenter<TrainingContract.View>
        implements TrainingContract.Presenter {

    TrainingPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public void requestQuestions(String trainCode) {
        // Only trainCode is sent, with no userCode. The bean reaches requestComplete on success,
        // and errors become a toast of the exception message after the indicator is hidden.
        HttpRequest.post("queryTrainQuestion")
                .params("trainCode", trainCode)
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
        // The record bean is posted as the parameters. On success the server's returned bean, not
        // the one passed in, is handed to updateTimeComplete, because the callback parameter
        // shadows the argument. Errors go only to the base callback, with no toast, so the View
        // never learns that a save failed.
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

    @Override
    public void requestLearningTime(String userCode, String trainCode) {
        // Sends userCode and trainCode to queryTrainLearnTime and hands the returned record to
        // learningTimeComplete. The loading indicator is shown in onStart and hidden in both
        // onError and onCompleted.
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
}
