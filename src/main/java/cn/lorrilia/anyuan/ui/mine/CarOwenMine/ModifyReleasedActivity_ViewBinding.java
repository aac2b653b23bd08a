/*
 * Links ModifyReleasedActivity's fields to views found in a layout and routes clicks on five views
 * to its onViewClicked. The constructor looks up each required view by id, casts it to the field's
 * type, and keeps the clickable ones in mTimeView through mDeleteView so unbind can detach their
 * listeners. unbind then nulls the activity's fields and the saved views, and it can run only once
 * per binding.
 */
package cn.lorrilia.anyuan.ui.mine.CarOwenMine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lorrilia.anyuan.R;

public class ModifyReleasedActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null afterwards marks the binding as cleared.
     */
    private ModifyReleasedActivity target;

    private View mTimeView;
    private View mCarNumView;
    private View mModifyView;
    private View mCopyView;
    private View mDeleteView;

    @UiThread
    public ModifyReleasedActivity_ViewBinding(ModifyReleasedActivity target) {
        // Uses the activity's window decor view as the root, so every lookup searches the
        // activity's whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyReleasedActivity_ViewBinding(final ModifyReleasedActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails at once if the id is absent from the layout, so a layout that
        // drops any of these views breaks on opening rather than later on a null field.
        view = Utils.findRequiredView(source, R.id.tv_time, "field 'mTvTime' and method 'onViewClicked'");
        target.mTvTime = Utils.castView(view, R.id.tv_time, "field 'mTvTime'", TextView.class);
        mTimeView = view;
        // The debouncing listener drops a repeated tap that lands before the previous one has
        // finished dispatching, which keeps a fast double tap from opening two dialogs or pickers.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEtStartLocation = Utils.findRequiredViewAsType(source, R.id.et_start_location, "field 'mEtStartLocation'", EditText.class);
        target.mEtRelease = Utils.findRequiredViewAsType(source, R.id.edt_release, "field 'mEtRelease'", EditText.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'mEtPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.edt_car_num, "field 'mEtCarNum' and method 'onViewClicked'");
        target.mEtCarNum = Utils.castView(view, R.id.edt_car_num, "field 'mEtCarNum'", EditText.class);
        mCarNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_modify, "field 'mTvModify' and method 'onViewClicked'");
        target.mTvModify = Utils.castView(view, R.id.tv_modify, "field 'mTvModify'", TextView.class);
        mModifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLlBUtton = Utils.findRequiredViewAsType(source, R.id.ll_button, "field 'mLlBUtton'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_copy, "field 'mTvCopy' and method 'onViewClicked'");
        target.mTvCopy = Utils.castView(view, R.id.tv_copy, "field 'mTvCopy'", TextView.class);
        mCopyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Only the listener is attached here, since the activity declares no field for the delete
        // view; it is still stored so unbind can remove that listener.
        view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
        mDeleteView = view;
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
        ModifyReleasedActivity target = this.target;
        // A second unbind fails fast with this exception instead of clearing fields that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTime = null;
        target.mEtStartLocation = null;
        target.mEtRelease = null;
        target.mEtPhone = null;
        target.mEtCarNum = null;
        target.mTvModify = null;
        target.mLlBUtton = null;
        target.mTvCopy = null;

        // Listeners are removed before the saved references are dropped, so taps after unbinding
        // no longer reach the activity.
        mTimeView.setOnClickListener(null);
        mTimeView = null;
        mCarNumView.setOnClickListener(null);
        mCarNumView = null;
        mModifyView.setOnClickListener(null);
        mModifyView = null;
        mCopyView.setOnClickListener(null);
        mCopyView = null;
        mDeleteView.setOnClickListener(null);
        mDeleteView = null;
    }
}
