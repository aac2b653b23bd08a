/*
 * Binds TransportDetailActivity's four text views and four image views from a root view and sends
 * clicks on all four images to the activity's onViewClicked. The constructor looks up each view by
 * id, and ButterKnife's required lookups throw if an id is missing or has the wrong type. The
 * clickable image views are kept so unbind can detach their listeners. unbind nulls every field
 * and listener and may run only once.
 */
package cn.lorrilia.anyuan.ui.mine.record.transport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lorrilia.anyuan.R;

public class TransportDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. Its null value is what makes a second unbind throw.
   */
  private TransportDetailActivity target;

  /**
   * Holds the iv_start_image_one view so unbind can remove its listener. The field names are used
   * as they stand.
   */
  private View view2131230947;

  private View view2131230948;

  private View view2131230929;

  private View view2131230930;

  @UiThread
  public TransportDetailActivity_ViewBinding(TransportDetailActivity target) {
    // Searches the whole window by using its decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransportDetailActivity_ViewBinding(final TransportDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTvStartLocation = Utils.findRequiredViewAsType(source, R.id.tv_start_location, "field 'mTvStartLocation'", TextView.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    target.mTvEndLocation = Utils.findRequiredViewAsType(source, R.id.tv_end_location, "field 'mTvEndLocation'", TextView.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_start_image_one, "field 'mIvStartImageOne' and method 'onViewClicked'");
    target.mIvStartImageOne = Utils.castView(view, R.id.iv_start_image_one, "field 'mIvStartImageOne'", ImageView.class);
    // Kept here because the activity's own field is nulled on unbind, before the listeners are
    // removed.
    view2131230947 = view;
    // The debouncing listener drops clicks that follow closely on one just handled. All four
    // images go to one handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_start_image_two, "field 'mIvStartImageTwo' and method 'onViewClicked'");
    target.mIvStartImageTwo = Utils.castView(view, R.id.iv_start_image_two, "field 'mIvStartImageTwo'", ImageView.class);
    view2131230948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_end_image_one, "field 'mIvEndImageOne' and method 'onViewClicked'");
    target.mIvEndImageOne = Utils.castView(view, R.id.iv_end_image_one, "field 'mIvEndImageOne'", ImageView.class);
    view2131230929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_end_image_two, "field 'mIvEndImageTwo' and method 'onViewClicked'");
    target.mIvEndImageTwo = Utils.castView(view, R.id.iv_end_image_two, "field 'mIvEndImageTwo'", ImageView.class);
    view2131230930 = view;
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
    TransportDetailActivity target = this.target;
    // Throws on a repeated unbind before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be freed with the activity.
    target.mTvStartLocation = null;
    target.mTvStartTime = null;
    target.mTvEndLocation = null;
    target.mTvEndTime = null;
    target.mIvStartImageOne = null;
    target.mIvStartImageTwo = null;
    target.mIvEndImageOne = null;
    target.mIvEndImageTwo = null;

    // Each anonymous listener holds the activity, so detaching it and then dropping the view
    // reference frees both.
    view2131230947.setOnClickListener(null);
    view2131230947 = null;
    view2131230948.setOnClickListener(null);
    view2131230948 = null;
    view2131230929.setOnClickListener(null);
    view2131230929 = null;
    view2131230930.setOnClickListener(null);
    view2131230930 = null;
  }
}
