/*
 * Pairs the detail screen with its presenter: the presenter fetches by car number, and the view
 * receives either a license record to show or an empty state.
 */
package cn.lorrilia.anyuan.ui.mine.info.drivingLicense;

import cn.lorrilia.anyuan.model.DriviingLicenseInfoBean;
import cn.lorrilia.baselibrary.base.BaseContract;

public interface DrivingLicenseInfoContract {
    interface View extends BaseContract.BaseView {
        void showCarInfo(DriviingLicenseInfoBean bean);

        void showEmptyInfo();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void requestInfo(String newCarNum);
    }
}
