/*
 * Saves a maintenance record in two stages. First the photo list and the invoice are uploaded and
 * their URLs are written into the bean. Then the filled bean is posted as addCarMaintain together
 * with the stored user code. The view shows loading on subscribe, gets saveComplete on the server
 * reply, and hides the loader on completion or error, with errors shown as a toast.
 */
package cn.lorrilia.anyuan.ui.mine.record.maintain;

import android.arch.lifecycle.LifecycleOwner;

import cn.lorrilia.anyuan.model.MaintainRecordBean;
import cn.lorrilia.anyuan.utils.CommonUtils;
import cn.lorrilia.baselibrary.base.BasePresenter;
import cn.lorrilia.baselibrary.http.BaseObserver;
import cn.lorrilia.baselibrary.http.HttpRequest;
import cn.lorrilia.baselibrary.http.RxUtils;
import cn.lorrilia.baselibrary.http.exception.ApiException;

import com.blankj.utilcode.util.SPUtils;
import com.hjq.toast.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;

public class AddMaintainRecordPresenter extends BasePresenter<AddMaintainRecordContract.View>
        implements AddMaintainRecordContract.Presenter {

    AddMaintainRecordPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public void saveMaintainRecord(MaintainRecordBean recordBean, List<File> upFiles, File invoiceFile) {
        // zip waits for one result from each upload and combines them. If either source completes
        // without emitting, nothing is combined and the post never runs.
        Observable.zip(
                CommonUtils.uploadImageListObservable(upFiles),
                CommonUtils.uploadImageObservable(invoiceFile),
                (imageUrlList, url) -> {
                    // Up to three photo URLs fill slots one to three in order. For example, a
                    // two-item list sets listOne and listTwo and leaves listThree untouched. An
                    // empty list, or one with more than three URLs, sets no slot.
                    switch (imageUrlList.size()) {
                        case 1:
                            recordBean.setListOne(imageUrlList.get(0));
                            break;
                        case 2:
                            recordBean.setListOne(imageUrlList.get(0));
                            recordBean.setListTwo(imageUrlList.get(1));
                            break;
                        case 3:
                            recordBean.setListOne(imageUrlList.get(0));
                            recordBean.setListTwo(imageUrlList.get(1));
                            recordBean.setListThree(imageUrlList.get(2));
                            break;
                        default:
                    }

                    // The bean passed in by the caller is filled in place and forwarded to the
                    // post.
                    recordBean.setBillPicUrl(url);
                    return recordBean;
                })
                .flatMap(maintainRecordBean -> HttpRequest
                        .post("addCarMaintain")
                        .params(maintainRecordBean)
                        .params("userCode", SPUtils.getInstance().getString("user_code"))
                        .stringObservable())
                .compose(RxUtils.rxSchedulerHelper())
                .as(RxUtils.bindLifecycleOwner(mLifecycleOwner))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Loading is shown on subscription, before either upload produces a
                        // result.
                        getView().showLoading();
                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        getView().saveComplete();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(ApiException e) {
                        // On error the loader is hidden and the message is toasted, and
                        // saveComplete is not called.
                        getView().hideLoading();
                        ToastUtils.show(e.getMessage());
                    }
                });
    }
}
