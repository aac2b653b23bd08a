/*
 * Posts the phone and the already-hashed password to queryAppUsers and hands the parsed UserBean
 * to the view. The request is bound to the lifecycle owner given at construction and shows loading
 * at start. On error it hides loading and toasts the server's message, and the view gets no other
 * callback.
 */
package cn.lorrilia.anyuan.ui.login;

import android.arch.lifecycle.LifecycleOwner;

import cn.lorrilia.anyuan.model.UserBean;
import cn.lorrilia.baselibrary.base.BasePresenter;
import cn.lorrilia.baselibrary.http.HttpRequest;
import cn.lorrilia.baselibrary.http.callback.SimpleHttpCallBack;
import cn.lorrilia.baselibrary.http.exception.ApiException;

import com.hjq.toast.ToastUtils;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {
    LoginPresenter(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    public void doLogin(String phone, String password) {
        HttpRequest.post("queryAppUsers")
                .params("phone", phone)
                .params("password", password)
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
                        // The view then clears the activity stack, stores the user and opens the
                        // main screen.
                        getView().doLoginFinish(userBean);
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
