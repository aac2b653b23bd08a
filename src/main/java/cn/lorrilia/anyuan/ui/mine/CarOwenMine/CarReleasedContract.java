/*
 * Declares empty View and Presenter contracts for the published-list screen, adding nothing beyond
 * the base contract types.
 */
package cn.lorrilia.anyuan.ui.mine.CarOwenMine;

import cn.lorrilia.baselibrary.base.BaseContract;

public interface CarReleasedContract {

    interface View extends BaseContract.BaseView {


    }

    interface Presenter extends BaseContract.BasePresenter<CarReleasedContract.View> {

    }

}
