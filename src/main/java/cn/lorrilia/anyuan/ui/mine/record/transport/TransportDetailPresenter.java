/*
 * Loads one transport record by its code and hands it to the view. queryTransportInfo posts to
 * "queryCarTransportByStatus" and shows loading when the request starts. On success it passes the
 * parsed TransportRecordBean to showTransportInfo; on failure it hides loading and toasts the
 * error message.
 */
package cn.lorrilia.anyuan.ui.mine.record.transport;

import android.arch.lifecycle.LifecycleOwner;

import cn.lorrilia.anyuan.model.TransportRecordBean;
import cn.lorrilia.baselibrary.base.BasePresenter;
import cn.lorrilia.baselibrary.http.HttpRequest;
import cn.lorrilia.baselibrary.http.callback.SimpleHttpCallBack;
import cn.lorrilia.baselibrary.http.exception.ApiException;

import com.hjq.toast.ToastUtils;

public class TransportDetailPresenter extends BasePresenter<TransportDetailContract.View> implements TransportDetailContract.Presenter {

    /**
     * Package-private constructor, so instances come from this package. The owner given here is
     * the one every request from this presenter is bound to.
     */
    TransportDetailPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public void queryTransportInfo(String transCode) {
        // The transCode argument is sent as "transCode". bindLifecycle ties the request to the owner
        // passed to the constructor.
        HttpRequest.post("queryCarTransportByStatus")
                .params("transCode", transCode)
                .bindLifecycle(mLifecycleOwner)
                .execute(TransportRecordBean.class, new SimpleHttpCallBack<TransportRecordBean>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        getView().showLoading();
                    }

                    @Override
                    public void onSuccess(TransportRecordBean transportRecordBean) {
                        // Loading is not hidden here; that is left to onCompleted.
                        super.onSuccess(transportRecordBean);
                        getView().showTransportInfo(transportRecordBean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // Hidden here as well as in onCompleted, so a failed request clears the
                        // spinner from this callback alone.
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
