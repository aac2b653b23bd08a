/*
 * Turns the registration screen's requests into lifecycle-bound HTTP POSTs and reports results
 * back through RegisterContract.View. Sending a code and registering show a loading indicator and
 * toast the error message on failure. The phone check runs silently and maps success and failure
 * to a boolean. The agreement query converts a raw list into beans before handing it to the view.
 */
package cn.lorrilia.anyuan.ui.login;

import android.arch.lifecycle.LifecycleOwner;

import cn.lorrilia.anyuan.model.RegisterAgreementBean;
import cn.lorrilia.baselibrary.base.BasePresenter;
import cn.lorrilia.baselibrary.http.HttpRequest;
import cn.lorrilia.baselibrary.http.callback.SimpleHttpCallBack;
import cn.lorrilia.baselibrary.http.exception.ApiException;

import com.alibaba.fastjson.JSON;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class RegisterPresenter extends BasePresenter<RegisterContract.View> implements RegisterContract.Presenter {

    RegisterPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public void sendCode(String phone) {
        // Results are delivered only while mLifecycleOwner is alive, because of bindLifecycle.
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
                    public void onSuccess(String str) {
                        super.onSuccess(str);
                        // The view reacts by starting its resend countdown.
                        getView().sendCodeComplete();
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // Loading is hidden here as well as in onCompleted, so the error path
                        // clears it either way.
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
    public void doRegister(int type, String phone, String password, String code) {
        // loginType is sent as text, e.g. type 0 becomes "0".
        HttpRequest.post("saveUser")
                .params("phone", phone)
                .params("password", password)
                .params("validateCode", code)
                .params("loginType", type+"")
                .bindLifecycle(mLifecycleOwner)
                .execute(new SimpleHttpCallBack<String>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        getView().showLoading();
                    }

                    @Override
                    public void onSuccess(String str) {
                        super.onSuccess(str);
                        getView().registerComplete();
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
    public void checkPhoneRegister(String phone) {
        // No loading indicator is shown, because this check runs while the user is typing.
        HttpRequest.post("checkPhone")
                .params("phone", phone)
                .bindLifecycle(mLifecycleOwner)
                .execute(new SimpleHttpCallBack<String>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(String str) {
                        super.onSuccess(str);
                        // Any successful response counts as available; its body is not inspected.
                        getView().checkPhoneRegisterComplete(true);
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // Every failure, including network errors, is reported as unavailable,
                        // which shows the "already registered" hint.
                        getView().checkPhoneRegisterComplete(false);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
    }

    @Override
    public void getAgreementRegister() {
        HttpRequest.post("queryAgreement")
                .bindLifecycle(mLifecycleOwner)
                .execute(List.class, new SimpleHttpCallBack<List>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(List t) {
                        List<RegisterAgreementBean> list = new ArrayList<>();
                        for (int i = 0; i < t.size(); i++ ) {
                            // Each element is printed with toString and parsed by fastjson, so
                            // elements must print as JSON objects matching RegisterAgreementBean.
                            RegisterAgreementBean bean = JSON.parseObject(t.get(i).toString(), RegisterAgreementBean.class);
                            list.add(bean);
                        }
                        // The converted list keeps the server's order, which decides which
                        // agreement fills each of the two links.
                        getView().getAgreement(list);
                    }

                    @Override
                    public void onError(ApiException ex) {
                        // Failures are not passed to the view, so the agreement links keep their
                        // layout text and get no click handler.
                        super.onError(ex);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
    }
}
