/*
 * Saves the user's nickname, sex and, optionally, a new avatar. With a logo file, the image is
 * uploaded first and its returned address feeds an "updateAppUsers" request in one Rx chain.
 * Without a file, only the code, nickname and sex are posted. Both paths show loading at start and
 * hide it on completion or error. On success they report the result through saveComplete, and on
 * error they show a toast.
 */
package cn.lorrilia.anyuan.ui.mine;

import android.arch.lifecycle.LifecycleOwner;

import cn.lorrilia.anyuan.utils.CommonUtils;
import cn.lorrilia.baselibrary.base.BasePresenter;
import cn.lorrilia.baselibrary.http.BaseObserver;
import cn.lorrilia.baselibrary.http.HttpRequest;
import cn.lorrilia.baselibrary.http.RxUtils;
import cn.lorrilia.baselibrary.http.callback.SimpleHttpCallBack;
import cn.lorrilia.baselibrary.http.exception.ApiException;

import com.hjq.toast.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.io.File;

public class UserInfoPresenter extends BasePresenter<UserInfoContract.View>
        implements UserInfoContract.Presenter {

    UserInfoPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public void saveUserInfo(final String userCode, final String nickName, final String sex,  File logo) {
        if (null != logo) {
            // A one-element array lets the lambda store the uploaded address, because a lambda
            // cannot assign a plain local variable.
            final String[] url = new String[1];
            // flatMap starts the profile update only after the upload emits its address, so the
            // two requests run in sequence.
            CommonUtils.uploadImageObservable(logo).flatMap(s -> {
                //拿到图片地址
                //上传头像，昵称
                url[0] = s;
                return HttpRequest.post("updateAppUsers")
                        .params("userCode", userCode)
                        .params("logo", s)
                        .params("nickName", nickName)
                        .params("sex", sex).stringObservable();
            }).compose(RxUtils.rxSchedulerHelper()).as(RxUtils.bindLifecycleOwner(mLifecycleOwner))
                    .subscribe(new BaseObserver<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            getView().showLoading();
                        }

                        @Override
                        public void onNext(String s) {
                            super.onNext(s);
                            // url[0] was filled inside flatMap before the update request could
                            // emit, so it holds the uploaded image address.
                            getView().saveComplete(url[0], nickName, sex);
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            getView().hideLoading();
                        }

                        @Override
                        public void onError(ApiException e) {
                            // A failure in either the upload or the profile update arrives here
                            // and ends the whole chain.
                            getView().hideLoading();
                            ToastUtils.show(e.getMessage());
                        }
                    });
        } else {
            //上传昵称，性别
            HttpRequest.post("updateAppUsers")
                    .params("userCode", userCode)
                    .params("nickName", nickName)
                    .params("sex", sex)
                    .bindLifecycle(mLifecycleOwner)
                    .execute(new SimpleHttpCallBack<String>() {
                        @Override
                        public void onStart() {
                            super.onStart();
                            getView().showLoading();
                        }

                        @Override
                        public void onSuccess(String s) {
                            super.onSuccess(s);
                            // An empty string as the logo tells the view that no new image was
                            // uploaded on this path.
                            getView().saveComplete("", nickName, sex);
                        }

                        @Override
                        public void onError(ApiException e) {
                            super.onError(e);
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
}
