/*
 * Wires MineAgreementActivity to its layout: looks up the two title TextViews, stores them in the
 * activity's fields, and routes clicks on either one to the activity's single onViewClicked
 * handler. The clicked views are also kept here so that unbind can detach their listeners and drop
 * every reference set up in the constructor.
 */
package cn.lorrilia.anyuan.ui.mine.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lorrilia.anyuan.R;

public class MineAgreementActivity_ViewBinding implements Unbinder {
    private MineAgreementActivity target;

    private View view2131231269;
    private View view2131231270;

    @UiThread
    public MineAgreementActivity_ViewBinding(MineAgreementActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set before this runs or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineAgreementActivity_ViewBinding(final MineAgreementActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, and the quoted text names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.tv_title1, "field 'mTvTitle' and method 'onViewClicked'");
        target.mTvTitle = Utils.castView(view, R.id.tv_title1, "field 'mTvTitle'", TextView.class);
        view2131231269 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_title2, "field 'mTvTitleTwo' and method 'onViewClicked'");
        target.mTvTitleTwo = Utils.castView(view, R.id.tv_title2, "field 'mTvTitleTwo'", TextView.class);
        view2131231270 = view;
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
        MineAgreementActivity target = this.target;
        // A second unbind call throws here, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvTitleTwo = null;

        view2131231269.setOnClickListener(null);
        view2131231269 = null;
        view2131231270.setOnClickListener(null);
        view2131231270 = null;
    }
}
