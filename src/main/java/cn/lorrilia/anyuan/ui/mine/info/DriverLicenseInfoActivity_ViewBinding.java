/*
 * Connects DriverLicenseInfoActivity's text and image fields to the layout and routes clicks. The
 * two photo views are both fields and click targets forwarding to onViewClicked(View), and tv_back
 * forwards to the no-argument onViewClicked. The three view2131... fields keep the clicked views
 * so that unbind can remove their listeners, and a second unbind throws.
 */
package cn.lorrilia.anyuan.ui.mine.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lorrilia.anyuan.R;

public class DriverLicenseInfoActivity_ViewBinding implements Unbinder {
  private DriverLicenseInfoActivity target;

  private View view2131230937;

  private View view2131230945;

  private View view2131231185;

  @UiThread
  public DriverLicenseInfoActivity_ViewBinding(DriverLicenseInfoActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DriverLicenseInfoActivity_ViewBinding(final DriverLicenseInfoActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    // iv_main is found once and then cast, because it fills mIvMain and also receives clicks.
    view = Utils.findRequiredView(source, R.id.iv_main, "field 'mIvMain' and method 'onViewClicked'");
    target.mIvMain = Utils.castView(view, R.id.iv_main, "field 'mIvMain'", ImageView.class);
    view2131230937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_second, "field 'mIvSecond' and method 'onViewClicked'");
    target.mIvSecond = Utils.castView(view, R.id.iv_second, "field 'mIvSecond'", ImageView.class);
    view2131230945 = view;
    // A debounced listener, so a quick double tap on a photo opens the viewer once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_back has no field in the activity; it is kept here only for unbind.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    view2131231185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument overload, which finishes the activity.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverLicenseInfoActivity target = this.target;
    // Guards against clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled, so code running after unbind must not use them.
    target.mTvName = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.mIvMain = null;
    target.mIvSecond = null;

    // Listeners are removed because each one holds a reference to target.
    view2131230937.setOnClickListener(null);
    view2131230937 = null;
    view2131230945.setOnClickListener(null);
    view2131230945 = null;
    view2131231185.setOnClickListener(null);
    view2131231185 = null;
  }
}
