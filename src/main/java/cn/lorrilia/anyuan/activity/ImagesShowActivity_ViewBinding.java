/*
 * Looks up the view_pager view and stores it in the activity's mViewPager field, then clears that
 * field on unbind. The one-argument constructor searches the window's decor view, so the
 * activity's content view must already be set.
 */
package cn.lorrilia.anyuan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorrilia.anyuan.R;

public class ImagesShowActivity_ViewBinding implements Unbinder {
    private ImagesShowActivity target;

    @UiThread
    public ImagesShowActivity_ViewBinding(ImagesShowActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ImagesShowActivity_ViewBinding(ImagesShowActivity target, View source) {
        this.target = target;

        // Throws if view_pager is absent or is not a ViewPager.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImagesShowActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding is unbound only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
    }
}
