/*
 * Uploads the photo first, then posts saveUserCarBind with the user code, car and seat values, and
 * the URL the upload emitted. The chain runs on the schedulers applied by rxSchedulerHelper and is
 * bound to the lifecycle owner given at construction. The view shows loading on subscribe and is
 * told of success on each response. It hides loading on completion or on error, and an error's
 * message is also toasted.
 */
package cn.lorrilia.anyuan.ui.mine;

import android.arch.lifecycle.LifecycleOwner;

import cn.lorrilia.anyuan.utils.CommonUtils;
import cn.lorrilia.baselibrary.base.BasePresenter;
import cn.lorrilia.baselibrary.http.BaseObserver;
import cn.lorrilia.baselibrary.http.HttpRequest;
import cn.lorrilia.baselibrary.http.RxUtils;
import cn.lorrilia.baselibrary.http.exception.ApiException;

import com.hjq.toast.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.io.File;

public class UploadCarNumPicturePresenter extends BasePresenter<UploadCarNumPictureContract.View>
        implements UploadCarNumPictureContract.Presenter {

    UploadCarNumPicturePresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public void saveBindCar(String userCode, String newCarNum, String newSeatNum, File carPic) {
        // Because of flatMap, the save request starts only after the upload emits a URL. A failed
        // upload skips the save and goes straight to onError.
        CommonUtils.uploadImageObservable(carPic)
                .flatMap(url -> HttpRequest.post("saveUserCarBind")
                        .params("userCode", userCode)
                        .params("newCarNum", newCarNum)
                        .params("newSeatNum", newSeatNum)
                        .params("carPicUrl", url)
                        .stringObservable())
                .compose(RxUtils.rxSchedulerHelper())
                .as(RxUtils.bindLifecycleOwner(mLifecycleOwner))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        getView().showLoading();
                    }

                    @Override
                    public void onNext(String response) {
                        // The response text is not read; receiving it counts as a successful save.
                        super.onNext(response);
                        getView().saveBindCarComplete();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Loading is closed here as well, because onComplete does not follow an
                        // error.
                        getView().hideLoading();
                        ToastUtils.show(e.getMessage());
                    }
                });
    }
}
