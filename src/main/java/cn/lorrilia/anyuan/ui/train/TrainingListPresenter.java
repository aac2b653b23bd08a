/*
 * Presenter for the training list screen; it only hands its lifecycle owner to BasePresenter and
 * adds no behaviour.
 */
package cn.lorrilia.anyuan.ui.train;

import android.arch.lifecycle.LifecycleOwner;

import cn.lorrilia.baselibrary.base.BasePresenter;

public class TrainingListPresenter extends BasePresenter<TrainingListContract.View>
        implements TrainingListContract.Presenter {

    /**
     * Package-private, so only classes in this package, such as TrainingListActivity, can create
     * it.
     */
    TrainingListPresenter(LifecycleOwner owner) {
        super(owner);
    }
}
