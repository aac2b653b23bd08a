/*
 * Presenter for the past-questions pager; it only passes the lifecycle owner to BasePresenter, and
 * its requestQuestions does nothing.
 */
package cn.lorrilia.anyuan.ui.train;

import android.arch.lifecycle.LifecycleOwner;

import cn.lorrilia.baselibrary.base.BasePresenter;

public class PreviousLearningPagerPresenter
        extends BasePresenter<LearningPagerContract.View>
        implements LearningPagerContract.Presenter {

    PreviousLearningPagerPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public void requestQuestions() {

    }
}
