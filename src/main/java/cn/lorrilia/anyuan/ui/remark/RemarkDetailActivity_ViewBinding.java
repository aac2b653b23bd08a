/*
 * Wires RemarkDetailActivity's layout. The constructor looks up the remark EditText and the modify
 * and delete views, failing if any is missing. Clicks on both views go through ButterKnife
 * debouncing listeners to the single onViewClicked, which tells them apart by view id. unbind
 * clears the field and both listeners.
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

public class RemarkDetailActivity_ViewBinding implements Unbinder {
  private RemarkDetailActivity target;

  private View view2131231227;

  private View view2131231206;

  @UiThread
  public RemarkDetailActivity_ViewBinding(RemarkDetailActivity target) {
    // With no root view given, the search starts from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemarkDetailActivity_ViewBinding(final RemarkDetailActivity target, View source) {
    this.target = target;

    View view;
    target.edtRemark = Utils.findRequiredViewAsType(source, R.id.edt_remark, "field 'edtRemark'", EditText.class);
    // Both click views are bound to the same method, so onViewClicked must keep a case for each
    // id.
    view = Utils.findRequiredView(source, R.id.tv_modify, "method 'onViewClicked'");
    view2131231227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
    view2131231206 = view;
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
    RemarkDetailActivity target = this.target;
    // Calling unbind twice throws, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtRemark = null;

    // Clearing both listeners drops the references they hold to the activity.
    view2131231227.setOnClickListener(null);
    view2131231227 = null;
    view2131231206.setOnClickListener(null);
    view2131231206 = null;
  }
}
