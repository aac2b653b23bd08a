/*
 * Pairs the operating-license screen with its presenter: the presenter receives vehicle number,
 * name, a millisecond date range and three image files, and tells the view when every save has
 * finished.
 */
package cn.lorrilia.anyuan.ui.mine.info.operatingLicense;

import cn.lorrilia.baselibrary.base.BaseContract;

import java.io.File;

public interface OperationLicenseContract {
    interface View extends BaseContract.BaseView {
        void saveComplete();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void saveCarLicense(String carNum, String name, long startTime, long endTime, File mainFile, File secondFile, File yearRecordFile);
    }
}
