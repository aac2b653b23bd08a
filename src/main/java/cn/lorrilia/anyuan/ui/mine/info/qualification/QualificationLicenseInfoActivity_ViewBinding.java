/*
 * Connects QualificationLicenseInfoActivity's view fields and its two onViewClicked overloads to
 * views under a root view, and detaches them in unbind. The image view is found once, cast to
 * ImageView for mIvMain and given a debounced listener that calls onViewClicked(View). The back
 * view gets a listener that calls the no-argument overload. Both clickable views are kept here so
 * unbind can remove their listeners after it clears the target and nulls the activity's fields.
 */
package cn.lorrilia.anyuan.ui.mine.info.qualification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lorrilia.anyuan.R;

public class QualificationLicenseInfoActivity_ViewBinding implements Unbinder {
  private QualificationLicenseInfoActivity target;

  private View view2131230937;

  private View view2131231185;

  @UiThread
  public QualificationLicenseInfoActivity_ViewBinding(QualificationLicenseInfoActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QualificationLicenseInfoActivity_ViewBinding(final QualificationLicenseInfoActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_main, "field 'mIvMain' and method 'onViewClicked'");
    target.mIvMain = Utils.castView(view, R.id.iv_main, "field 'mIvMain'", ImageView.class);
    view2131230937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    view2131231185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument overload, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QualificationLicenseInfoActivity target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.mIvMain = null;

    view2131230937.setOnClickListener(null);
    view2131230937 = null;
    view2131231185.setOnClickListener(null);
    view2131231185 = null;
  }
}
