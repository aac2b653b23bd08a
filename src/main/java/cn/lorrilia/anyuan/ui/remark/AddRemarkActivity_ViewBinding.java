/*
 * Connects AddRemarkActivity's layout to its field and click handler. The constructor looks up the
 * remark EditText and the commit view in source, failing if either is missing. Commit clicks go
 * through a ButterKnife debouncing listener to onViewClicked, and unbind undoes both links.
 */
package cn.lorrilia.anyuan.ui.remark;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lorrilia.anyuan.R;

public class AddRemarkActivity_ViewBinding implements Unbinder {
  private AddRemarkActivity target;

  private View view2131231198;

  @UiThread
  public AddRemarkActivity_ViewBinding(AddRemarkActivity target) {
    // The one-argument form searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddRemarkActivity_ViewBinding(final AddRemarkActivity target, View source) {
    this.target = target;

    View view;
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.edt_remark, "field 'mEtRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    view2131231198 = view;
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
    AddRemarkActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtRemark = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view2131231198.setOnClickListener(null);
    view2131231198 = null;
  }
}
