/*
 * Submits an operating license as a chain of server calls. saveCarLicense posts the text fields,
 * and only on its success does requestOperatingLicense upload the first image and register it
 * through saveImage; that step's result starts the second image step, whose result starts the
 * third. Each image step uploads the file through CommonUtils.uploadImageObservable, then posts
 * the returned URL with the vehicle number and a fixed type code that differs per image. The
 * view's saveComplete runs only after the third registration emits, and a failure in any step
 * stops the chain there with a toast.
 */
package cn.lorrilia.anyuan.ui.mine.info.operatingLicense;

import android.arch.lifecycle.LifecycleOwner;

import cn.lorrilia.anyuan.utils.CommonUtils;
import cn.lorrilia.baselibrary.base.BasePresenter;
import cn.lorrilia.baselibrary.http.BaseObserver;
import cn.lorrilia.baselibrary.http.HttpRequest;
import cn.lorrilia.baselibrary.http.RxUtils;
import cn.lorrilia.baselibrary.http.callback.SimpleHttpCallBack;
import cn.lorrilia.baselibrary.http.exception.ApiException;

import com.hjq.toast.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.io.File;

public class OperationLicensePresenter extends BasePresenter<OperationLicenseContract.View> implements OperationLicenseContract.Presenter {
    /**
     * The base class keeps this owner as mLifecycleOwner, which every request below is bound to.
     */
    OperationLicensePresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * 提交营运证信息，成功后依次上传三张图片
     */
    @Override
    public void saveCarLicense(String carNum, String licNum, long startTime, long endTime, File mainFile, File secondFile, File yearRecordFile) {

        // Times go out as decimal strings of their millisecond values, so 86400000 is sent as
        // "86400000".
        HttpRequest.post("saveCarLicense").params("carNum", carNum)
                .params("licNum", licNum)
                .params("startTime", String.valueOf(startTime))
                .params("endTime", String.valueOf(endTime))
                .bindLifecycle(mLifecycleOwner)
                .execute(new SimpleHttpCallBack<String>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        getView().showLoading();
                    }

                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        requestOperatingLicense(mainFile, carNum, secondFile, yearRecordFile);
                    }

                    @Override
                    public void onError(ApiException exception) {
                        super.onError(exception);
                        getView().hideLoading();
                        ToastUtils.show(exception.getMessage());
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        getView().hideLoading();
                    }
                });
    }

    /**
     * Step one of the image chain: flatMap waits for the upload to produce a URL, then posts
     * saveImage with type 3 and that URL. Only the resulting emission in onNext starts step two,
     * so an upload or save error ends the chain here.
     */
    public void requestOperatingLicense(File mainFile, String carNum, File secondFile, File yearRecordFile) {
        String[] picUrl = new String[1];
        CommonUtils.uploadImageObservable(mainFile)
                .flatMap(new Function<String, Observable<String>>() {
                    @Override
                    public Observable<String> apply(String s) {
                        picUrl[0] = s;
                        return HttpRequest.post("saveImage").params("objectCode", carNum)
                                .params("picUrl", s)
                                .params("type", String.valueOf(3))
                                .stringObservable();
                    }
                })
                .compose(RxUtils.rxSchedulerHelper())
                .as(RxUtils.bindLifecycleOwner(mLifecycleOwner))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        getView().showLoading();
                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // The next step is started from this step's success and runs under its own
                        // subscription.
                        requestOperatingLicense2(secondFile, carNum, yearRecordFile);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Only hides loading and shows the message; no further step runs, so the
                        // view gets no saveComplete for this attempt.
                        getView().hideLoading();
                        ToastUtils.show(e.getMessage());
                    }
                });

    }

    /**
     * Step two has the same shape as step one for the second image, registering it with type 6;
     * its success starts step three.
     */
    public void requestOperatingLicense2(File secondFile, String carNum, File yearRecordFile) {
        String[] picUrl = new String[1];
        CommonUtils.uploadImageObservable(secondFile)
                .flatMap(new Function<String, Observable<String>>() {
                    @Override
                    public Observable<String> apply(String s) {
                        picUrl[0] = s;
                        return HttpRequest.post("saveImage").params("objectCode", carNum)
                                .params("picUrl", s)
                                .params("type", String.valueOf(6))
                                .stringObservable();
                    }
                })
                .compose(RxUtils.rxSchedulerHelper())
                .as(RxUtils.bindLifecycleOwner(mLifecycleOwner))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        getView().showLoading();
                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        requestOperatingLicense3(yearRecordFile, carNum);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(ApiException e) {
                        getView().hideLoading();
                        ToastUtils.show(e.getMessage());
                    }
                });

    }

    /**
     * Final step: registers the third image with type 7, and its emission is the only place the
     * view learns the whole submission succeeded.
     */
    public void requestOperatingLicense3(File yearRecordFile, String carNum) {
        String[] picUrl = new String[1];
        CommonUtils.uploadImageObservable(yearRecordFile)
                .flatMap(new Function<String, Observable<String>>() {
                    @Override
                    public Observable<String> apply(String s) {
                        picUrl[0] = s;
                        return HttpRequest.post("saveImage").params("objectCode", carNum)
                                .params("picUrl", s)
                                .params("type", String.valueOf(7))
                                .stringObservable();
                    }
                })
                .compose(RxUtils.rxSchedulerHelper())
                .as(RxUtils.bindLifecycleOwner(mLifecycleOwner))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        getView().showLoading();
                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // Makes the activity show its completion dialog, which sets the result and
                        // closes the screen.
                        getView().saveComplete();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(ApiException e) {
                        getView().hideLoading();
                        ToastUtils.show(e.getMessage());
                    }
                });

    }
}
