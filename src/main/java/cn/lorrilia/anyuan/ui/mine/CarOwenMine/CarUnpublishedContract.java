package cn.lorrilia.anyuan.ui.mine.CarOwenMine;

import cn.lorrilia.baselibrary.base.BaseContract;

public interface CarUnpublishedContract {

    interface View extends BaseContract.BaseView {

        /**
         * Called once the publish request succeeds.
         */
        void finished();

    }

    interface Presenter extends BaseContract.BasePresenter<CarUnpublishedContract.View> {

        /**
         * Takes the raw strings from the form. userCode is the publishing user's code.
         */
        void savePublished(String phone, String time, String num,
                           String start, String release, String userCode);

    }

}
