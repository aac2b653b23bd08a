/*
 * Declares the change-password view and presenter: the presenter takes a phone number with the old
 * and new passwords, and the view is told when the change is done.
 */
package cn.lorrilia.anyuan.ui.setting;

import cn.lorrilia.baselibrary.base.BaseContract;

public interface ChangePasswordContract {

    interface View extends BaseContract.BaseView {
        void changePasswordFinish();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void changePassword(String phone, String oldPassword, String newPassword);
    }
}
