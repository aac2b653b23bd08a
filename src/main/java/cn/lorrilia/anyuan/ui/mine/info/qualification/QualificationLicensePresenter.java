/*
 * Saves the certificate data in two chained network steps. First the image file is uploaded; then
 * the URL it emits is sent to the saveAppUsers endpoint together with the number, the user id and
 * both validity dates. The chain runs on the schedulers set by RxUtils.rxSchedulerHelper and is
 * bound to the lifecycle owner given at construction. The observer shows loading on subscribe and
 * calls the view's saveComplete on each result. It hides loading on completion, and on error it
 * also shows the error message as a toast.
 */
package cn.lorrilia.anyuan.ui.mine.info.qualification;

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
import java.util.HashMap;

public class QualificationLicensePresenter extends BasePresenter<QualificationLicenseContract.View> implements QualificationLicenseContract.Presenter {


    /**
     * Package-private; the activity builds it in bindPresenter and passes itself as the lifecycle
     * owner.
     */
    QualificationLicensePresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public void saveCarLicense(int userId, String certNumber, long certificateValidStartDt, long certificateValidEndDt, File imageFile) {
        HashMap<String, String> params = new HashMap<>();
        params.put("certNumber", certNumber);
        params.put("id", String.valueOf(userId));
        params.put("certificateValidStartDt", String.valueOf(certificateValidStartDt));
        params.put("certificateValidEndDt", String.valueOf(certificateValidEndDt));
        final String[] mainImageUrl = new String[1];
        // flatMap makes the save wait for the upload; if the upload fails, no save is sent and the
        // error goes to onError.
        CommonUtils.uploadImageObservable(imageFile)
                .flatMap(imageUrl -> {
                    mainImageUrl[0] = imageUrl;
                    // Dates go as decimal strings of their millisecond values through
                    // String.valueOf, and the user id likewise goes as text.
                    return HttpRequest.post("saveAppUsers")
                            .params("certUrl", imageUrl)
                            .params("certNumber", certNumber)
                            .params("id", String.valueOf(userId))
                            .params("certificateValidStartDt", String.valueOf(certificateValidStartDt))
                            .params("certificateValidEndDt", String.valueOf(certificateValidEndDt))
                            .stringObservable();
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
                    public void onNext(String result) {
                        super.onNext(result);
                        // This override treats any emitted result as success and does not inspect
                        // its content.
                        getView().saveComplete();
                    }


                    @Override
                    public void onComplete() {
                        super.onComplete();
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Hides the loading here because onComplete is not called after an error.
                        getView().hideLoading();
                        ToastUtils.show(e.getMessage());
                    }
                });
    }
}
