/*
 * Binds the duration text view of the training intro activity and sends start-button clicks to its
 * onViewClicked. unbind clears the field and the listener, and it throws if it has already run.
 */
package cn.lorrilia.anyuan.ui.train;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lorrilia.anyuan.R;

public class StartTrainingActivity_ViewBinding implements Unbinder {
    private StartTrainingActivity target;

    private View tvStartView;

    @UiThread
    public StartTrainingActivity_ViewBinding(StartTrainingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StartTrainingActivity_ViewBinding(final StartTrainingActivity target, View source) {
        this.target = target;

        View view;
        // Throws if tv_duration is missing or is not a TextView.
        target.mTvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mTvDuration'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_start, "method 'onViewClicked'");
        tvStartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        StartTrainingActivity target = this.target;
        // Nulling target first marks the bindings as released, so a repeated call reaches the
        // exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvDuration = null;

        // Detaching the listener releases the anonymous class's reference to the activity.
        tvStartView.setOnClickListener(null);
        tvStartView = null;
    }
}
