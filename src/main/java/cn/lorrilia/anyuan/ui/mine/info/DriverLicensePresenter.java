/*
 * Uploads driver-license images, then saves their URLs with the license text fields in one post to
 * saveAppUsersPicUrl, and reports progress to the contract view. Both save methods build a string
 * map of form fields and zip one upload observable per image, so the post starts only after each
 * upload has produced its URL. The URLs are merged into that same map, and flatMap turns it into
 * the HTTP post. The view gets showLoading on subscribe and saveComplete on the response. It gets
 * hideLoading on completion or error, and on error the message is also toasted.
 */
package cn.lorrilia.anyuan.ui.mine.info;

import android.arch.lifecycle.LifecycleOwner;

import cn.lorrilia.anyuan.utils.CommonUtils;
import cn.lorrilia.baselibrary.base.BasePresenter;
import cn.lorrilia.baselibrary.http.BaseObserver;
import cn.lorrilia.baselibrary.http.HttpRequest;
import cn.lorrilia.baselibrary.http.RxUtils;
import cn.lorrilia.baselibrary.http.exception.ApiException;

import com.hjq.toast.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;

import java.io.File;
import java.util.HashMap;

public class DriverLicensePresenter extends BasePresenter<DriverLicenseContract.View> implements DriverLicenseContract.Presenter {

    @SuppressWarnings("unchecked")
    DriverLicensePresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void saveCarLicense(final int id, final String carName, final String driverCardNumber, final long issueDate, final long valiDate, File faceFile, File copyFile, final String certNumber, final long certificateValidStartDt, final long certificateValidEndDt, File certFile) {
        // Every value is sent as a string, so numeric fields go through String.valueOf: id 7
        // becomes "7" and a timestamp of 1500 becomes "1500".
        final HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("carName", carName);
        hashMap.put("id", String.valueOf(id));
        hashMap.put("driverCardNumber", driverCardNumber);
        hashMap.put("issueDate", String.valueOf(issueDate));
        hashMap.put("valiDate", String.valueOf(valiDate));
        hashMap.put("certNumber", certNumber);
        hashMap.put("certificateValidStartDt", String.valueOf(certificateValidStartDt));
        hashMap.put("certificateValidEndDt", String.valueOf(certificateValidEndDt));

        // zip waits for one URL from each upload and pairs them in argument order, so faceFile,
        // copyFile and certFile end up under driverCardFaceUrl, driverCardCopyUrl and certUrl. If
        // any upload errors, the chain errors before the post. If one finishes without a URL,
        // nothing is posted and only onComplete runs.
        Observable.zip(CommonUtils.uploadImageObservable(faceFile), CommonUtils.uploadImageObservable(copyFile), CommonUtils.uploadImageObservable(certFile), new Function3<String, String, String, HashMap>() {
            @Override
            public HashMap apply(String faceUrl, String copyUrl, String certUrl) throws Exception {
                hashMap.put("driverCardFaceUrl", faceUrl);
                hashMap.put("driverCardCopyUrl", copyUrl);
                hashMap.put("certUrl", certUrl);
                return hashMap;
            }
        }).flatMap(new Function<HashMap, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(HashMap map) {
                // The post sends the captured hashMap, the same instance the zip function just
                // filled and returned, so the three URLs are included.
                return HttpRequest.post("saveAppUsersPicUrl")
                        .params(hashMap)
                        .stringObservable();
            }
        })
                .compose(RxUtils.<String>rxSchedulerHelper())
                .as(RxUtils.<String>bindLifecycleOwner(mLifecycleOwner))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Loading is shown before the uploads begin and is hidden only in
                        // onComplete or onError below.
                        getView().showLoading();
                    }

                    @Override
                    public void onNext(String myResponse) {
                        super.onNext(myResponse);
                        // saveComplete is called for each response string, before hideLoading in
                        // onComplete; the response body is not inspected here.
                        getView().saveComplete();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(ApiException e) {
                        // This path hides the loading view and toasts the exception message
                        // without calling saveComplete.
                        getView().hideLoading();
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    @SuppressWarnings("unchecked")
    @Override
    public void saveCarLicense2(final int id, final String carName, final String driverCardNumber, final long issueDate, final long valiDate, File mainFile, File secondFile) {
        // Two-image variant of saveCarLicense: the same upload-then-post flow, but without the
        // certificate number, certificate validity range or certificate image, so the map carries
        // five text fields plus two URLs.
        final HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("carName", carName);
        hashMap.put("id", String.valueOf(id));
        hashMap.put("driverCardNumber", driverCardNumber);
        hashMap.put("issueDate", String.valueOf(issueDate));
        hashMap.put("valiDate", String.valueOf(valiDate));

        // mainFile's URL is stored as driverCardFaceUrl and secondFile's as driverCardCopyUrl,
        // following the zip argument order.
        Observable.zip(CommonUtils.uploadImageObservable(mainFile), CommonUtils.uploadImageObservable(secondFile), new BiFunction<String, String, HashMap>() {
            @Override
            public HashMap apply(String faceUrl, String copyUrl) throws Exception {
                hashMap.put("driverCardFaceUrl", faceUrl);
                hashMap.put("driverCardCopyUrl", copyUrl);
                return hashMap;
            }
        }).flatMap(new Function<HashMap, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(HashMap map) {
                return HttpRequest.post("saveAppUsersPicUrl")
                        .params(hashMap)
                        .stringObservable();
            }
        })
                .compose(RxUtils.<String>rxSchedulerHelper())
                .as(RxUtils.<String>bindLifecycleOwner(mLifecycleOwner))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        getView().showLoading();
                    }

                    @Override
                    public void onNext(String myResponse) {
                        super.onNext(myResponse);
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
