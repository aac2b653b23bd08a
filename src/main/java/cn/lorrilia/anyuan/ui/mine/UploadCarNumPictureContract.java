/*
 * Pairs the presenter's save call (user code, new car and seat values, photo file) with the view's
 * success callback.
 */
package cn.lorrilia.anyuan.ui.mine;

import cn.lorrilia.baselibrary.base.BaseContract;

import java.io.File;

public interface UploadCarNumPictureContract {

    interface Presenter extends BaseContract.BasePresenter<View> {
        void saveBindCar(String userCode, String newCarNum, String newSeatNum, File carPic);
    }

    interface View extends BaseContract.BaseView {
        void saveBindCarComplete();
    }
}
