/*
 * Connects CarInfoActivity's layout to its fields and click handlers. The constructor looks up the
 * recycler view and the refresh layout. It then attaches a debouncing click listener to seven
 * views, each forwarding to onBack or onViewClicked. The seven view fields keep those views so
 * that unbind can detach their listeners; unbind works once, and a second call throws.
 */
package cn.lorrilia.anyuan.ui.mine.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lorrilia.anyuan.R;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class CarInfoActivity_ViewBinding implements Unbinder {
  private CarInfoActivity target;

  /**
   * Each of these fields holds one clickable view found in the constructor, so unbind can clear
   * its listener later.
   */
  private View view2131231185;

  private View view2131231003;

  private View view2131230972;

  private View view2131230973;

  private View view2131230982;

  private View view2131230975;

  private View view2131231004;

  @UiThread
  public CarInfoActivity_ViewBinding(CarInfoActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarInfoActivity_ViewBinding(final CarInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has the wrong type; the quoted
    // text names the field in that failure message.
    target.mCarInfoRecyclerView = Utils.findRequiredViewAsType(source, R.id.carInfo_recyclerView, "field 'mCarInfoRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onBack'");
    view2131231185 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not run
    // the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yunxing, "method 'onViewClicked'");
    view2131231003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so that onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_baoxian, "method 'onViewClicked'");
    view2131230972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_baoyang, "method 'onViewClicked'");
    view2131230973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_driver, "method 'onViewClicked'");
    view2131230982 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_car_license, "method 'onViewClicked'");
    view2131230975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zige, "method 'onViewClicked'");
    view2131231004 = view;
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
    CarInfoActivity target = this.target;
    // target is cleared first, so a second unbind fails at once instead of touching the nulled
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCarInfoRecyclerView = null;
    target.mRefreshLayout = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    view2131231185.setOnClickListener(null);
    view2131231185 = null;
    view2131231003.setOnClickListener(null);
    view2131231003 = null;
    view2131230972.setOnClickListener(null);
    view2131230972 = null;
    view2131230973.setOnClickListener(null);
    view2131230973 = null;
    view2131230982.setOnClickListener(null);
    view2131230982 = null;
    view2131230975.setOnClickListener(null);
    view2131230975 = null;
    view2131231004.setOnClickListener(null);
    view2131231004 = null;
  }
}
