/*
 * Declares the settings view, which is told when an identity switch finishes, and the presenter
 * that requests that switch for a user code.
 */
package cn.lorrilia.anyuan.ui.setting;

import cn.lorrilia.baselibrary.base.BaseContract;

public interface SettingContract {

    interface View extends BaseContract.BaseView {
       void checkoutFinish();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
       void checkoutType(String userCode);
    }
}
