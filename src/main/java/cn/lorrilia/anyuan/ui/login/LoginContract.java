/*
 * The login presenter takes a phone and a password. The view is handed the resulting user so it
 * can complete the login.
 */
package cn.lorrilia.anyuan.ui.login;

import cn.lorrilia.anyuan.model.UserBean;
import cn.lorrilia.baselibrary.base.BaseContract;

public interface LoginContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * 登录
         */
        void doLogin(String phone, String password);
    }

    interface View extends BaseContract.BaseView {
        void doLoginFinish(UserBean userBean);
    }
}
