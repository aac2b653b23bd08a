/*
 * Presenter for the message tab; it has no logic of its own and only hands the lifecycle owner to
 * BasePresenter.
 */
package cn.lorrilia.anyuan.ui.message;

import android.arch.lifecycle.LifecycleOwner;

import cn.lorrilia.baselibrary.base.BasePresenter;

public class MessagePresenter extends BasePresenter<MessageContract.View> implements MessageContract.Presenter {

    MessagePresenter(LifecycleOwner owner) {
        super(owner);
    }
}
