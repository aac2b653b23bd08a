/*
 * Binds the driving license detail screen's views to DrivingLicenseInfoActivity. The constructor
 * fills the text, picture and container fields, wires the three pictures to onViewClicked(View)
 * and wires the back button to the no-argument onViewClicked. unbind clears all of it once,
 * nulling the activity's fields and removing every listener it set.
 */
package cn.lorrilia.anyuan.ui.mine.info.drivingLicense;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lorrilia.anyuan.R;

public class DrivingLicenseInfoActivity_ViewBinding implements Unbinder {
  /**
   * Null after the first unbind, which is how a second call is caught and rejected.
   */
  private DrivingLicenseInfoActivity target;

  private View ivMainView;

  private View ivSecondView;

  private View ivYearUrlView;

  private View tvBackView;

  @UiThread
  public DrivingLicenseInfoActivity_ViewBinding(DrivingLicenseInfoActivity target) {
    // Searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrivingLicenseInfoActivity_ViewBinding(final DrivingLicenseInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    // Each picture is both a field and a click target, so the view is found once, cast for the
    // field and kept here for unbind.
    view = Utils.findRequiredView(source, R.id.iv_main, "field 'mIvMain' and method 'onViewClicked'");
    target.mIvMain = Utils.castView(view, R.id.iv_main, "field 'mIvMain'", ImageView.class);
    ivMainView = view;
    // The debouncing listener ignores a tap that arrives before the previous debounced tap's frame
    // has passed, so a quick double tap opens the gallery once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_second, "field 'mIvSecond' and method 'onViewClicked'");
    target.mIvSecond = Utils.castView(view, R.id.iv_second, "field 'mIvSecond'", ImageView.class);
    ivSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_year_url, "field 'mIvYearUrl' and method 'onViewClicked'");
    target.mIvYearUrl = Utils.castView(view, R.id.iv_year_url, "field 'mIvYearUrl'", ImageView.class);
    ivYearUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mLlEmptyView'", LinearLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.ns_sss, "field 'nestedScrollView'", NestedScrollView.class);
    // The back button has no field; only its listener is bound, to the no-argument overload that
    // finishes the activity.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    tvBackView = view;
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
    DrivingLicenseInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.mIvMain = null;
    target.mIvSecond = null;
    target.mIvYearUrl = null;
    target.mLlEmptyView = null;
    target.nestedScrollView = null;

    // The listeners capture the activity, so removing them drops the views' hold on it.
    ivMainView.setOnClickListener(null);
    ivMainView = null;
    ivSecondView.setOnClickListener(null);
    ivSecondView = null;
    ivYearUrlView.setOnClickListener(null);
    ivYearUrlView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
