/*
 * Binds the driving license entry screen's views to its activity. The constructor looks up each
 * required view and stores the typed ones in the activity's fields. It also hooks the commit
 * button, the two time rows and the three image frames to the activity's onViewClicked(View),
 * which receives the clicked view and can tell them apart by id. unbind reverses this once: it
 * nulls the activity's fields and detaches every listener. The plain View fields hold the
 * clickable views so unbind can still reach the ones the activity keeps no field for, such as the
 * time rows and image frames.
 */
package cn.lorrilia.anyuan.ui.mine.info.drivingLicense;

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

public class DrivingLicenseActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind; null afterwards marks the bindings as
   * already released.
   */
  private DrivingLicenseActivity target;

  private View tvCommitView;

  private View llStartTimeView;

  private View llEndTimeView;

  private View flDriverLicenseMainView;

  private View flDriverLicenseSecondaryView;

  private View flDriverYearRecordView;

  @UiThread
  public DrivingLicenseActivity_ViewBinding(DrivingLicenseActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrivingLicenseActivity_ViewBinding(final DrivingLicenseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mIvDriverLicenseMain = Utils.findRequiredViewAsType(source, R.id.iv_driver_license_main, "field 'mIvDriverLicenseMain'", ImageView.class);
    target.mIvDriverLicenseSecondary = Utils.findRequiredViewAsType(source, R.id.iv_driver_license_secondary, "field 'mIvDriverLicenseSecondary'", ImageView.class);
    target.mIvDriverYearRecord = Utils.findRequiredViewAsType(source, R.id.iv_driver_year_record, "field 'mIvDriverYearRecord'", ImageView.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    // The commit button is both a field and a click target, so it is found once as a plain View,
    // cast for the field, and kept in tvCommitView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onViewClicked'");
    target.mTvCommit = Utils.castView(view, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    tvCommitView = view;
    // The debouncing listener ignores a tap that arrives before the previous debounced tap's frame
    // has passed, so a fast double tap on commit reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The time rows and image frames have no field in the activity; only their listener is bound,
    // and the view is kept here so unbind can remove it.
    view = Utils.findRequiredView(source, R.id.ll_start_time, "method 'onViewClicked'");
    llStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_end_time, "method 'onViewClicked'");
    llEndTimeView = view;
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
    view = Utils.findRequiredView(source, R.id.fl_driver_license_secondary, "method 'onViewClicked'");
    flDriverLicenseSecondaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_driver_year_record, "method 'onViewClicked'");
    flDriverYearRecordView = view;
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
    DrivingLicenseActivity target = this.target;
    // A second unbind fails here instead of running again on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mIvDriverLicenseMain = null;
    target.mIvDriverLicenseSecondary = null;
    target.mIvDriverYearRecord = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.mTvCommit = null;

    // The anonymous listeners capture the activity, so clearing them drops the views' hold on it.
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    llStartTimeView.setOnClickListener(null);
    llStartTimeView = null;
    llEndTimeView.setOnClickListener(null);
    llEndTimeView = null;
    flDriverLicenseMainView.setOnClickListener(null);
    flDriverLicenseMainView = null;
    flDriverLicenseSecondaryView.setOnClickListener(null);
    flDriverLicenseSecondaryView = null;
    flDriverYearRecordView.setOnClickListener(null);
    flDriverYearRecordView = null;
  }
}
