/*
 * Connects LoginActivity's three view fields and four clickable views to views found under a root
 * view, and later releases them. The login, register, forget-password and WeChat-login views each
 * get a debouncing listener that forwards to onViewClicked. Only the login view is also stored in
 * a field of the activity. unbind nulls the fields and detaches the four listeners, and a second
 * call throws IllegalStateException.
 */
package cn.lorrilia.anyuan.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lorrilia.anyuan.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor. Null after unbind, which marks the binding as released.
   */
  private LoginActivity target;

  /**
   * Clickable views are held so that unbind can clear their listeners.
   */
  private View view2131231223;

  private View view2131231251;

  private View view2131231216;

  private View view2131231265;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view's type does not match. The
    // quoted text names the field or method in that error.
    target.mEtPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'mEtPhoneNum'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onViewClicked'");
    target.mTvLogin = Utils.castView(view, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    view2131231223 = view;
    // The debouncing listener drops a click that follows too closely on another, so onViewClicked
    // is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Register, forget-password and WeChat login have no activity field, so only the view
    // reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
    view2131231251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_psw, "method 'onViewClicked'");
    view2131231216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wx_login, "method 'onViewClicked'");
    view2131231265 = view;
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
    LoginActivity target = this.target;
    // Guards against releasing the same binding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhoneNum = null;
    target.mEtPassword = null;
    target.mTvLogin = null;

    // With the listeners cleared, the views no longer reach the activity through them.
    view2131231223.setOnClickListener(null);
    view2131231223 = null;
    view2131231251.setOnClickListener(null);
    view2131231251 = null;
    view2131231216.setOnClickListener(null);
    view2131231216 = null;
    view2131231265.setOnClickListener(null);
    view2131231265 = null;
  }
}
