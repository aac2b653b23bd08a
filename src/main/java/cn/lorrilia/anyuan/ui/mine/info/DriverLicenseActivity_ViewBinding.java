/*
 * Connects DriverLicenseActivity's annotated fields and its click handler to the layout. The
 * constructor finds each required view by id, casts it into the activity's field and gives eight
 * views a DebouncingOnClickListener that forwards to onViewClicked(View). The view2131... fields
 * keep those eight views so that unbind can remove their listeners. unbind also nulls every bound
 * field in the activity, and it can succeed only once.
 */
package cn.lorrilia.anyuan.ui.mine.info;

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

public class DriverLicenseActivity_ViewBinding implements Unbinder {
  private DriverLicenseActivity target;

  private View view2131231198;

  private View view2131230999;

  private View view2131230983;

  private View view2131230889;

  private View view2131230890;

  private View view2131230892;

  private View view2131231000;

  private View view2131230984;

  /**
   * The decor view becomes the search root, so the activity's content view must already be set
   * when this runs.
   */
  @UiThread
  public DriverLicenseActivity_ViewBinding(DriverLicenseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DriverLicenseActivity_ViewBinding(final DriverLicenseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the id is absent from the
    // layout or the view has the wrong type.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtCarNum = Utils.findRequiredViewAsType(source, R.id.et_car_num, "field 'mEtCarNum'", EditText.class);
    target.mIvDriverLicenseMain = Utils.findRequiredViewAsType(source, R.id.iv_driver_license_main, "field 'mIvDriverLicenseMain'", ImageView.class);
    target.mIvDriverLicenseSecondary = Utils.findRequiredViewAsType(source, R.id.iv_driver_license_secondary, "field 'mIvDriverLicenseSecondary'", ImageView.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    target.mEtCarNum2 = Utils.findRequiredViewAsType(source, R.id.et_car_num2, "field 'mEtCarNum2'", EditText.class);
    target.mTvStartTime2 = Utils.findRequiredViewAsType(source, R.id.tv_start_time2, "field 'mTvStartTime2'", TextView.class);
    target.mTvEndTime2 = Utils.findRequiredViewAsType(source, R.id.tv_end_time2, "field 'mTvEndTime2'", TextView.class);
    // tv_commit is both a field and a click target, so it is found once, cast into mTvCommit and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onViewClicked'");
    target.mTvCommit = Utils.castView(view, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    view2131231198 = view;
    // The debouncing listener ignores a further click until its posted re-enable runs. A quick
    // double tap on commit therefore calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This image view is only a field; clicks on the qualification slot come from
    // fl_qualification_license_main, bound below.
    target.mIvQualificationLicenseMain = Utils.findRequiredViewAsType(source, R.id.iv_qualification_license_main, "field 'mIvQualificationLicenseMain'", ImageView.class);
    // The date rows are bound only as click targets and have no field in the activity; their
    // labels are the separate tv_ fields above.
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
    // The photo slots take clicks on their fl_ containers, while the iv_ views inside them only
    // display the image.
    view = Utils.findRequiredView(source, R.id.fl_driver_license_main, "method 'onViewClicked'");
    view2131230889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_driver_license_secondary, "method 'onViewClicked'");
    view2131230890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_qualification_license_main, "method 'onViewClicked'");
    view2131230892 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_start_time2, "method 'onViewClicked'");
    view2131231000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_end_time2, "method 'onViewClicked'");
    view2131230984 = view;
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
    DriverLicenseActivity target = this.target;
    // A second unbind throws instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so this binding no longer holds the activity.
    this.target = null;

    // The activity's view fields are nulled, so any use of them after unbind fails.
    target.mEtName = null;
    target.mEtCarNum = null;
    target.mIvDriverLicenseMain = null;
    target.mIvDriverLicenseSecondary = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.mEtCarNum2 = null;
    target.mTvStartTime2 = null;
    target.mTvEndTime2 = null;
    target.mTvCommit = null;
    target.mIvQualificationLicenseMain = null;

    // Each listener holds a reference to target, so it is removed before the stored view reference
    // is dropped.
    view2131231198.setOnClickListener(null);
    view2131231198 = null;
    view2131230999.setOnClickListener(null);
    view2131230999 = null;
    view2131230983.setOnClickListener(null);
    view2131230983 = null;
    view2131230889.setOnClickListener(null);
    view2131230889 = null;
    view2131230890.setOnClickListener(null);
    view2131230890 = null;
    view2131230892.setOnClickListener(null);
    view2131230892 = null;
    view2131231000.setOnClickListener(null);
    view2131231000 = null;
    view2131230984.setOnClickListener(null);
    view2131230984 = null;
  }
}
