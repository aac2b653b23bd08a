/*
 * Holds the agreement screen's presenter, which only hands its lifecycle owner to BasePresenter;
 * the activity loads the page itself.
 */
package cn.lorrilia.anyuan.ui.login;

import android.arch.lifecycle.LifecycleOwner;

import cn.lorrilia.baselibrary.base.BasePresenter;

public class RegisterAgreementPresenter extends BasePresenter<RegisterAgreementContract.View> implements RegisterAgreementContract.Presenter {

    RegisterAgreementPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }
}
