/*
 * Loads the profile screen's data for MineContract.View: the user's details from the queryAppUsers
 * endpoint and the user's bound car from queryUserBindCar. Each request is built as a private
 * Observable and is either subscribed alone or, in requestData, merged into one subscription. In
 * the merged case each result goes to the matching view callback by its type. Every subscription
 * passes mLifecycleOwner, from the constructor, to RxUtils.bindLifecycleOwner. Every error path
 * hides the loading state and shows the error message as a toast.
 */
package cn.lorrilia.anyuan.ui.mine;

import android.arch.lifecycle.LifecycleOwner;

import cn.lorrilia.anyuan.model.UserBean;
import cn.lorrilia.anyuan.model.UserBindCarInfoBean;
import cn.lorrilia.baselibrary.base.BasePresenter;
import cn.lorrilia.baselibrary.http.BaseObserver;
import cn.lorrilia.baselibrary.http.HttpRequest;
import cn.lorrilia.baselibrary.http.RxUtils;
import cn.lorrilia.baselibrary.http.exception.ApiException;

import com.hjq.toast.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class MinePresenter extends BasePresenter<MineContract.View> implements MineContract.Presenter {
  MinePresenter(LifecycleOwner lifecycleOwner) {
    super(lifecycleOwner);
  }

  /**
   * Subscribes to the car query alone. Scheduling is already applied inside
   * queryBindCarInfoObservable, so no compose is done here. Unlike requestUserInfo, it does not
   * call showLoading on subscribe.
   */
  public void requestBindCarInfo(String userCode) {
    queryBindCarInfoObservable(userCode).as(RxUtils.<UserBindCarInfoBean>bindLifecycleOwner(mLifecycleOwner))
        .subscribe(new BaseObserver<UserBindCarInfoBean>() {
          @Override
          public void onSubscribe(Disposable d) {
            super.onSubscribe(d);
          }

          @Override
          public void onNext(UserBindCarInfoBean userBindCarInfoBean) {
            super.onNext(userBindCarInfoBean);
            getView().requestBindCarComplete(userBindCarInfoBean);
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
   * Fetches the user by phone and password, showing the loading state from subscription until
   * completion or error.
   */
  public void requestUserInfo(String phone, String password) {
    requestUserInfoObservable(phone, password)
        .compose(RxUtils.rxSchedulerHelper())
        .as(RxUtils.<UserBean>bindLifecycleOwner(mLifecycleOwner))
        .subscribe(new BaseObserver<UserBean>() {
          @Override
          public void onSubscribe(Disposable d) {
            super.onSubscribe(d);
            getView().showLoading();
          }

          @Override
          public void onNext(UserBean userBean) {
            super.onNext(userBean);
            getView().showUserInfo(userBean);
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

  private Observable<UserBean> requestUserInfoObservable(String phone, String password) {
    return HttpRequest.post("queryAppUsers")
        .params("phone", phone)
        .params("password", password)
        .beanObservable(UserBean.class);
  }

  /**
   * Scheduling is composed here, so every caller gets an Observable already passed through
   * rxSchedulerHelper; requestData composes it again on the merged stream.
   */
  private Observable<UserBindCarInfoBean> queryBindCarInfoObservable(String userCode) {
    return HttpRequest.post("queryUserBindCar")
        .params("userCode", userCode)
        .beanObservableDelayError(UserBindCarInfoBean.class)
        .compose(RxUtils.rxSchedulerHelper());
  }

  @Override
  public void requestData(UserBean userBean) {
    // Merge subscribes to both requests at once, so showUserInfo and requestBindCarComplete may
    // fire in either order. onComplete, and with it hideLoading, runs only after both sources
    // finish. An error from either source ends the merged stream, disposes the other request and
    // goes to onError instead.
    Observable.merge(requestUserInfoObservable(userBean.getPhone(), userBean.getPassword()),
        queryBindCarInfoObservable(userBean.getUserCode()))
        .compose(RxUtils.rxSchedulerHelper())
        .as(RxUtils.bindLifecycleOwner(mLifecycleOwner))
        .subscribe(new BaseObserver<Object>() {
          @Override
          public void onSubscribe(Disposable d) {
            super.onSubscribe(d);
          }

          @Override
          public void onNext(Object object) {
            super.onNext(object);
            // Merged items are typed Object, so instanceof picks the view callback; an item of any
            // other type is ignored.
            if (object instanceof UserBean) {
              getView().showUserInfo((UserBean) object);
            } else if (object instanceof UserBindCarInfoBean) {
              getView().requestBindCarComplete((UserBindCarInfoBean) object);
            }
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
