/*
 * Connects ChoiceLoginActivity's two cards to onViewClicked through debouncing click listeners,
 * keeping each card in view2131230831 or view2131230829 so unbind can detach them; no activity
 * fields are assigned.
 */
package cn.lorrilia.anyuan.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lorrilia.anyuan.R;

public class ChoiceLoginActivity_ViewBinding implements Unbinder {
  private ChoiceLoginActivity target;

  private View view2131230831;

  private View view2131230829;

  @UiThread
  public ChoiceLoginActivity_ViewBinding(ChoiceLoginActivity target) {
    // The window's decor view is the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceLoginActivity_ViewBinding(final ChoiceLoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cv_sj, "method 'onViewClicked'");
    view2131230831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_hz, "method 'onViewClicked'");
    view2131230829 = view;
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
    ChoiceLoginActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // Removing the listeners drops the cards' references to the activity they captured.
    view2131230831.setOnClickListener(null);
    view2131230831 = null;
    view2131230829.setOnClickListener(null);
    view2131230829 = null;
  }
}
