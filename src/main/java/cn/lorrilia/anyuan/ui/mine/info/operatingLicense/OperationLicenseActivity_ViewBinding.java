/*
 * Binds the activity's layout to its annotated fields and click handler. The constructor looks up
 * seven views by id and stores them in the activity's fields, and Utils throws if a required view
 * is missing or of the wrong type. It attaches debouncing listeners to six click targets, each
 * forwarding to onViewClicked. The commit button is both a field and a click target, so it is
 * found once and cast. unbind clears every field and listener and may run only once.
 */
package cn.lorrilia.anyuan.ui.mine.info.operatingLicense;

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

public class OperationLicenseActivity_ViewBinding implements Unbinder {
  private OperationLicenseActivity target;

  /**
   * Kept only so unbind can detach the listeners set below.
   */
  private View view2131231198;
  private View view2131230999;
  private View view2131230983;
  private View view2131230889;
  private View view2131230890;
  private View view2131230891;

  @UiThread
  public OperationLicenseActivity_ViewBinding(OperationLicenseActivity target) {
    // With no explicit root, lookups search the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OperationLicenseActivity_ViewBinding(final OperationLicenseActivity target,
      View source) {
    this.target = target;

    View view;
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mIvDriverLicenseMain = Utils.findRequiredViewAsType(source, R.id.iv_driver_license_main, "field 'mIvDriverLicenseMain'", ImageView.class);
    target.mIvDriverLicenseSecondary = Utils.findRequiredViewAsType(source, R.id.iv_driver_license_secondary, "field 'mIvDriverLicenseSecondary'", ImageView.class);
    target.mIvDriverYearRecord = Utils.findRequiredViewAsType(source, R.id.iv_driver_year_record, "field 'mIvDriverYearRecord'", ImageView.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    // The commit view is fetched untyped first so the same reference can get the listener and also
    // be stored, after a cast, as the TextView field.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onViewClicked'");
    target.mTvCommit = Utils.castView(view, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    view2131231198 = view;
    // After one accepted click, DebouncingOnClickListener ignores further clicks on any bound view
    // until a re-enable posted to the main thread runs, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    view = Utils.findRequiredView(source, R.id.fl_driver_license_secondary, "method 'onViewClicked'");
    view2131230890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_driver_year_record, "method 'onViewClicked'");
    view2131230891 = view;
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
    OperationLicenseActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mIvDriverLicenseMain = null;
    target.mIvDriverLicenseSecondary = null;
    target.mIvDriverYearRecord = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.mTvCommit = null;

    // Listeners are removed before the references are dropped, so no bound view still forwards to
    // the released activity.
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
    view2131230891.setOnClickListener(null);
    view2131230891 = null;
  }
}
