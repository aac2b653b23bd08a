/*
 * Pairs the presenter call that saves a certificate number, validity range and image for a user id
 * with saveComplete, the view callback the presenter invokes on success.
 */
package cn.lorrilia.anyuan.ui.mine.info.qualification;

import cn.lorrilia.baselibrary.base.BaseContract;

import java.io.File;

public interface QualificationLicenseContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        public void saveCarLicense(int userId, String certNumber, long startTime, long endTime, File imageFile);
    }

    interface View extends BaseContract.BaseView {
        void saveComplete();
    }
}
