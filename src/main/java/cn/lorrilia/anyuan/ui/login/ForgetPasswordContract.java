/*
 * Pairs the password-reset presenter, which sends the SMS code and submits the new password, with
 * the two view callbacks it uses to report success.
 */
package cn.lorrilia.anyuan.ui.login;

import cn.lorrilia.baselibrary.base.BaseContract;

public interface ForgetPasswordContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * 发送验证码
         *
         * @param phone
         */
        void sendCode(String phone);

        /**
         * 修改密码
         */
        void doChangePsw(String phone, String password, String code);
    }

    interface View extends BaseContract.BaseView {
        /**
         * 发送成功
         */
        void sendCodeComplete();

        /**
         * 修改成功
         */
        void changePswComplete();
    }
}
