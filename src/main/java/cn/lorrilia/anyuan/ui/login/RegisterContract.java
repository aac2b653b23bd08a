/*
 * Pairs each registration request with the view callback that reports it: sendCode with
 * sendCodeComplete, doRegister with registerComplete, checkPhoneRegister with
 * checkPhoneRegisterComplete, and getAgreementRegister with getAgreement.
 */
package cn.lorrilia.anyuan.ui.login;

import cn.lorrilia.anyuan.model.RegisterAgreementBean;
import cn.lorrilia.baselibrary.base.BaseContract;

import java.util.List;

public interface RegisterContract {
    interface Presenter extends BaseContract.BasePresenter<View> {

        void sendCode(String phone);

        /**
         * password is sent as given; RegisterActivity passes the MD5 hex digest, not the typed
         * text.
         */
        void doRegister(int type, String phone, String password, String code);

        void checkPhoneRegister(String phone);

        void getAgreementRegister();
    }

    interface View extends BaseContract.BaseView {

        void sendCodeComplete();

        void registerComplete();

        /**
         * true means the phone may be used for a new account; false means it is taken or the check
         * failed.
         */
        void checkPhoneRegisterComplete(boolean available);

        void getAgreement(List<RegisterAgreementBean> list);
    }
}
