/*
 * Declares the view and presenter interfaces for the previous-training pager screen. The presenter
 * loads a user's learning time and questions for a training and stores a record. Each result comes
 * back to the screen through the matching view callback.
 */
package cn.lorrilia.anyuan.ui.train;

import cn.lorrilia.anyuan.model.TrainQuestionBean;
import cn.lorrilia.anyuan.model.TrainRecordBean;
import cn.lorrilia.baselibrary.base.BaseContract;

public interface PreviousTrainingPagerContract {

    interface View extends BaseContract.BaseView {

        /**
         * Receives the path string produced by an image upload.
         */
        void onUploadSmallImageSucceed(String smallImagePath);

        /**
         * 学习时间查询完毕
         */
        void learningTimeComplete(TrainRecordBean bean);

        void showQuestions(TrainQuestionBean questionBean);

        /**
         * 暂存复习记录完成回调
         */
        void updateTimeComplete(TrainRecordBean bean);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * Both codes are sent to the server as request parameters.
         */
        void requestData(String usercode,String traincode);

        /**
         * 暂存复习记录
         */
        void updateTrainRecord(TrainRecordBean bean);
    }
}
