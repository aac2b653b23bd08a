/*
 * Binds ForgetPasswordActivity's view fields and click handling to views found under a root view,
 * and later releases them. The constructor looks up each required view by id and casts it to the
 * field's type. For the confirm, get-code and show-password views, it also installs a debouncing
 * click listener that forwards to onViewClicked. unbind undoes this once: it nulls the fields and
 * removes the listeners, and a second call throws IllegalStateException.
 */
package cn.lorrilia.anyuan.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lorrilia.anyuan.R;

import com.coorchice.library.SuperTextView;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private ForgetPasswordActivity target;

  /**
   * Each clickable view is kept so unbind can detach its listener.
   */
  private View view2131231201;

  private View view2131231218;

  private View view2131230946;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view is of another type. The quoted
    // text names the field in that error.
    target.mEtPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'mEtPhoneNum'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    view2131231201 = view;
    // The debouncing listener ignores a click that comes too soon after another, so a quick double
    // tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onViewClicked'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", SuperTextView.class);
    view2131231218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show_hine_input, "field 'mIvShowHideInput' and method 'onViewClicked'");
    target.mIvShowHideInput = Utils.castView(view, R.id.iv_show_hine_input, "field 'mIvShowHideInput'", ImageView.class);
    view2131230946 = view;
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
    ForgetPasswordActivity target = this.target;
    // Guards against releasing the same binding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhoneNum = null;
    target.mEtCode = null;
    target.mEtPassword = null;
    target.mTvConfirm = null;
    target.mTvGetCode = null;
    target.mIvShowHideInput = null;

    // Removing the listeners means the views no longer reach the activity through them.
    view2131231201.setOnClickListener(null);
    view2131231201 = null;
    view2131231218.setOnClickListener(null);
    view2131231218 = null;
    view2131230946.setOnClickListener(null);
    view2131230946 = null;
  }
}
