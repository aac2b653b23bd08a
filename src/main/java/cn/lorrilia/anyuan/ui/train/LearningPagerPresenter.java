/*
 * Loads quiz questions by posting the stored user code to "queryAppChoose" and hands the parsed
 * TrainQuestionBean to the view. Loading is shown on start and hidden on error or on completion.
 * An error also shows its message as a toast. The request is tied to the lifecycle owner given to
 * the constructor.
 */
package cn.lorrilia.anyuan.ui.train;

import android.arch.lifecycle.LifecycleOwner;

import cn.lorrilia.anyuan.model.LearnInfoRequestBean;
import cn.lorrilia.anyuan.model.TrainQuestionBean;
import cn.lorrilia.baselibrary.base.BasePresenter;
import cn.lorrilia.baselibrary.http.HttpRequest;
import cn.lorrilia.baselibrary.http.callback.SimpleHttpCallBack;
import cn.lorrilia.baselibrary.http.exception.ApiException;

import com.blankj.utilcode.util.SPUtils;
import com.hjq.toast.ToastUtils;

public class LearningPagerPresenter extends BasePresenter<LearningPagerContract.View> implements LearningPagerContract.Presenter {
    LearningPagerPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public void requestQuestions() {

        // Only the user code is set on the request, and the bean's other fields keep their
        // defaults.
        LearnInfoRequestBean bean = new LearnInfoRequestBean();
        bean.setUserCode(SPUtils.getInstance().getString("user_code"));
        HttpRequest.post("queryAppChoose")
                .bindLifecycle(mLifecycleOwner)
                .params(bean)
                .execute(TrainQuestionBean.class, new SimpleHttpCallBack<TrainQuestionBean>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        getView().showLoading();
                    }

                    @Override
                    public void onSuccess(TrainQuestionBean bean) {
                        super.onSuccess(bean);
                        // The view builds one pager page per entry in the returned list, so an
                        // empty list leaves the pager with no pages.
                        getView().requestComplete(bean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        getView().hideLoading();
                        // The toast shows the ApiException's message text.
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
