/*
 * Empty view and presenter interfaces that tie the training intro screen to its presenter.
 */
package cn.lorrilia.anyuan.ui.train;

import cn.lorrilia.baselibrary.base.BaseContract;

public interface StartTrainingContract {

    interface View extends BaseContract.BaseView {

    }

    interface Presenter extends BaseContract.BasePresenter<View> {

    }
}
