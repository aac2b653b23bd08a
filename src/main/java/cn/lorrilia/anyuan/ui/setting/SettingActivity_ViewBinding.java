/*
 * Binds four of SettingActivity's view fields and attaches debounced click listeners to six rows.
 * Every listener passes the tapped view to onViewClicked, whose switch tells them apart by id.
 * Each clickable view is also kept in a field of its own so that unbind can detach its listener.
 * unbind clears the activity's fields and the listeners and may run only once.
 */
package cn.lorrilia.anyuan.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lorrilia.anyuan.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Holds the password row. The view fields that follow hold, in order, the sign-out text, the
   * about row, the version row, the clear-cache row and the identity-switch row, matching the
   * assignments in the constructor.
   */
  private View view2131231093;

  private View view2131231256;

  private View view2131231089;

  private View view2131231021;

  private View view2131231091;

  private View view2131231090;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The window's decor view is used as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // These two labels are bound with no listener, so unbind only sets them to null.
    target.mTvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'mTvCacheSize'", TextView.class);
    target.mTvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_app_version_name, "field 'mTvVersionName'", TextView.class);
    // The description string appears in the exception message if the required view is missing.
    view = Utils.findRequiredView(source, R.id.rl_set_psw, "field 'mRlSetPsw' and method 'onViewClicked'");
    target.mRlSetPsw = Utils.castView(view, R.id.rl_set_psw, "field 'mRlSetPsw'", RelativeLayout.class);
    view2131231093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view itself is passed on, and onViewClicked switches on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign_out, "field 'mTvSignOut' and method 'onViewClicked'");
    target.mTvSignOut = Utils.castView(view, R.id.tv_sign_out, "field 'mTvSignOut'", TextView.class);
    view2131231256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Rows without a matching field are looked up only to attach a click listener; the activity
    // has no bound field for them.
    view = Utils.findRequiredView(source, R.id.rl_about_us, "method 'onViewClicked'");
    view2131231089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_version_rl, "method 'onViewClicked'");
    view2131231021 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clear_cache, "method 'onViewClicked'");
    view2131231091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_checkout_type, "method 'onViewClicked'");
    view2131231090 = view;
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
    SettingActivity target = this.target;
    // Calling unbind twice throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCacheSize = null;
    target.mTvVersionName = null;
    target.mRlSetPsw = null;
    target.mTvSignOut = null;

    // Removes the listeners from the stored views, which the activity's cleared fields no longer
    // point to, and then releases those references.
    view2131231093.setOnClickListener(null);
    view2131231093 = null;
    view2131231256.setOnClickListener(null);
    view2131231256 = null;
    view2131231089.setOnClickListener(null);
    view2131231089 = null;
    view2131231021.setOnClickListener(null);
    view2131231021 = null;
    view2131231091.setOnClickListener(null);
    view2131231091 = null;
    view2131231090.setOnClickListener(null);
    view2131231090 = null;
  }
}
