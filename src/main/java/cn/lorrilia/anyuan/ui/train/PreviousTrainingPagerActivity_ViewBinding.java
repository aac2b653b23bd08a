/*
 * Binds the previous-training pager activity's views and click handlers by looking them up under a
 * root view, and undoes that binding on unbind. The constructor fills the activity's four view
 * fields and sends clicks on the next and previous text views to one onViewClicked(View) handler.
 * It keeps those two views so unbind can detach their listeners. unbind clears the fields and
 * listeners once and rejects a second call.
 */
package cn.lorrilia.anyuan.ui.train;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lorrilia.anyuan.R;

public class PreviousTrainingPagerActivity_ViewBinding implements Unbinder {
    private PreviousTrainingPagerActivity target;

    private View tvNextView;
    private View tvPreviousView;

    @UiThread
    public PreviousTrainingPagerActivity_ViewBinding(PreviousTrainingPagerActivity target) {
        // The one-argument form uses the window's decor view as the root, so lookups search the
        // whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PreviousTrainingPagerActivity_ViewBinding(final PreviousTrainingPagerActivity target, View source) {
        this.target = target;

        View view;
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mTvComplete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'mTvComplete'", TextView.class);
        // findRequiredView throws if the id is absent under the root; the description string names
        // the field and method for that error message.
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onViewClicked'");
        target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
        tvNextView = view;
        // Both buttons share one handler, which receives the clicked view as its argument so it
        // can tell them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_previous, "field 'mTvPrevious' and method 'onViewClicked'");
        target.mTvPrevious = Utils.castView(view, R.id.tv_previous, "field 'mTvPrevious'", TextView.class);
        tvPreviousView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PreviousTrainingPagerActivity target = this.target;
        // A null target means unbind already ran, so a repeated call fails with an exception
        // instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mTvComplete = null;
        target.mTvNext = null;
        target.mTvPrevious = null;

        // Removing the listeners drops the anonymous classes' references to the activity, and
        // nulling the views releases them.
        tvNextView.setOnClickListener(null);
        tvNextView = null;
        tvPreviousView.setOnClickListener(null);
        tvPreviousView = null;
    }
}
