/*
 * Pairs the switch-car screen with its presenter: the presenter saves a new car and seat binding
 * and then notifies the view.
 */
package cn.lorrilia.anyuan.ui.mine;

import cn.lorrilia.baselibrary.base.BaseContract;

public interface SwitchCarContract {
  interface View extends BaseContract.BaseView {
    void saveBindCarComplete();
  }

  interface Presenter extends BaseContract.BasePresenter<SwitchCarContract.View> {
    void saveBindCar(String userId, String carNum, String seatNum);
  }
}
