/*
 * Finds the views of TrainingActivity by id, assigns them to its fields and routes clicks on the
 * previous and next buttons to onViewClicked; unbind reverses all of this.
 */
package cn.lorrilia.anyuan.ui.train;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lorrilia.anyuan.R;

public class TrainingActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind; a null target marks the binding as already released.
     */
    private TrainingActivity target;

    /**
     * Kept so unbind can remove the previous button's click listener; view2131231233 does the same
     * for the next button.
     */
    private View view2131231246;
    private View view2131231233;

    @UiThread
    public TrainingActivity_ViewBinding(TrainingActivity target) {
        // Uses the window's decor view as the root for the id lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TrainingActivity_ViewBinding(final TrainingActivity target, View source) {
        this.target = target;

        View view;
        // The required-view lookups throw when an id is missing or has the wrong type, and the
        // quoted text names the field in that error.
        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_previous, "field 'mTvPrevious' and method 'onViewClicked'");
        target.mTvPrevious = Utils.castView(view, R.id.tv_previous, "field 'mTvPrevious'", TextView.class);
        view2131231246 = view;
        // DebouncingOnClickListener drops rapid repeated clicks before doClick forwards the click
        // to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onViewClicked'");
        target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
        view2131231233 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mTvTimeDownMinute = Utils.findRequiredViewAsType(source, R.id.tv_time_down_minute, "field 'mTvTimeDownMinute'", TextView.class);
        target.mTvTimeDownMills = Utils.findRequiredViewAsType(source, R.id.tv_time_down_mills, "field 'mTvTimeDownMills'", TextView.class);
        target.mTvComplete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'mTvComplete'", TextView.class);
        target.mLlTimerDown = Utils.findRequiredViewAsType(source, R.id.ll_timer_down, "field 'mLlTimerDown'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TrainingActivity target = this.target;
        // A second unbind call throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvNum = null;
        target.mTvPrevious = null;
        target.mTvNext = null;
        target.mTvTimeDownMinute = null;
        target.mTvTimeDownMills = null;
        target.mTvComplete = null;
        target.mLlTimerDown = null;

        // Removing the listeners drops the views' references to the activity held through those
        // listeners.
        view2131231246.setOnClickListener(null);
        view2131231246 = null;
        view2131231233.setOnClickListener(null);
        view2131231233 = null;
    }
}
