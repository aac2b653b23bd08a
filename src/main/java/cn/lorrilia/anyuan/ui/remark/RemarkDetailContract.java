/*
 * Pairs the remark detail view, told when a modify or delete has finished, with a presenter that
 * changes a remark's text or deletes it by its numeric id.
 */
package cn.lorrilia.anyuan.ui.remark;

import cn.lorrilia.baselibrary.base.BaseContract;

public interface RemarkDetailContract {
    interface View extends BaseContract.BaseView {

        void modifyFinish();

        void deleteFinish();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        void modifyRemark(String text, int id,String user_code);

        void deleteRemark(int id);
    }
}
