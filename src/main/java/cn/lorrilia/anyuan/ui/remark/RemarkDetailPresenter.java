/*
 * Sends remark edits and deletions for the detail screen. modifyRemark posts the text, id and
 * userCode to "saveFinancialInfo", while deleteRemark posts only the id to "deleteFinancialInfo".
 * Both bind the request to the LifecycleOwner given at construction. Each callback shows loading
 * on start and reports success through modifyFinish or deleteFinish. On error it hides loading and
 * toasts the message, and onCompleted also hides loading.
 */
package cn.lorrilia.anyuan.ui.remark;

import android.arch.lifecycle.LifecycleOwner;

import cn.lorrilia.baselibrary.base.BasePresenter;
import cn.lorrilia.baselibrary.http.HttpRequest;
import cn.lorrilia.baselibrary.http.callback.SimpleHttpCallBack;
import cn.lorrilia.baselibrary.http.exception.ApiException;

import com.hjq.toast.ToastUtils;

public class RemarkDetailPresenter extends BasePresenter<RemarkDetailContract.View> implements RemarkDetailContract.Presenter {

    RemarkDetailPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public void modifyRemark(String text, int id, String user_code) {
        HttpRequest.post("saveFinancialInfo")
                .params("content", text)
                .params("id", id + "")
                .params("userCode", user_code)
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
                        getView().modifyFinish();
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
    public void deleteRemark(int id) {
        HttpRequest.post("deleteFinancialInfo")
                .params("id", id + "")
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
                        // The view's deleteFinish shows a dialog that closes the screen with
                        // RESULT_OK.
                        getView().deleteFinish();
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        getView().hideLoading();
                        // The error goes to a toast only, so the screen and its buttons stay
                        // available for another attempt.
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
