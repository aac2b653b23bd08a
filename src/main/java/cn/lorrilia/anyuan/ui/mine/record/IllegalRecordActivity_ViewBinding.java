/*
 * Connects IllegalRecordActivity's two total TextViews to the layout and releases them again. The
 * one-argument constructor looks them up under the window's decor view. findRequiredViewAsType
 * throws if an id is absent or its view is not a TextView.
 */
package cn.lorrilia.anyuan.ui.mine.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorrilia.anyuan.R;

public class IllegalRecordActivity_ViewBinding implements Unbinder {
    private IllegalRecordActivity target;

    @UiThread
    public IllegalRecordActivity_ViewBinding(IllegalRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IllegalRecordActivity_ViewBinding(IllegalRecordActivity target, View source) {
        this.target = target;

        target.mTvMoneyTotal = Utils.findRequiredViewAsType(source, R.id.tv_money_total, "field 'mTvMoneyTotal'", TextView.class);
        target.mTvScoreTotal = Utils.findRequiredViewAsType(source, R.id.tv_score_total, "field 'mTvScoreTotal'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IllegalRecordActivity target = this.target;
        // Bindings can be cleared only once; a second unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding its views after unbinding.
        target.mTvMoneyTotal = null;
        target.mTvScoreTotal = null;
    }
}
