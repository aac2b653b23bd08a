/*
 * Binds OperatingLicenseActivity's annotated fields to views found under a source view, and routes
 * the back view's clicks to onViewClicked; unbind reverses both. The one-argument constructor uses
 * the window's decor view as the source, so the layout must already be set or the required lookups
 * fail.
 */
package cn.lorrilia.anyuan.ui.mine.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lorrilia.anyuan.R;

public class OperatingLicenseActivity_ViewBinding implements Unbinder {
    private OperatingLicenseActivity target;

    /**
     * Kept only so unbind can remove the click listener installed on it.
     */
    private View tvBackView;

    @UiThread
    public OperatingLicenseActivity_ViewBinding(OperatingLicenseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OperatingLicenseActivity_ViewBinding(final OperatingLicenseActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup is required: a missing id or a view of the wrong type fails here, and the
        // string names the field in that failure message.
        target.mIvPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'mIvPicture'", ImageView.class);
        target.mLlCarLicense = Utils.findRequiredViewAsType(source, R.id.ll_car_license, "field 'mLlCarLicense'", LinearLayout.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
        target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
        target.mIvPicture2 = Utils.findRequiredViewAsType(source, R.id.iv_picture2, "field 'mIvPicture2'", ImageView.class);
        target.mIvPicture3 = Utils.findRequiredViewAsType(source, R.id.iv_picture3, "field 'mIvPicture3'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
        tvBackView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // on back calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OperatingLicenseActivity target = this.target;
        // target is cleared before the fields, so a second unbind hits this null check and throws
        // instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvPicture = null;
        target.mLlCarLicense = null;
        target.mTvName = null;
        target.mTvStartTime = null;
        target.mTvEndTime = null;
        target.mIvPicture2 = null;
        target.mIvPicture3 = null;

        tvBackView.setOnClickListener(null);
        tvBackView = null;
    }
}
