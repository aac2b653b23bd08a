/*
 * Pairs the presenter, which requests data for a given UserBean, with the view, which receives the
 * user info and the bound-car result.
 */
package cn.lorrilia.anyuan.ui.mine;

import cn.lorrilia.anyuan.model.UserBean;
import cn.lorrilia.anyuan.model.UserBindCarInfoBean;
import cn.lorrilia.baselibrary.base.BaseContract;

public interface MineContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void requestData(UserBean userBean);
    }

    interface View extends BaseContract.BaseView {
        void showUserInfo(UserBean userBean);
        void requestBindCarComplete(UserBindCarInfoBean data);
    }
}
