/*
 * Pairs the phone-binding screen with its presenter; each of the presenter's three requests
 * reports back through the matching View callback.
 */
package cn.lorrilia.anyuan.ui.login;

import cn.lorrilia.anyuan.model.UserBean;
import cn.lorrilia.baselibrary.base.BaseContract;

public interface BindPhoneNumContract {

    interface View extends BaseContract.BaseView {

        void sendCodeComplete();

        void registerComplete(UserBean bean);

        /**
         * available is true when the check succeeded and false on any error.
         */
        void checkPhoneRegisterComplete(boolean available);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        void sendCode(String phone);

        void doRegister(String mobile, String password, String code, String unionId, String nickname, String sex, String headimgurl);

        void checkPhoneRegister(String phone);
    }
}
