/*
 * Pairs empty View and Presenter interfaces on the base contract types, adding no methods.
 */
package cn.lorrilia.anyuan.fragment;

import cn.lorrilia.baselibrary.base.BaseContract;

public interface UploadImageContract {

    interface View extends BaseContract.BaseView {

    }

    interface Presenter extends BaseContract.BasePresenter<View> {

    }
}
