/*
 * Pairs the learning summary view with its presenter. The presenter takes a request bean, and the
 * server reply comes back through requestComplete.
 */
package cn.lorrilia.anyuan.ui.train;

import cn.lorrilia.anyuan.model.LearnInfoRequestBean;
import cn.lorrilia.anyuan.model.LearnInfoResponseData;
import cn.lorrilia.baselibrary.base.BaseContract;

public interface LearnInfoContract {
    interface View extends BaseContract.BaseView{

        void requestComplete(LearnInfoResponseData data);
    }

    interface Presenter extends BaseContract.BasePresenter<View>{

        void requestQuestions(LearnInfoRequestBean bean);

    }

}
