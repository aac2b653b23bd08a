/*
 * Binds SwitchCarActivity's four view fields and sends taps on the seat row and the confirm button
 * to its onViewClicked. The constructor looks each view up under a root view and keeps the two
 * clickable views so unbind can remove their listeners. unbind may run once per binding: it clears
 * its own target reference first, then the activity's fields, then the listeners.
 */
package cn.lorrilia.anyuan.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lorrilia.anyuan.R;

public class SwitchCarActivity_ViewBinding implements Unbinder {
  private SwitchCarActivity target;

  private View llChooseSiteView;

  private View tvConfirmView;

  @UiThread
  public SwitchCarActivity_ViewBinding(SwitchCarActivity target) {
    // Uses the window's decor view as root, so the activity's content view must already be set
    // when this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwitchCarActivity_ViewBinding(final SwitchCarActivity target, View source) {
    this.target = target;

    View view;
    target.mTvCurrSite = Utils.findRequiredViewAsType(source, R.id.tv_curr_site, "field 'mTvCurrSite'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_choose_site, "field 'mLlChooseSite' and method 'onViewClicked'");
    target.mLlChooseSite = Utils.castView(view, R.id.ll_choose_site, "field 'mLlChooseSite'", LinearLayout.class);
    llChooseSiteView = view;
    // Both listeners share the debouncing base, which drops rapid repeat taps before they reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a repeated unbind throw. Removing the two listeners drops their
    // captured reference to the activity.
    SwitchCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCurrSite = null;
    target.mLlChooseSite = null;
    target.mTvConfirm = null;
    target.mEtSearch = null;

    llChooseSiteView.setOnClickListener(null);
    llChooseSiteView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
