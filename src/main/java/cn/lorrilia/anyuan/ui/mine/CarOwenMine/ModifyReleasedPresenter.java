/*
 * Sends the activity's edit and take-down requests to the server and reports the outcome back to
 * the view. Both methods post to the same "saveTransOrder" endpoint with the same fields; the
 * take-down also sends status "1". Each callback shows loading when the request starts, notifies
 * the view on success, and hides loading and shows the server message in a toast on error. The
 * request is tied to the lifecycle owner given at construction, and the activity passes itself.
 */
package cn.lorrilia.anyuan.ui.mine.CarOwenMine;

import android.arch.lifecycle.LifecycleOwner;

import cn.lorrilia.baselibrary.base.BasePresenter;
import cn.lorrilia.baselibrary.http.HttpRequest;
import cn.lorrilia.baselibrary.http.callback.SimpleHttpCallBack;
import cn.lorrilia.baselibrary.http.exception.ApiException;

import com.hjq.toast.ToastUtils;

public class ModifyReleasedPresenter extends BasePresenter<ModifyReleasedContract.View> implements ModifyReleasedContract.Presenter {


    /**
     * The owner is kept by the base class as mLifecycleOwner and later handed to bindLifecycle,
     * tying requests to the activity's lifecycle.
     */
    ModifyReleasedPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public void modifyPublished(int id, String mobile, String startTime, String carNum, String fromAddress, String target, String userCode) {
        // Posting without a status field saves the entry with the edited values under the same id,
        // so the server updates that record.
        HttpRequest.post("saveTransOrder")
                .params("publishLinkPhone", mobile)
                .params("publishDt", startTime)
                .params("carNum", String.valueOf(carNum))
                .params("fromAddress", fromAddress)
                .params("targetAddress", target)
                .params("publishUserCode", userCode)
                .params("id", "" + id)
                .bindLifecycle(mLifecycleOwner)
                .execute(new SimpleHttpCallBack<String>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        getView().showLoading();
                    }

                    @Override
                    public void onSuccess(String response) {
                        super.onSuccess(response);
                        // Loading is not hidden here; the view's finish dialog appears, and hiding
                        // is left to onCompleted.
                        getView().modifyFinish();
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        getView().hideLoading();
                        // The toast shows the message carried by the exception, so what the user
                        // reads depends on how the HTTP layer fills ApiException.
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
    public void deletePublished(int id, String mobile, String startTime, String carNum, String fromAddress, String target, String userCode) {
        // taking an entry down is a save with status "1"
        HttpRequest.post("saveTransOrder")
                .params("publishLinkPhone", mobile)
                .params("publishDt", startTime)
                .params("carNum", String.valueOf(carNum))
                .params("fromAddress", fromAddress)
                .params("targetAddress", target)
                .params("publishUserCode", userCode)
                .params("status", "1")
                .params("id", String.valueOf(id))
                .bindLifecycle(mLifecycleOwner)
                .execute(new SimpleHttpCallBack<String>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        getView().showLoading();
                    }

                    @Override
                    public void onSuccess(String response) {
                        super.onSuccess(response);
                        // On success the view shows its take-down tip and then closes with
                        // RESULT_OK.
                        getView().deleteFinish();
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
