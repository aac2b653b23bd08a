/*
 * Connects MaintainDetailActivity's annotated fields and click handlers to views found under a
 * layout root, and undoes those links in unbind. The one-argument constructor uses the window's
 * decor view as that root. Every lookup is a required one. The two clickable views are kept in
 * fields so that unbind can remove their listeners. unbind works only once.
 */
package cn.lorrilia.anyuan.ui.mine.record.maintain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lorrilia.anyuan.R;

public class MaintainDetailActivity_ViewBinding implements Unbinder {
  private MaintainDetailActivity target;

  /**
   * Holds the invoice image view so that unbind can clear its click listener.
   */
  private View view2131230935;

  /**
   * Holds the back button view so that unbind can clear its click listener.
   */
  private View view2131231185;

  @UiThread
  public MaintainDetailActivity_ViewBinding(MaintainDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaintainDetailActivity_ViewBinding(final MaintainDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'mTvCarNum'", TextView.class);
    target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
    // One lookup serves both the mIvInvoice field and the click handler, so the view is found once
    // and then cast to ImageView.
    view = Utils.findRequiredView(source, R.id.iv_invoice, "field 'mIvInvoice' and method 'onInvoiceImageClick'");
    target.mIvInvoice = Utils.castView(view, R.id.iv_invoice, "field 'mIvInvoice'", ImageView.class);
    view2131230935 = view;
    // The anonymous listener captures target, which is why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInvoiceImageClick();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The back view only gets a click handler and is not stored in any field of the activity.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    view2131231185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MaintainDetailActivity target = this.target;
    // unbind nulls target on its first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCarNum = null;
    target.mTvDistance = null;
    target.mIvInvoice = null;
    target.mRecyclerView = null;

    // Removing the listeners means the views no longer hold the listener objects that reference
    // the activity.
    view2131230935.setOnClickListener(null);
    view2131230935 = null;
    view2131231185.setOnClickListener(null);
    view2131231185 = null;
  }
}
