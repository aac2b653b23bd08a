/*
 * Declares presenter and view roles for the agreement screen that add nothing to the base
 * contract.
 */
package cn.lorrilia.anyuan.ui.login;

import cn.lorrilia.baselibrary.base.BaseContract;

public interface RegisterAgreementContract {
    interface Presenter extends BaseContract.BasePresenter<View> {

    }
    interface View extends BaseContract.BaseView{

    }
}
