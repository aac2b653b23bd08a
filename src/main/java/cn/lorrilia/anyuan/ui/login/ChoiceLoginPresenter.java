/*
 * Asks the server which login type applies to a user code, and tells the view when the request
 * succeeds. The request is tied to the lifecycle owner passed to the constructor. The view's
 * loading indicator is shown at start and hidden on error or on completion. The response body is
 * not passed to the view; success alone triggers checkoutFinish.
 */
package cn.lorrilia.anyuan.ui.login;

import android.arch.lifecycle.LifecycleOwner;

import cn.lorrilia.baselibrary.base.BasePresenter;
import cn.lorrilia.baselibrary.http.HttpRequest;
import cn.lorrilia.baselibrary.http.callback.SimpleHttpCallBack;
import cn.lorrilia.baselibrary.http.exception.ApiException;

import com.hjq.toast.ToastUtils;

public class ChoiceLoginPresenter extends BasePresenter<ChoiceLoginContract.View> implements ChoiceLoginContract.Presenter {
    ChoiceLoginPresenter(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    public void checkoutType(String userCode) {
        // Posts userCode as a form parameter. The String result is received but not used.
        HttpRequest.post("checkAppUserLoginType")
                .params("userCode", userCode)
                .bindLifecycle(mLifecycleOwner)
                .execute(new SimpleHttpCallBack<String>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        getView().showLoading();
                    }

                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        getView().checkoutFinish();
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // On failure, loading is hidden before the server's message is shown as a
                        // toast, so the view gets no callback besides these.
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
