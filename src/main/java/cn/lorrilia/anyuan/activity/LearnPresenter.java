/*
 * Requests training-test data for a user and drives its LearnContract view through the request's
 * lifecycle. requestItem posts to the queryTrainTestByUserCode interface, with the call tied to
 * the lifecycle owner given to the constructor. The callbacks show the loading state at start,
 * pass the parsed LearnBean to doFinish on success, and hide the loading state when the call
 * completes or fails.
 */
package cn.lorrilia.anyuan.activity;

import android.arch.lifecycle.LifecycleOwner;
import android.util.Log;

import cn.lorrilia.anyuan.model.LearnBean;
import cn.lorrilia.baselibrary.base.BasePresenter;
import cn.lorrilia.baselibrary.http.HttpRequest;
import cn.lorrilia.baselibrary.http.callback.SimpleHttpCallBack;
import cn.lorrilia.baselibrary.http.exception.ApiException;

import com.hjq.toast.ToastUtils;

public class LearnPresenter extends BasePresenter<LearnContract.View> implements LearnContract.Presenter {
    LearnPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public void requestItem(String userCode) {
        // bindLifecycle ties the request to mLifecycleOwner, the activity or fragment that created
        // this presenter.
        HttpRequest.post("queryTrainTestByUserCode")
                .params("userCode",userCode)
                .bindLifecycle(mLifecycleOwner)
                .execute(LearnBean.class, new SimpleHttpCallBack<LearnBean>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        getView().showLoading();
                    }

                    @Override
                    public void onSuccess(LearnBean result) {
                        super.onSuccess(result);
                        Log.e("############","11111====");
                        // The response is parsed into LearnBean.class and passed to the view as
                        // is.
                        getView().doFinish(result);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        Log.e("############","2222====");
                        // Loading is hidden in onCompleted on the success path and again in
                        // onError, so both outcomes clear it.
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        Log.e("############","3333333333333====" + e.getCode());
                        getView().hideLoading();
                        // The error message from ApiException is shown to the user as a toast.
                        ToastUtils.show(e.getMessage());
                    }
                });

    }
}
