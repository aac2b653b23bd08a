/*
 * Sends the password-reset requests for the view and reports success back to it. Both methods post
 * form parameters through HttpRequest and tie the call to the lifecycle owner given at
 * construction. They follow one pattern: show loading on start, and call the view's completion
 * method on success. On error they hide loading and toast the server's message. A failure reaches
 * the user only through that toast.
 */
package cn.lorrilia.anyuan.ui.login;

import android.arch.lifecycle.LifecycleOwner;

import cn.lorrilia.baselibrary.base.BasePresenter;
import cn.lorrilia.baselibrary.http.HttpRequest;
import cn.lorrilia.baselibrary.http.callback.SimpleHttpCallBack;
import cn.lorrilia.baselibrary.http.exception.ApiException;

import com.hjq.toast.ToastUtils;

public class ForgetPasswordPresenter extends BasePresenter<ForgetPasswordContract.View> implements ForgetPasswordContract.Presenter {
    /**
     * The owner passed here bounds each request's lifetime through bindLifecycle.
     */
    ForgetPasswordPresenter(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    public void doChangePsw(String phone, String password, String code) {
        // The password arrives already hashed by the activity. The SMS code is sent under the name
        // validateCode.
        HttpRequest.post("retrievePassword")
                .params("phone", phone)
                .params("password", password)
                .params("validateCode", code)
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
                        // Only success is reported; the response string is not used.
                        getView().changePswComplete();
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
    public void sendCode(String phone) {
        // Sends only the phone number. Success makes the view start its 60-second countdown.
        HttpRequest.post("sendMessage")
                .params("phone", phone)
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
                        getView().sendCodeComplete();
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // On error the countdown never starts, so the user can ask for a code
                        // again right away.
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
