/*
 * Connects QualificationLicenseActivity's annotated fields and its onViewClicked handler to views
 * found under a root view, and undoes that in unbind. The constructor looks up each required view
 * by id, casts it to the field's type and stores it on the target. Each of the four clickable
 * views gets a DebouncingOnClickListener that forwards to target.onViewClicked, and is kept in a
 * field here so unbind can remove its listener. unbind clears the target first, then nulls every
 * field on the activity and detaches the listeners, so later clicks no longer reach the activity.
 */
package cn.lorrilia.anyuan.ui.mine.info.qualification;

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

public class QualificationLicenseActivity_ViewBinding implements Unbinder {
  private QualificationLicenseActivity target;

  private View view2131231198;

  private View view2131230999;

  private View view2131230983;

  private View view2131230889;

  @UiThread
  public QualificationLicenseActivity_ViewBinding(QualificationLicenseActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QualificationLicenseActivity_ViewBinding(final QualificationLicenseActivity target,
      View source) {
    this.target = target;

    View view;
    target.mEtZige = Utils.findRequiredViewAsType(source, R.id.et_zige, "field 'mEtZige'", EditText.class);
    target.mIvDriverLicenseMain = Utils.findRequiredViewAsType(source, R.id.iv_driver_license_main, "field 'mIvDriverLicenseMain'", ImageView.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    // The commit view is both a field and a click source, so it is found once as a plain View,
    // then cast, and the same reference is kept for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onViewClicked'");
    target.mTvCommit = Utils.castView(view, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    view2131231198 = view;
    // Debouncing ignores a second tap that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views have no field on the activity; they are kept here only so unbind can clear
    // their listeners.
    view = Utils.findRequiredView(source, R.id.ll_start_time, "method 'onViewClicked'");
    view2131230999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_end_time, "method 'onViewClicked'");
    view2131230983 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_driver_license_main, "method 'onViewClicked'");
    view2131230889 = view;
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
    QualificationLicenseActivity target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtZige = null;
    target.mIvDriverLicenseMain = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.mTvCommit = null;

    // Removing the listeners drops their references to the activity along with its fields.
    view2131231198.setOnClickListener(null);
    view2131231198 = null;
    view2131230999.setOnClickListener(null);
    view2131230999 = null;
    view2131230983.setOnClickListener(null);
    view2131230983 = null;
    view2131230889.setOnClickListener(null);
    view2131230889 = null;
  }
}
