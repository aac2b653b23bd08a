/*
 * Connects LearningPagerActivity's pager and its three buttons, all found under a root view. Each
 * button is assigned to its field, and its taps are routed to onViewClicked(View). The same button
 * views are also kept in private fields so unbind can remove their listeners. unbind can run only
 * once, and afterwards the activity's view fields are null.
 */
package cn.lorrilia.anyuan.ui.train;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lorrilia.anyuan.R;

public class LearningPagerActivity_ViewBinding implements Unbinder {
  private LearningPagerActivity target;

  private View view7f080109;

  private View view7f080106;

  private View view7f080104;

  @UiThread
  public LearningPagerActivity_ViewBinding(LearningPagerActivity target) {
    // With no root given, lookup starts from the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LearningPagerActivity_ViewBinding(final LearningPagerActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // findRequiredView followed by castView gives one view that serves both as the field and as
    // the listener target.
    view = Utils.findRequiredView(source, R.id.tv_previous, "field 'mTvPrevious' and method 'onViewClicked'");
    target.mTvPrevious = Utils.castView(view, R.id.tv_previous, "field 'mTvPrevious'", TextView.class);
    view7f080109 = view;
    // ButterKnife's debouncing listener ignores rapid repeat taps, so a double tap on previous
    // steps back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onViewClicked'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    view7f080106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end, "field 'mTvEnd' and method 'onViewClicked'");
    target.mTvEnd = Utils.castView(view, R.id.tv_end, "field 'mTvEnd'", TextView.class);
    view7f080104 = view;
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
    LearningPagerActivity target = this.target;
    // The first call nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity code that touches these views after unbind will find them null.
    target.mViewPager = null;
    target.mTvPrevious = null;
    target.mTvNext = null;
    target.mTvEnd = null;

    // Listeners are cleared first so the buttons stop calling into the activity before the
    // references are dropped.
    view7f080109.setOnClickListener(null);
    view7f080109 = null;
    view7f080106.setOnClickListener(null);
    view7f080106 = null;
    view7f080104.setOnClickListener(null);
    view7f080104 = null;
  }
}
