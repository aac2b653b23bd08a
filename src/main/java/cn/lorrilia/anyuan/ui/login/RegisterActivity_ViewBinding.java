/*
 * Connects RegisterActivity to its layout. It looks up each required view by id, casts it into the
 * matching activity field, and routes clicks on seven views to onViewClicked through debouncing
 * listeners: get code, confirm, login, the two agreement texts and the two checkboxes. It keeps
 * its own reference to each clicked view so that unbind can detach the listeners. unbind then
 * clears the activity's view fields, and a second unbind is rejected.
 */
package cn.lorrilia.anyuan.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lorrilia.anyuan.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; null after unbind, which is how a repeated unbind is detected.
   */
  private RegisterActivity target;

  /**
   * Each of these fields keeps one clickable view so that unbind can remove its click listener.
   */
  private View view2131231201;

  private View view2131231218;

  private View view2131231223;

  private View view2131231275;

  private View view2131231276;

  private View view2131230797;

  private View view2131230798;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // With no explicit source, views are looked up from the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception quoting the description string if the id is
    // absent or the view has another type.
    target.mEtPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'mEtPhoneNum'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    // Views that need both a field and a click handler are found once, then cast separately, so
    // the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onViewClicked'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    view2131231218 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables on the next main-thread
    // pass, so a fast double tap on a button runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    view2131231201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    target.mTvErrorHint = Utils.findRequiredViewAsType(source, R.id.tv_error_hint, "field 'mTvErrorHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_xy_one, "field 'mTvAgreementOne' and method 'onViewClicked'");
    target.mTvAgreementOne = Utils.castView(view, R.id.tv_xy_one, "field 'mTvAgreementOne'", TextView.class);
    view2131231275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xy_two, "field 'mTvAgreememtTwo' and method 'onViewClicked'");
    target.mTvAgreememtTwo = Utils.castView(view, R.id.tv_xy_two, "field 'mTvAgreememtTwo'", TextView.class);
    view2131231276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_agreement_one, "field 'mCbAgreementOne' and method 'onViewClicked'");
    target.mCbAgreementOne = Utils.castView(view, R.id.cb_agreement_one, "field 'mCbAgreementOne'", CheckBox.class);
    view2131230797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_agreement_two, "field 'mCbAgreementTwo' and method 'onViewClicked'");
    target.mCbAgreementTwo = Utils.castView(view, R.id.cb_agreement_two, "field 'mCbAgreementTwo'", CheckBox.class);
    view2131230798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The login link has no activity field; only its click is wired.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    view2131231223 = view;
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
    RegisterActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity cannot reach views after unbinding.
    target.mEtPhoneNum = null;
    target.mEtCode = null;
    target.mTvGetCode = null;
    target.mTvConfirm = null;
    target.mEtPassword = null;
    target.mTvErrorHint = null;
    target.mTvAgreementOne = null;
    target.mTvAgreememtTwo = null;
    target.mCbAgreementOne = null;
    target.mCbAgreementTwo = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // the activity.
    view2131231218.setOnClickListener(null);
    view2131231218 = null;
    view2131231201.setOnClickListener(null);
    view2131231201 = null;
    view2131231275.setOnClickListener(null);
    view2131231275 = null;
    view2131231276.setOnClickListener(null);
    view2131231276 = null;
    view2131230797.setOnClickListener(null);
    view2131230797 = null;
    view2131230798.setOnClickListener(null);
    view2131230798 = null;
    view2131231223.setOnClickListener(null);
    view2131231223 = null;
  }
}
