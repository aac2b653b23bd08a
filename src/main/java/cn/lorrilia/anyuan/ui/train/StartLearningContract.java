/*
 * Empty view and presenter interfaces that tie the practice entry screen to its presenter.
 */
package cn.lorrilia.anyuan.ui.train;

import cn.lorrilia.baselibrary.base.BaseContract;

public interface StartLearningContract {

    interface View extends BaseContract.BaseView {

    }

    interface Presenter extends BaseContract.BasePresenter<View> {

    }
}
