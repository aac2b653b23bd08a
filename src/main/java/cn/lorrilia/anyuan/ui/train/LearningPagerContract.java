/*
 * Pairs the quiz screen with its presenter. requestQuestions takes no arguments, and the loaded
 * question set comes back through requestComplete.
 */
package cn.lorrilia.anyuan.ui.train;

import cn.lorrilia.anyuan.model.TrainQuestionBean;
import cn.lorrilia.baselibrary.base.BaseContract;

public interface LearningPagerContract {
    interface View extends BaseContract.BaseView{

        void requestComplete(TrainQuestionBean bean);
    }

    interface Presenter extends BaseContract.BasePresenter<View>{

        void requestQuestions();

    }
}
