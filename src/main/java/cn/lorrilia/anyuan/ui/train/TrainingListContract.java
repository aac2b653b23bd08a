/*
 * Empty presenter and view contracts for the training list screen.
 */
package cn.lorrilia.anyuan.ui.train;

import cn.lorrilia.baselibrary.base.BaseContract;

public interface TrainingListContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
    }

    interface View extends BaseContract.BaseView {
    }
}
