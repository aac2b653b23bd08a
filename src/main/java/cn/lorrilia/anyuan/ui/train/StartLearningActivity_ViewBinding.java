/*
 * Connects the practice entry screen's start button to its no-argument onViewClicked handler and
 * binds no fields. It keeps the button so unbind can remove the listener; a second unbind throws.
 */
package cn.lorrilia.anyuan.ui.train;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lorrilia.anyuan.R;

public class StartLearningActivity_ViewBinding implements Unbinder {
    private StartLearningActivity target;

    private View tvStartView;

    @UiThread
    public StartLearningActivity_ViewBinding(StartLearningActivity target) {
        // The decor view serves as the root, so the button is searched for across the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StartLearningActivity_ViewBinding(final StartLearningActivity target, View source) {
        this.target = target;

        View view;
        // Throws if tv_start is missing from the layout; the description string is used only in
        // that error message.
        view = Utils.findRequiredView(source, R.id.tv_start, "method 'onViewClicked'");
        tvStartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is dropped because the handler takes no argument.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        StartLearningActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        tvStartView.setOnClickListener(null);
        tvStartView = null;
    }
}
