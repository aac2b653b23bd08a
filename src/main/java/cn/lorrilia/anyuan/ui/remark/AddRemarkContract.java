/*
 * Pairs the add-remark view, told through finished() that a save succeeded, with a presenter that
 * saves remark text for a user code.
 */
package cn.lorrilia.anyuan.ui.remark;

import cn.lorrilia.baselibrary.base.BaseContract;

public interface AddRemarkContract {
    interface View extends BaseContract.BaseView {

        void finished();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        void saveRemarked(String content,String user_code);
    }
}
