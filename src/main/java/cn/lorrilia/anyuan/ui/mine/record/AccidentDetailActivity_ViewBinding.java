/*
 * Connects AccidentDetailActivity's two RecyclerView fields to views in its layout and clears them
 * again. The one-argument constructor searches the window's decor view, so it works only after the
 * activity's content view is set. unbind may run only once.
 */
package cn.lorrilia.anyuan.ui.mine.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorrilia.anyuan.R;

public class AccidentDetailActivity_ViewBinding implements Unbinder {
    private AccidentDetailActivity target;

    @UiThread
    public AccidentDetailActivity_ViewBinding(AccidentDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccidentDetailActivity_ViewBinding(AccidentDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
        // RecyclerView; the quoted field name appears in that error.
        target.mInfoRecyclerView = Utils.findRequiredViewAsType(source, R.id.info_recyclerView, "field 'mInfoRecyclerView'", RecyclerView.class);
        target.mImageRecyclerView = Utils.findRequiredViewAsType(source, R.id.image_recyclerView, "field 'mImageRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AccidentDetailActivity target = this.target;
        // A second unbind fails here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding its views after unbinding.
        target.mInfoRecyclerView = null;
        target.mImageRecyclerView = null;
    }
}
