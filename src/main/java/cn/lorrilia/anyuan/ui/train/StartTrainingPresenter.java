/*
 * Presenter for the training intro screen that passes its lifecycle owner to the base class and
 * adds no requests.
 */
package cn.lorrilia.anyuan.ui.train;

import android.arch.lifecycle.LifecycleOwner;

import cn.lorrilia.baselibrary.base.BasePresenter;

public class StartTrainingPresenter extends BasePresenter<StartTrainingContract.View> implements StartTrainingContract.Presenter {

    StartTrainingPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }
}
