/*
 * Pairs the save call (user code, nickname, sex, avatar file) with the success callback that
 * receives the saved logo, nickname and sex.
 */
package cn.lorrilia.anyuan.ui.mine;

import cn.lorrilia.baselibrary.base.BaseContract;

import java.io.File;

public interface UserInfoContract {

    interface Presenter extends BaseContract.BasePresenter<View> {
        void saveUserInfo(String userCode, String nickname, String sex, File logo);
    }

    interface View extends BaseContract.BaseView {
        void saveComplete(String logo, String nickname, String sex);
    }
}
