/*
 * Saves a car's driving license with its three pictures. saveCarLicense puts the license number,
 * car number and both times into one map, then uploads the three files at once. Only when each
 * upload has yielded a URL does it add those URLs to the map and post it to saveCarRunLicense. The
 * view gets showLoading at subscription, saveComplete for the server reply, and hideLoading at
 * completion or on error, when the error message is also toasted.
 */
package cn.lorrilia.anyuan.ui.mine.info.drivingLicense;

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
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;

import java.io.File;
import java.util.HashMap;

/**
 * 行车证
 */
public class DrivingLicensePresenter extends BasePresenter<DrivingLicenseContract.View> implements DrivingLicenseContract.Presenter {

  DrivingLicensePresenter(LifecycleOwner lifecycleOwner) {
    super(lifecycleOwner);
  }

  @Override
  public void saveCarLicense(String carNum,String runNum, long startTime, long endTime, File originalFile, File copyFile, File reviewFile) {
    // Created per call and filled again inside the zip function, so each save sends only its own
    // values.
    HashMap hashMap = new HashMap();
    hashMap.put("runNum", runNum);
    hashMap.put("carNum", carNum);
    // Times go as decimal strings, so 1500000000000 is sent as "1500000000000".
    hashMap.put("startTime", String.valueOf(startTime));
    hashMap.put("endTime", String.valueOf(endTime));
    // zip waits for one URL from each upload and pairs them in argument order (original, copy,
    // review); if any upload fails, the chain errors and the save request is never sent.
    Observable.zip(
        CommonUtils.uploadImageObservable(originalFile),
        CommonUtils.uploadImageObservable(copyFile),
        CommonUtils.uploadImageObservable(reviewFile),
        new Function3<String,String,String,HashMap>(){

          @Override
          public HashMap apply(String originalUrl,String copyUrl,String reviewUrl) throws Exception {
            hashMap.put("originalUrl",originalUrl);
            hashMap.put("copyUrl",copyUrl);
            hashMap.put("reviewUrl",reviewUrl);

            return hashMap;
          }
        }
    ).flatMap(new Function<HashMap,ObservableSource<String>>(){

      @Override
      public ObservableSource<String> apply(HashMap map) {
        // Runs only after the map holds all three URLs, so the save always carries the uploaded
        // picture addresses.
        return HttpRequest
            .post("saveCarRunLicense")
            .params(map)
            .stringObservable();
      }
    })
        .compose(RxUtils.rxSchedulerHelper())
        .as(RxUtils.bindLifecycleOwner(mLifecycleOwner))
        .subscribe(new BaseObserver<String>(){
          @Override
          public void onSubscribe(Disposable d) {
            super.onSubscribe(d);
            getView().showLoading();
          }

          @Override
          public void onNext(String result) {
            super.onNext(result);
            // saveComplete runs before onComplete, so the loading view is still up while the view
            // handles it.
            getView().saveComplete();
          }

          @Override
          public void onComplete() {
            super.onComplete();
            getView().hideLoading();
          }

          @Override
          public void onError(ApiException e) {
            // Overrides the ApiException form without calling super, so hiding the loading view
            // and showing the message both happen here.
            getView().hideLoading();
            ToastUtils.show(e.getMessage());
          }
        });
  }
}
