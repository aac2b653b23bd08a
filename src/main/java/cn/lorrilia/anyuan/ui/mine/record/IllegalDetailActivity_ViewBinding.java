/*
 * Binds the recyclerView view of the activity's layout to its mRecyclerView field, and drops that
 * reference on unbind. The constructor taking only the activity reads the window's decor view, so
 * it must be called after the layout is set.
 */
package cn.lorrilia.anyuan.ui.mine.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorrilia.anyuan.R;

public class IllegalDetailActivity_ViewBinding implements Unbinder {
    private IllegalDetailActivity target;

    @UiThread
    public IllegalDetailActivity_ViewBinding(IllegalDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IllegalDetailActivity_ViewBinding(IllegalDetailActivity target, View source) {
        this.target = target;

        // Throws if recyclerView is absent or is not a RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IllegalDetailActivity target = this.target;
        // Throws on a second call, because the first unbind has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
