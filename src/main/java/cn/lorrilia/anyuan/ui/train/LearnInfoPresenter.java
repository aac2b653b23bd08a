/*
 * Posts the learning result to "saveTrainTest" and passes each callback stage to the view. Loading
 * is shown on start, the parsed reply goes to requestComplete, and loading is hidden on error or
 * on completion. The request is tied to the lifecycle owner passed to the constructor.
 */
package cn.lorrilia.anyuan.ui.train;

import android.arch.lifecycle.LifecycleOwner;

import cn.lorrilia.anyuan.model.LearnInfoRequestBean;
import cn.lorrilia.anyuan.model.LearnInfoResponseData;
import cn.lorrilia.baselibrary.base.BasePresenter;
import cn.lorrilia.baselibrary.http.HttpRequest;
import cn.lorrilia.baselibrary.http.callback.SimpleHttpCallBack;
import cn.lorrilia.baselibrary.http.exception.ApiException;

public class LearnInfoPresenter extends BasePresenter<LearnInfoContract.View> implements LearnInfoContract.Presenter {
    LearnInfoPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public void requestQuestions(LearnInfoRequestBean bean) {
      HttpRequest.post("saveTrainTest")
              .params(bean)
              .bindLifecycle(mLifecycleOwner)
              .execute(LearnInfoResponseData.class,new SimpleHttpCallBack<LearnInfoResponseData>(){

                  @Override
                  public void onStart() {
                      super.onStart();
                      getView().showLoading();
                  }

                  @Override
                  public void onSuccess(LearnInfoResponseData data) {
                      super.onSuccess(data);
                      // Loading is not hidden here; only onError and onCompleted hide it.
                      getView().requestComplete(data);
                  }

                  @Override
                  public void onError(ApiException e) {
                      super.onError(e);
                      // Errors only hide loading here, while LearningPagerPresenter also shows the
                      // message as a toast.
                      getView().hideLoading();
                  }

                  @Override
                  public void onCompleted() {
                      super.onCompleted();
                      getView().hideLoading();
                  }
              });
    }
}
