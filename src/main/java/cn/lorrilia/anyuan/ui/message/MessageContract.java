/*
 * Declares the message tab's view and presenter types, which add nothing to the base contract.
 */
package cn.lorrilia.anyuan.ui.message;

import cn.lorrilia.baselibrary.base.BaseContract;

public interface MessageContract {

    interface View extends BaseContract.BaseView {

    }

    interface Presenter extends BaseContract.BasePresenter<View> {

    }
}
