/*
 * Sends the three phone-binding requests, sendMessage, weixinRegister and checkPhone, and turns
 * each outcome into a call on the view. Code sending and registration show loading on start and
 * hide it on completion or error, with failures shown as a toast. The phone check shows no loading
 * and maps success to true and any error to false. Requests are tied to the LifecycleOwner given
 * to the constructor.
 */
package cn.lorrilia.anyuan.ui.login;

import android.arch.lifecycle.LifecycleOwner;

import cn.lorrilia.anyuan.model.UserBean;
import cn.lorrilia.baselibrary.base.BasePresenter;
import cn.lorrilia.baselibrary.http.HttpRequest;
import cn.lorrilia.baselibrary.http.callback.SimpleHttpCallBack;
import cn.lorrilia.baselibrary.http.exception.ApiException;

import com.hjq.toast.ToastUtils;

public class BindPhoneNumPresenter extends BasePresenter<BindPhoneNumContract.View> implements BindPhoneNumContract.Presenter {

    BindPhoneNumPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public void sendCode(String phone) {
        // The response body is read as a plain string and not used; success alone starts the
        // countdown in the view.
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
                        // Loading is hidden here too, so it disappears whether the request ends in
                        // onCompleted or onError.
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
    public void doRegister(String mobile, String password, String code, String unionId, String nickname, String sex, String headimgurl) {
        // Parameter names differ from the server's: code goes out as validateCode, nickname as
        // userName and headimgurl as logo. The password arrives already hashed by the activity.
        HttpRequest.post("weixinRegister")
                .params("phone", mobile)
                .params("password", password)
                .params("validateCode", code)
                .params("unionId", unionId)
                .params("userName", nickname)
                .params("sex", sex)
                .params("logo", headimgurl)
                .bindLifecycle(mLifecycleOwner)
                .execute(UserBean.class, new SimpleHttpCallBack<UserBean>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        getView().showLoading();
                    }

                    @Override
                    public void onSuccess(UserBean userBean) {
                        super.onSuccess(userBean);
                        // The parsed UserBean goes to the view, which stores it and opens
                        // MainActivity.
                        getView().registerComplete(userBean);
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
        // No loading indicator is shown for this check, which the activity fires whenever the
        // phone field holds 11 characters.
        HttpRequest.post("checkPhone")
                .params("phone", phone)
                .bindLifecycle(mLifecycleOwner)
                .execute(new SimpleHttpCallBack<String>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        getView().checkPhoneRegisterComplete(true);
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // Every ApiException, whatever its cause, becomes false, which the view
                        // shows as the number already being registered.
                        getView().checkPhoneRegisterComplete(false);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
    }
}
