/*
 * Pairs the training page's requests with the activity's callbacks: View holds the handlers for
 * question lists, learned-time replies, record updates, the quit upload and the image upload, and
 * Presenter holds the requests the activity makes.
 */
package cn.lorrilia.anyuan.ui.train;

import cn.lorrilia.anyuan.model.ChooseAnswerBean;
import cn.lorrilia.anyuan.model.TrainQuestionBean;
import cn.lorrilia.anyuan.model.TrainRecordBean;
import cn.lorrilia.baselibrary.base.BaseContract;

import java.util.List;

public interface TrainingPagerContract {

    interface View extends BaseContract.BaseView {
        /**
         * Receives the question lists that the activity turns into pages and that start the
         * countdown.
         */
        void requestComplete(TrainQuestionBean trainQuestionBean);

        void learningTimeComplete(TrainRecordBean trainRecordBean);

        /**
         * Reply to requestLearningTimeOnResume. It only restarts the countdown.
         */
        void learningTimeOnResumeComplete(TrainRecordBean trainRecordBean);

        /** 更新培训记录完毕 */
        void updateTimeComplete(TrainRecordBean trainRecordBean);

        /** 上传选择的信息完毕之后 */
        void doThingsCompleteOnQuit();

        /** 上传图片完毕 */
        void onUploadSmallImageSucceed(String url);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /** 获取题库 */
        void requestQuestions(String userCode, String trainCode);

        /** 获取培训时间 */
        void requestLearningTime(String userCode, String trainCode);

        /**
         * Called from every onResume with the same user and training codes as requestLearningTime,
         * so the learned time is refreshed after the page comes back.
         */
        void requestLearningTimeOnResume(String userCode, String trainCode);

        /** 上传培训记录 */
        void updateTrainRecord(TrainRecordBean record);

        /** 点击退出 上传最终选择的选项与培训记录 */
        void doThingOnQuit(List<ChooseAnswerBean> list, TrainRecordBean recordBean);
    }
}
