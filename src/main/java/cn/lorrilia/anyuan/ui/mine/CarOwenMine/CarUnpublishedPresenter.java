/*
 * Sends the vehicle publish form as a "saveTransOrder" POST. The request is bound to the view's
 * lifecycle and always sends status "0". Loading is shown when the request starts and hidden on
 * completion or error. On success the view's finished() is called, and on error the exception
 * message is shown as a toast.
 */
package cn.lorrilia.anyuan.ui.mine.CarOwenMine;

import android.arch.lifecycle.LifecycleOwner;

import cn.lorrilia.baselibrary.base.BasePresenter;
import cn.lorrilia.baselibrary.http.HttpRequest;
import cn.lorrilia.baselibrary.http.callback.SimpleHttpCallBack;
import cn.lorrilia.baselibrary.http.exception.ApiException;

import com.hjq.toast.ToastUtils;

public class CarUnpublishedPresenter extends BasePresenter<CarUnpublishedContract.View>
        implements CarUnpublishedContract.Presenter {

    CarUnpublishedPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public void savePublished(String phone, String time, String num, String start, String release, String userCode) {
        HttpRequest.post("saveTransOrder")
                .params("publishLinkPhone", phone)
                .params("publishDt", time)
                .params("carNum", String.valueOf(num))
                .params("fromAddress", start)
                .params("targetAddress", release)
                .params("publishUserCode", userCode)
                .params("status", "0")
                .bindLifecycle(mLifecycleOwner)
                .execute(new SimpleHttpCallBack<String>(){
                    @Override
                    public void onStart() {
                        super.onStart();
                        getView().showLoading();
                    }

                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        // Loading is not hidden here; that is left to onCompleted and onError.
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
