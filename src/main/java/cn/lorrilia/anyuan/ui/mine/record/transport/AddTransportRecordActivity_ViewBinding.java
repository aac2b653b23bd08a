/*
 * Fills the AddTransportRecordActivity's view fields from a root view and sends clicks on tv_time,
 * tv_next and tv_commit to the activity's onViewClicked. The constructor looks up each view by id.
 * ButterKnife's required lookups throw if an id is missing or the view has another type. The three
 * clickable views are kept so unbind can detach their listeners later. unbind clears every field
 * and listener and marks the binding as cleared, so it may run only once per binding.
 */
package cn.lorrilia.anyuan.ui.mine.record.transport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lorrilia.anyuan.R;

public class AddTransportRecordActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private AddTransportRecordActivity target;

  /**
   * Holds the tv_time view so unbind can remove its click listener. The field names here are used
   * as they stand.
   */
  private View view2131231263;

  private View view2131231198;

  private View view2131231233;

  @UiThread
  public AddTransportRecordActivity_ViewBinding(AddTransportRecordActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's window
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTransportRecordActivity_ViewBinding(final AddTransportRecordActivity target,
      View source) {
    this.target = target;

    View view;
    // Plain fields are looked up and cast in one step. A view that is absent or has the wrong
    // class fails at bind time, not at first use.
    target.mTvLocationText = Utils.findRequiredViewAsType(source, R.id.tv_location_text, "field 'mTvLocationText'", TextView.class);
    target.mEtStartLocation = Utils.findRequiredViewAsType(source, R.id.et_start_location, "field 'mEtStartLocation'", EditText.class);
    target.mTvTimeText = Utils.findRequiredViewAsType(source, R.id.tv_time_text, "field 'mTvTimeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'mTvTime' and method 'onViewClicked'");
    target.mTvTime = Utils.castView(view, R.id.tv_time, "field 'mTvTime'", TextView.class);
    // Kept so unbind can reach this view again, because after unbind the activity's own field is
    // null.
    view2131231263 = view;
    // ButterKnife's debouncing listener drops further clicks that arrive right after one is
    // handled, so a fast double tap calls onViewClicked once. All three clickable views share one
    // handler, which has to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvImageText = Utils.findRequiredViewAsType(source, R.id.tv_image_text, "field 'mTvImageText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onViewClicked'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    view2131231233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onViewClicked'");
    target.mTvCommit = Utils.castView(view, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    view2131231198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvImageOne = Utils.findRequiredViewAsType(source, R.id.iv_image_one, "field 'mIvImageOne'", ImageView.class);
    target.mIvImageTwo = Utils.findRequiredViewAsType(source, R.id.iv_image_two, "field 'mIvImageTwo'", ImageView.class);
    target.mLlImageShow = Utils.findRequiredViewAsType(source, R.id.ll_image_show, "field 'mLlImageShow'", LinearLayout.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'mFrameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddTransportRecordActivity target = this.target;
    // A second unbind throws here, before anything is nulled, because the target was cleared the
    // first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops them from keeping views alive after the activity is torn
    // down.
    target.mTvLocationText = null;
    target.mEtStartLocation = null;
    target.mTvTimeText = null;
    target.mTvTime = null;
    target.mTvImageText = null;
    target.mTvNext = null;
    target.mTvCommit = null;
    target.mIvImageOne = null;
    target.mIvImageTwo = null;
    target.mLlImageShow = null;
    target.mFrameLayout = null;

    // Removes the anonymous listener, which holds the activity, and then drops the view reference
    // itself.
    view2131231263.setOnClickListener(null);
    view2131231263 = null;
    view2131231233.setOnClickListener(null);
    view2131231233 = null;
    view2131231198.setOnClickListener(null);
    view2131231198 = null;
  }
}
