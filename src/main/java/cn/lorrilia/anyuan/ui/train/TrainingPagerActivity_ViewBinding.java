/*
 * Connects TrainingPagerActivity's annotated fields to their views by id and routes clicks on the
 * previous and next arrows into onViewClicked. The constructor must run on the UI thread before
 * the fields are used; unbind reverses it, clearing the fields and listeners, and works only once.
 */
package cn.lorrilia.anyuan.ui.train;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lorrilia.anyuan.R;

public class TrainingPagerActivity_ViewBinding implements Unbinder {
  private TrainingPagerActivity target;

  private View viewTvPrevious;
  private View viewTvNext;

  @UiThread
  public TrainingPagerActivity_ViewBinding(TrainingPagerActivity target) {
    // With no explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainingPagerActivity_ViewBinding(final TrainingPagerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view has another type, naming the
    // field in its message.
    target.mTvTimeDownMinute = Utils.findRequiredViewAsType(source, R.id.tv_time_down_minute, "field 'mTvTimeDownMinute'", TextView.class);
    target.mTvTimeDownMills = Utils.findRequiredViewAsType(source, R.id.tv_time_down_mills, "field 'mTvTimeDownMills'", TextView.class);
    target.mTvComplete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'mTvComplete'", TextView.class);
    target.mLlTimerDown = Utils.findRequiredViewAsType(source, R.id.ll_timer_down, "field 'mLlTimerDown'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_previous, "field 'mTvPrevious' and method 'onViewClicked'");
    target.mTvPrevious = Utils.castView(view, R.id.tv_previous, "field 'mTvPrevious'", TextView.class);
    // The view is kept so that unbind can remove its listener.
    viewTvPrevious = view;
    // DebouncingOnClickListener ignores further clicks until the first has been handled, so a
    // quick double tap moves only one page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onViewClicked'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    viewTvNext = view;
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
    TrainingPagerActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTimeDownMinute = null;
    target.mTvTimeDownMills = null;
    target.mTvComplete = null;
    target.mLlTimerDown = null;
    target.mViewPager = null;
    target.mTvPrevious = null;
    target.mTvNext = null;

    viewTvPrevious.setOnClickListener(null);
    viewTvPrevious = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
  }
}
