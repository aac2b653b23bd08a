/*
 * Fetches company details by posting to "queryCompanyDetails" with a "userCode" parameter, with
 * the request bound to the lifecycle owner. The callback stages drive the view: loading is shown
 * on start, the result is passed on success, and loading is hidden on error and on completion.
 */
package cn.lorrilia.anyuan.ui.mine.info;

import android.arch.lifecycle.LifecycleOwner;

import cn.lorrilia.anyuan.model.CompanyInfoBean;
import cn.lorrilia.baselibrary.base.BasePresenter;
import cn.lorrilia.baselibrary.http.HttpRequest;
import cn.lorrilia.baselibrary.http.callback.SimpleHttpCallBack;
import cn.lorrilia.baselibrary.http.exception.ApiException;

public class CompanyInfoPresenter extends BasePresenter<CompanyInfoContract.View> implements CompanyInfoContract.Presenter {

    /**
     * The owner is kept by the base presenter as mLifecycleOwner and is later passed to
     * bindLifecycle for the request.
     */
    CompanyInfoPresenter(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    public void requestCompanyInfo(String userCode) {
        HttpRequest.post("queryCompanyDetails")
                .params("userCode", userCode)
                .bindLifecycle(mLifecycleOwner)
                .execute(CompanyInfoBean.class, new SimpleHttpCallBack<CompanyInfoBean>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        getView().showLoading();
                    }

                    @Override
                    public void onSuccess(CompanyInfoBean response) {
                        super.onSuccess(response);
                        // The response is passed on unchanged. If it is null, the view shows its
                        // empty-message layout.
                        getView().showCompanyInfo(response);
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // hideLoading runs here and again in onCompleted, so the loading indicator
                        // is cleared whether or not completion follows an error.
                        getView().hideLoading();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        getView().hideLoading();
                    }
                });
    }
}
