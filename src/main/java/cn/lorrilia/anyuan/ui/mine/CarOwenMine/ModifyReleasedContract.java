package cn.lorrilia.anyuan.ui.mine.CarOwenMine;

import cn.lorrilia.baselibrary.base.BaseContract;

public interface ModifyReleasedContract {

    interface View extends BaseContract.BaseView {
        void modifyFinish();

        void deleteFinish();
    }

    interface Presenter extends BaseContract.BasePresenter<ModifyReleasedContract.View> {

        /**
         * startTime is the formatted display text and carNum is the count as text. fromAddress is
         * the start address and target is the destination.
         */
        void modifyPublished(int id, String mobile, String startTime, String carNum, String fromAddress, String target, String userCode);

        void deletePublished(int id, String mobile, String startTime, String carNum, String fromAddress, String target, String userCode);
    }

}
