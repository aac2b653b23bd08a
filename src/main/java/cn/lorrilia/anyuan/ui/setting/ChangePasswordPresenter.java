/*
 * Sends the password change as a POST to updatePassword, bound to the owner's lifecycle. It turns
 * the request callbacks into view calls: loading on start, finish on success and a message on
 * error.
 */
package cn.lorrilia.anyuan.ui.setting;

import android.arch.lifecycle.LifecycleOwner;

import cn.lorrilia.baselibrary.base.BasePresenter;
import cn.lorrilia.baselibrary.http.HttpRequest;
import cn.lorrilia.baselibrary.http.callback.SimpleHttpCallBack;
import cn.lorrilia.baselibrary.http.exception.ApiException;

import com.hjq.toast.ToastUtils;

public class ChangePasswordPresenter extends BasePresenter<ChangePasswordContract.View> implements ChangePasswordContract.Presenter {

    /**
     * Package-private constructor; the activity passes itself as the lifecycle owner.
     */
    ChangePasswordPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public void changePassword(String phone, String oldPassword, String newPassword) {
        HttpRequest.post("updatePassword")
                .params("phone", phone)
                .params("password", oldPassword)
                .params("rePassword", newPassword)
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
                        // Success closes the screen through the view; hiding the loading indicator
                        // is left to onCompleted.
                        getView().changePasswordFinish();
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        getView().hideLoading();
                        // Shows the exception's message to the user after the loading indicator is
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
