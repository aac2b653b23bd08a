/*
 * Connects RegisterAgreementActivity's single WebView field to its layout, looking it up by id on
 * bind and clearing it on unbind. A second unbind throws.
 */
package cn.lorrilia.anyuan.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorrilia.anyuan.R;

public class RegisterAgreementActivity_ViewBinding implements Unbinder {
  private RegisterAgreementActivity target;

  @UiThread
  public RegisterAgreementActivity_ViewBinding(RegisterAgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterAgreementActivity_ViewBinding(RegisterAgreementActivity target, View source) {
    this.target = target;

    // Throws with the description string if the layout lacks a WebView with this id.
    target.mWvAgreement = Utils.findRequiredViewAsType(source, R.id.wb_agreement, "field 'mWvAgreement'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterAgreementActivity target = this.target;
    // target going null marks the binding as cleared, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWvAgreement = null;
  }
}
