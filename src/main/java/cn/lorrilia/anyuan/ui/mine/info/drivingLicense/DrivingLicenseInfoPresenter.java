/*
 * Fetches the driving license record of one car for the detail screen. requestInfo posts the car
 * number to queryCarRunLicense and has the response parsed into DriviingLicenseInfoBean. It ties
 * the request to the lifecycle owner given at construction. The single-object success callback
 * then chooses between the view's empty state and its detail display.
 */
package cn.lorrilia.anyuan.ui.mine.info.drivingLicense;

import android.arch.lifecycle.LifecycleOwner;
import android.text.TextUtils;

import cn.lorrilia.anyuan.model.DriviingLicenseInfoBean;
import cn.lorrilia.baselibrary.base.BasePresenter;
import cn.lorrilia.baselibrary.http.HttpRequest;
import cn.lorrilia.baselibrary.http.callback.SimpleHttpCallBack;
import cn.lorrilia.baselibrary.http.exception.ApiException;
import cn.lorrilia.baselibrary.model.net.ResultPageListBean;

import java.util.ArrayList;

public class DrivingLicenseInfoPresenter extends BasePresenter<DrivingLicenseInfoContract.View> implements DrivingLicenseInfoContract.Presenter {

    /**
     * The owner passed here is what requestInfo later hands to bindLifecycle as mLifecycleOwner.
     */
    DrivingLicenseInfoPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public void requestInfo(String newCarNum) {
        HttpRequest
                .post("queryCarRunLicense")
                .params("carNum",newCarNum)
                .bindLifecycle(mLifecycleOwner)
                .execute(DriviingLicenseInfoBean.class,new SimpleHttpCallBack<DriviingLicenseInfoBean>(){

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(DriviingLicenseInfoBean bean) {
                        super.onSuccess(bean);
                        // Only the single-object success reaches the view; list and page results
                        // and errors go to the base callback alone. A bean without a runNum means
                        // the car has no driving license yet.
                        if (TextUtils.isEmpty(bean.getRunNum())) {
                            // TextUtils.isEmpty treats null and "" alike, so a record with either
                            // runNum lands on the empty layout.
                            getView().showEmptyInfo();
                        } else {
                            getView().showCarInfo(bean);
                        }
                    }

                    @Override
                    public void onSuccess(ArrayList<DriviingLicenseInfoBean> allList) {
                        super.onSuccess(allList);
                    }

                    @Override
                    public void onSuccess(ResultPageListBean<DriviingLicenseInfoBean> result) {
                        super.onSuccess(result);
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
    }
}
