/*
 * Binds ShowUpdateDialog's four TextView fields to views found under a root view. Clicks on the
 * cancel and upgrade views go to the dialog's onViewClicked through ButterKnife's debouncing
 * listeners. unbind undoes this by clearing the fields and removing both listeners. Its null
 * target marks the cleared state, so a second unbind throws.
 */
package cn.lorrilia.anyuan.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lorrilia.anyuan.R;

public class ShowUpdateDialog_ViewBinding implements Unbinder {
  private ShowUpdateDialog target;

  /**
   * Keeps the cancel view so unbind can remove its click listener.
   */
  private View view2131231013;

  /**
   * Keeps the upgrade view for the same reason.
   */
  private View view2131231020;

  @UiThread
  public ShowUpdateDialog_ViewBinding(ShowUpdateDialog target) {
    // Uses the dialog window's decor view as the search root, so the dialog's window must already
    // exist.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowUpdateDialog_ViewBinding(final ShowUpdateDialog target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers fail when the id is missing under source, and their description
    // strings name the field in that error.
    target.mDescTv = Utils.findRequiredViewAsType(source, R.id.m_desc_tv, "field 'mDescTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_cancle_iv, "field 'mCancleIv' and method 'onViewClicked'");
    target.mCancleIv = Utils.castView(view, R.id.m_cancle_iv, "field 'mCancleIv'", TextView.class);
    view2131231013 = view;
    // Both click listeners call the same dialog method, so the handler must tell the views apart
    // by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTipTv = Utils.findRequiredViewAsType(source, R.id.m_tip_tv, "field 'mTipTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_upgrade_tv, "field 'mUpgradeTv' and method 'onViewClicked'");
    target.mUpgradeTv = Utils.castView(view, R.id.m_upgrade_tv, "field 'mUpgradeTv'", TextView.class);
    view2131231020 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowUpdateDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind call hits the exception above.
    this.target = null;

    target.mDescTv = null;
    target.mCancleIv = null;
    target.mTipTv = null;
    target.mUpgradeTv = null;

    view2131231013.setOnClickListener(null);
    view2131231013 = null;
    view2131231020.setOnClickListener(null);
    view2131231020 = null;
  }
}
