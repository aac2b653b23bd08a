/*
 * Connects HomeFragment's annotated fields to views in the given layout and routes clicks on
 * tv_notice, ll_now_notice and ll_notice_more to onViewClicked. The constructor looks up each view
 * by id and throws if one is missing or of the wrong type. unbind nulls every field and removes
 * every listener. It can succeed only once, because a second call finds target already null and
 * throws.
 */
package cn.lorrilia.anyuan.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lorrilia.anyuan.R;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.stx.xhb.xbanner.XBanner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the fragment's fields; setting it to null marks the binding as
   * cleared.
   */
  private HomeFragment target;

  /**
   * Holds the tv_notice view so unbind can remove its click listener.
   */
  private View view2131231235;

  /**
   * Holds the ll_now_notice view for the same reason.
   */
  private View view2131230990;

  /**
   * Holds the ll_notice_more view for the same reason.
   */
  private View view2131230988;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.mLlTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mLlTop'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mXBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mXBanner'", XBanner.class);
    // tv_notice is both a field and a click target, so it is found once as a plain View, cast for
    // the field, and kept for its listener.
    view = Utils.findRequiredView(source, R.id.tv_notice, "field 'mTvNotice' and method 'onViewClicked'");
    target.mTvNotice = Utils.castView(view, R.id.tv_notice, "field 'mTvNotice'", TextView.class);
    view2131231235 = view;
    // DebouncingOnClickListener ignores a click that comes in while a previous click is still
    // being handled, so rapid taps open one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mMenuRecyclerView = Utils.findRequiredViewAsType(source, R.id.menu_recycler_view, "field 'mMenuRecyclerView'", RecyclerView.class);
    target.mNoticeRecyclerView = Utils.findRequiredViewAsType(source, R.id.notice_recyclerView, "field 'mNoticeRecyclerView'", RecyclerView.class);
    target.mTvNoticeType = Utils.findRequiredViewAsType(source, R.id.tv_notice_type, "field 'mTvNoticeType'", TextView.class);
    target.mTvNoticeContent = Utils.findRequiredViewAsType(source, R.id.tv_notice_content, "field 'mTvNoticeContent'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mTvNoticeTitle = Utils.findRequiredViewAsType(source, R.id.tv_notice_title, "field 'mTvNoticeTitle'", TextView.class);
    target.mTvNoticeTime = Utils.findRequiredViewAsType(source, R.id.tv_notice_time, "field 'mTvNoticeTime'", TextView.class);
    target.mllSj = Utils.findRequiredViewAsType(source, R.id.ll_sj, "field 'mllSj'", LinearLayout.class);
    target.mCarOwenNoticeRecyclerView = Utils.findRequiredViewAsType(source, R.id.car_owen_notice_recyclerView, "field 'mCarOwenNoticeRecyclerView'", RecyclerView.class);
    target.mLlCarOwen = Utils.findRequiredViewAsType(source, R.id.ll_car_owen, "field 'mLlCarOwen'", LinearLayout.class);
    target.mLlAppCall = Utils.findRequiredViewAsType(source, R.id.ll_app_call, "field 'mLlAppCall'", LinearLayout.class);
    // ll_now_notice and ll_notice_more have no field; they are looked up only so a click handler
    // can be attached.
    view = Utils.findRequiredView(source, R.id.ll_now_notice, "method 'onViewClicked'");
    view2131230990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_notice_more, "method 'onViewClicked'");
    view2131230988 = view;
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
    HomeFragment target = this.target;
    // Guards against a second unbind; the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlTop = null;
    target.mTvTitle = null;
    target.mXBanner = null;
    target.mTvNotice = null;
    target.mMenuRecyclerView = null;
    target.mNoticeRecyclerView = null;
    target.mTvNoticeType = null;
    target.mTvNoticeContent = null;
    target.mRefreshLayout = null;
    target.mTvNoticeTitle = null;
    target.mTvNoticeTime = null;
    target.mllSj = null;
    target.mCarOwenNoticeRecyclerView = null;
    target.mLlCarOwen = null;
    target.mLlAppCall = null;

    // Removing the listeners drops the references to the fragment that the anonymous click
    // handlers hold.
    view2131231235.setOnClickListener(null);
    view2131231235 = null;
    view2131230990.setOnClickListener(null);
    view2131230990 = null;
    view2131230988.setOnClickListener(null);
    view2131230988 = null;
  }
}
