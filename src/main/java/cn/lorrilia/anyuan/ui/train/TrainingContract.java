/*
 * Defines how the training screen and its presenter talk: the presenter loads questions, saves
 * learning records and fetches saved learning time, and the View methods receive the loaded
 * questions and the saved training records.
 */
package cn.lorrilia.anyuan.ui.train;

import cn.lorrilia.anyuan.model.TrainQuestionBean;
import cn.lorrilia.anyuan.model.TrainRecordBean;
import cn.lorrilia.baselibrary.base.BaseContract;

public interface TrainingContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void requestQuestions(String trainCode);

        void updateTrainRecord(TrainRecordBean trainRecordBean);

        void requestLearningTime(String userCode, String trainCode);
    }

    interface View extends BaseContract.BaseView {
        void requestComplete(TrainQuestionBean trainQuestionBean);

        void learningTimeComplete(TrainRecordBean trainRecordBean);

        void updateTimeComplete(TrainRecordBean trainRecordBean);
    }
}
