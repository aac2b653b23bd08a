/*
 * Connects AddMaintainRecordActivity to its layout. It finds the invoice image, the submit and
 * time TextViews and the three input fields, stores them in the activity's fields, and sends
 * clicks on the first three to onViewClicked. Only those three clickable views are also held here,
 * because unbind has to remove their listeners. The EditTexts get no listener, so unbind only
 * clears their fields.
 */
package cn.lorrilia.anyuan.ui.mine.record.maintain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lorrilia.anyuan.R;

public class AddMaintainRecordActivity_ViewBinding implements Unbinder {
    private AddMaintainRecordActivity target;

    private View view2131230935;
    private View view2131231198;
    private View view2131231263;

    @UiThread
    public AddMaintainRecordActivity_ViewBinding(AddMaintainRecordActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddMaintainRecordActivity_ViewBinding(final AddMaintainRecordActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_invoice, "field 'mIvInvoice' and method 'onViewClicked'");
        target.mIvInvoice = Utils.castView(view, R.id.iv_invoice, "field 'mIvInvoice'", ImageView.class);
        view2131230935 = view;
        // DebouncingOnClickListener ignores further clicks on any bound view until the main thread
        // runs the re-enable it posts after the first click, which filters out double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onViewClicked'");
        target.mTvCommit = Utils.castView(view, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
        view2131231198 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType finds and casts in one step. It throws if the id is missing or
        // the view has a different type.
        target.mEtCarNum = Utils.findRequiredViewAsType(source, R.id.et_car_num, "field 'mEtCarNum'", EditText.class);
        target.mEtDistance = Utils.findRequiredViewAsType(source, R.id.et_distance, "field 'mEtDistance'", EditText.class);
        target.mEtTimes = Utils.findRequiredViewAsType(source, R.id.et_times, "field 'mEtTimes'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_time, "field 'mTvTime' and method 'onViewClicked'");
        target.mTvTime = Utils.castView(view, R.id.tv_time, "field 'mTvTime'", TextView.class);
        view2131231263 = view;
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
        AddMaintainRecordActivity target = this.target;
        // Calling unbind a second time throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvInvoice = null;
        target.mTvCommit = null;
        target.mEtCarNum = null;
        target.mEtDistance = null;
        target.mEtTimes = null;
        target.mTvTime = null;

        // Listeners are removed from the stored views so they no longer call back into the
        // activity.
        view2131230935.setOnClickListener(null);
        view2131230935 = null;
        view2131231198.setOnClickListener(null);
        view2131231198 = null;
        view2131231263.setOnClickListener(null);
        view2131231263 = null;
    }
}
