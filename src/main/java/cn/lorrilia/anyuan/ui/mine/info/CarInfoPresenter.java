/*
 * Issues the network requests behind the vehicle info screen and reports results through
 * CarInfoContract.View. requestInfo combines three requests with Observable.zip (user, bound car
 * details, vehicle run licence) and hands all three results to the view together. The
 * operating-licence lookup is split in two. requestOperatingLicense fetches picture URLs; the view
 * then calls requestOperatingInfo for the licence record. Both fall back to jumpOperationView when
 * no licence is found.
 */
package cn.lorrilia.anyuan.ui.mine.info;

import android.arch.lifecycle.LifecycleOwner;

import cn.lorrilia.anyuan.model.CarInfoBean;
import cn.lorrilia.anyuan.model.DriviingLicenseInfoBean;
import cn.lorrilia.anyuan.model.OperatingBean;
import cn.lorrilia.anyuan.model.UserBean;
import cn.lorrilia.baselibrary.base.BasePresenter;
import cn.lorrilia.baselibrary.http.BaseObserver;
import cn.lorrilia.baselibrary.http.HttpRequest;
import cn.lorrilia.baselibrary.http.RxUtils;
import cn.lorrilia.baselibrary.http.callback.SimpleHttpCallBack;
import cn.lorrilia.baselibrary.http.exception.ApiException;
import cn.lorrilia.baselibrary.model.net.ResultPageListBean;

import com.hjq.toast.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function3;

import java.util.ArrayList;
import java.util.HashMap;

public class CarInfoPresenter extends BasePresenter<CarInfoContract.View> implements CarInfoContract.Presenter {

    /**
     * The lifecycle owner passed here is bound to each request made by this presenter.
     */
    CarInfoPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public void requestOperatingLicense(String newCarNum) {
        HttpRequest.post("queryCarLicenseDetails")
                .params("carNum", newCarNum)
                .bindLifecycle(mLifecycleOwner)
                .execute(HashMap.class, new SimpleHttpCallBack<HashMap>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(HashMap map) {
                        super.onSuccess(map);
                        // The response is read as a raw map, and the three picture keys are cast
                        // to String; a missing key reaches the view as null.
                        getView().requestOperatingLicenseComplete((String) map.get("picUrl"), (String) map.get("picUrl2"), (String) map.get("picUrl3"));
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        getView().hideLoading();
                        // Error code 1011 is routed to jumpOperationView and so to the upload
                        // screen; any other error is only shown as a toast.
                        if (e.getCode() == 1011) {
                            //没有营运证
                            getView().jumpOperationView();
                        } else {
                            ToastUtils.show(e.getMessage());
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // hideLoading runs after both completion and error, so the refresh layout
                        // is closed either way.
                        getView().hideLoading();
                    }
                });
    }

    /**
     * 查询营运证信息
     *
     * @param newCarNum 车牌号
     */
    @Override
    public void requestOperatingInfo(String newCarNum) {
        HttpRequest.post("queryCarLicense")
                .params("carNum", newCarNum)
                .bindLifecycle(mLifecycleOwner)
                .executeArray(OperatingBean.class, new SimpleHttpCallBack<OperatingBean>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(OperatingBean operatingBean) {
                        super.onSuccess(operatingBean);
                    }

                    @Override
                    public void onSuccess(ArrayList<OperatingBean> bean) {
                        super.onSuccess(bean);
                        // An empty list is handled like the missing-licence error; otherwise only
                        // the first record is shown, so with two records the second is ignored.
                        if (bean.isEmpty()) {
                            //没有营运证
                            getView().jumpOperationView();
                        } else {
                            getView().showOperatingInfo(bean.get(0));
                        }
                    }

                    @Override
                    public void onSuccess(ResultPageListBean<OperatingBean> resultTotalListBean) {
                        super.onSuccess(resultTotalListBean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
    }

    /**
     * 刷新车辆信息
     *
     * @param data
     */
    @Override
    public void requestInfo(UserBean data, String bindCarNum) {
        // zip waits for one result from each of the three requests before calling apply; if any
        // request errors, apply is not called and onError runs instead.
        Observable.zip(requestUserInfoObservable(data), queryBindCarInfoObservable(data), queryDrivingLicenseObservable(bindCarNum),
                new Function3<UserBean, CarInfoBean, DriviingLicenseInfoBean, String>() {
                    @Override
                    public String apply(UserBean userBean, CarInfoBean bean, DriviingLicenseInfoBean driviingLicenseBean) {
                        //用户信息
                        getView().showUserInfo(userBean);
                        //车辆信息
                        getView().showCarInfo(bean);
                        //车辆行驶证信息
                        getView().showDrivingInfo(driviingLicenseBean);
                        // The combined value is only a placeholder; onNext does nothing with it,
                        // and the end is signalled through onComplete.
                        return "";
                    }
                }).compose(RxUtils.rxSchedulerHelper())
                .as(RxUtils.bindLifecycleOwner(mLifecycleOwner))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext(String result) {
                        super.onNext(result);
                    }

                    @Override
                    public void onComplete() {
                        // Both hideLoading and refreshFinish(true) end the pull-to-refresh.
                        super.onComplete();
                        getView().hideLoading();
                        getView().refreshFinish(true);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // On failure none of the three view callbacks has run, so the screen keeps
                        // the data from the previous refresh.
                        getView().hideLoading();
                        ToastUtils.show(e.getMessage());
                        getView().refreshFinish(false);
                    }
                });
    }

    private Observable<DriviingLicenseInfoBean> queryDrivingLicenseObservable(String bindCarNum) {
        // Looks up the run licence by the bound car number passed from the activity, not by the
        // user.
        return HttpRequest.post("queryCarRunLicense")
                .params("carNum",bindCarNum)
                .beanObservableDelayError(DriviingLicenseInfoBean.class)
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 请求用户信息
     *
     * @return
     */
    private Observable<UserBean> requestUserInfoObservable(UserBean data) {
        // Re-fetches the user with the phone and password taken from the stored user record.
        return HttpRequest
                .post("queryAppUsers")
                .params("phone", data.getPhone())
                .params("password", data.getPassword())
                .beanObservable(UserBean.class)
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * 查询车辆信息
     *
     * @return
     */
    private Observable<CarInfoBean> queryBindCarInfoObservable(UserBean data) {
        // Car details are looked up by the stored user code, not by the bound car number.
        return HttpRequest
                .post("queryCarDetails")
                .params("userCode", data.getUserCode())
                .beanObservableDelayError(CarInfoBean.class)
                .compose(RxUtils.rxSchedulerHelper());
    }
}
