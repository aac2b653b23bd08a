/*
 * Fills the activity's listview field from the listview view in its layout and empties it again on
 * unbind. Without a source view, the search starts at the window's decor view, so setContentView
 * must have run first.
 */
package cn.lorrilia.anyuan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorrilia.anyuan.R;

public class PreviousLearnActivity_ViewBinding implements Unbinder {
    private PreviousLearnActivity target;

    @UiThread
    public PreviousLearnActivity_ViewBinding(PreviousLearnActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PreviousLearnActivity_ViewBinding(PreviousLearnActivity target, View source) {
        this.target = target;

        // Throws if listview is absent or is not a ListView.
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PreviousLearnActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the field makes any later unbind throw instead of touching the
        // activity again.
        this.target = null;

        target.listview = null;
    }
}
