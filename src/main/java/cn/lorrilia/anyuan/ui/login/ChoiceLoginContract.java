/*
 * One round trip: the presenter's checkoutType request ends with checkoutFinish on the view.
 */
package cn.lorrilia.anyuan.ui.login;

import cn.lorrilia.baselibrary.base.BaseContract;

public interface ChoiceLoginContract {

    interface View extends BaseContract.BaseView {
        void checkoutFinish();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void checkoutType(String userCode);
    }
}
