package cn.lorrilia.anyuan.ui.mine.info;

import cn.lorrilia.baselibrary.base.BaseContract;

import java.io.File;

/**
 * Pairs the driver license form view with its presenter.
 */
public interface DriverLicenseContract {
    /**
     * saveComplete is called once a save has succeeded.
     */
    interface View extends BaseContract.BaseView {

        /**
         * 保存成功
         */
        void saveComplete();
    }

    /**
     * saveCarLicense also sends the qualification fields, while saveCarLicense2 sends only the
     * driver license. The times are epoch millis from the picker.
     */
    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * 提交
         *
         * @param userId         用户ID
         * @param name           名字
         * @param carNum         准驾车型
         * @param startTime      开始时间
         * @param endTime        结束时间
         * @param mainFile       正面图片
         * @param secondFile     反面图片
         * @param carNum2        资格证：准驾车型
         * @param startTime2     资格证：开始时间
         * @param endTime2       资格证：结束时间
         * @param mainFileQ      资格证：图片
         */
        void saveCarLicense(int userId, String name, String carNum, long startTime, long endTime,
                            File mainFile, File secondFile, String carNum2,
                            long startTime2, long endTime2, File mainFileQ);

        /**
         * 提交
         *
         * @param userId     用户ID
         * @param name       名字
         * @param carNum     准驾车型
         * @param startTime  开始时间
         * @param endTime    结束时间
         * @param mainFile   正面图片
         * @param secondFile 反面图片
         */
        void saveCarLicense2(int userId, String name, String carNum, long startTime, long endTime,
                             File mainFile, File secondFile);
    }
}
