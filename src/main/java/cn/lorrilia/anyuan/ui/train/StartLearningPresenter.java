/*
 * Presenter for the practice entry screen that passes its lifecycle owner to the base class and
 * adds no requests.
 */
package cn.lorrilia.anyuan.ui.train;

import android.arch.lifecycle.LifecycleOwner;

import cn.lorrilia.baselibrary.base.BasePresenter;

public class StartLearningPresenter extends BasePresenter<StartLearningContract.View> implements StartLearningContract.Presenter {

    StartLearningPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }
}
