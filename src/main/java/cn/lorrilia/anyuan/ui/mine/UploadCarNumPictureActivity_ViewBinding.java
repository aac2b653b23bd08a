/*
 * Connects the activity's image view and commit button fields to views found under a root view,
 * and routes clicks on the commit button and on the frame view to onViewClicked, which tells them
 * apart by id. Each clickable view gets its own debouncing listener. The clickable views are kept
 * here so that unbind can clear both the activity's fields and these listeners.
 */
package cn.lorrilia.anyuan.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lorrilia.anyuan.R;

public class UploadCarNumPictureActivity_ViewBinding implements Unbinder {

    private UploadCarNumPictureActivity target;

    private View tvCommitView;
    private View flDriverLicenseMainView;

    @UiThread
    public UploadCarNumPictureActivity_ViewBinding(UploadCarNumPictureActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UploadCarNumPictureActivity_ViewBinding(final UploadCarNumPictureActivity target, View source) {
        this.target = target;
        target.mIvCarNum = Utils.findRequiredViewAsType(source, R.id.iv_car_num, "field 'mIvCarNum'", ImageView.class);
        // One lookup serves both the field and the click binding. The description string is used
        // in the error if the view is missing or has the wrong type.
        View view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onViewClicked'");
        target.mTvCommit = Utils.castView(view, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
        tvCommitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_driver_license_main, "method 'onViewClicked'");
        flDriverLicenseMainView = view;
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
        UploadCarNumPictureActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mIvCarNum = null;
        target.mTvCommit = null;

        // Removing the listeners drops the references to the activity that the anonymous listeners
        // hold.
        tvCommitView.setOnClickListener(null);
        tvCommitView = null;
        flDriverLicenseMainView.setOnClickListener(null);
        flDriverLicenseMainView = null;
    }
}
