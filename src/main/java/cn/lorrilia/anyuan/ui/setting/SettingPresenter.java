/*
 * Requests a login-type switch for a user code by sending a POST to checkAppUserLoginType. It maps
 * the request callbacks onto the settings view: loading on start, checkoutFinish on success and a
 * toast on error.
 */
package cn.lorrilia.anyuan.ui.setting;

import android.arch.lifecycle.LifecycleOwner;

import cn.lorrilia.baselibrary.base.BasePresenter;
import cn.lorrilia.baselibrary.http.HttpRequest;
import cn.lorrilia.baselibrary.http.callback.SimpleHttpCallBack;
import cn.lorrilia.baselibrary.http.exception.ApiException;

import com.hjq.toast.ToastUtils;

public class SettingPresenter extends BasePresenter<SettingContract.View> implements SettingContract.Presenter {

    /**
     * Takes the activity as the lifecycle owner that requests are bound to.
     */
    SettingPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public void checkoutType(String userCode) {
        HttpRequest.post("checkAppUserLoginType")
                .params("userCode", userCode)
                .bindLifecycle(mLifecycleOwner)
                .execute(new SimpleHttpCallBack<String>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The loading view shown here is hidden in onError or onCompleted; the
                        // success path does not hide it itself.
                        getView().showLoading();
                    }

                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        // The String response is not read; any success simply calls
                        // checkoutFinish.
                        getView().checkoutFinish();
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        getView().hideLoading();
                        // Shows the exception's message as a toast after the loading view is
                        // hidden.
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
