/*
 * Saves a new remark by posting content, userCode and a fixed type of "1" to "saveFinancialInfo".
 * The request is bound to the LifecycleOwner given at construction. The callback shows loading on
 * start and calls the view's finished() on success. On error it hides loading and toasts the
 * message, and onCompleted also hides loading.
 */
package cn.lorrilia.anyuan.ui.remark;

import android.arch.lifecycle.LifecycleOwner;

import cn.lorrilia.baselibrary.base.BasePresenter;
import cn.lorrilia.baselibrary.http.HttpRequest;
import cn.lorrilia.baselibrary.http.callback.SimpleHttpCallBack;
import cn.lorrilia.baselibrary.http.exception.ApiException;

import com.hjq.toast.ToastUtils;

public class AddRemarkPresenter extends BasePresenter<AddRemarkContract.View> implements AddRemarkContract.Presenter {

    AddRemarkPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public void saveRemarked(String content, String user_code) {
        HttpRequest.post("saveFinancialInfo")
                .params("content", content)
                .params("userCode", user_code)
                .params("type", "1")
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
                        // Loading is not hidden here; onCompleted does that.
                        getView().finished();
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
