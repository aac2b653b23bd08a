/*
 * Saves the user's new car and seat binding by posting userCode, newCarNum and newSeatNum to
 * saveUserCarBind. The request is bound to the lifecycle owner passed to the constructor. Loading
 * shows at onStart and is hidden on error or completion. Success only calls the view's
 * saveBindCarComplete, and errors are also shown as a toast.
 */
package cn.lorrilia.anyuan.ui.mine;

import android.arch.lifecycle.LifecycleOwner;

import cn.lorrilia.baselibrary.base.BasePresenter;
import cn.lorrilia.baselibrary.http.HttpRequest;
import cn.lorrilia.baselibrary.http.callback.SimpleHttpCallBack;
import cn.lorrilia.baselibrary.http.exception.ApiException;

import com.hjq.toast.ToastUtils;

public class SwitchCarPresenter extends BasePresenter<SwitchCarContract.View> implements SwitchCarContract.Presenter {
  SwitchCarPresenter(LifecycleOwner lifecycleOwner) {
    super(lifecycleOwner);
  }

  @Override
  public void saveBindCar(String userId, String carNum, String seatNum) {
    HttpRequest.post("saveUserCarBind")
        .params("userCode", userId)
        .params("newCarNum", carNum)
        .params("newSeatNum", seatNum)
        .bindLifecycle(mLifecycleOwner)
        .execute(new SimpleHttpCallBack<String>() {
          @Override
          public void onStart() {
            super.onStart();
            getView().showLoading();
          }

          @Override
          public void onSuccess(String str) {
            super.onSuccess(str);
            getView().saveBindCarComplete();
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
