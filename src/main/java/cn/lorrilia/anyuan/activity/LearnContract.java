/*
 * Declares the presenter and view roles of the training-test screen: the presenter requests items
 * for a user code, and the view receives the parsed LearnBean.
 */
package cn.lorrilia.anyuan.activity;

import cn.lorrilia.anyuan.model.LearnBean;
import cn.lorrilia.baselibrary.base.BaseContract;

public class LearnContract {

    interface Presenter extends BaseContract.BasePresenter<LearnContract.View> {
        void requestItem(String userCode);
    }

    interface View extends BaseContract.BaseView {
        void doFinish(LearnBean learnBean);
    }

}
