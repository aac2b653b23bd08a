/*
 * Connects PreviousLearningPagerActivity's annotated fields to views found under a root view, and
 * sends clicks on previous, next and end to its onViewClicked. Each clickable view is kept so that
 * unbind can take its listener off again. unbind clears the activity's fields and these listeners,
 * and a second call throws.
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

public class PreviousLearningPagerActivity_ViewBinding implements Unbinder {
  private PreviousLearningPagerActivity target;

  private View mPreviousView;
  private View mNextView;
  private View mEndView;

  @UiThread
  public PreviousLearningPagerActivity_ViewBinding(PreviousLearningPagerActivity target) {
    // With only an activity, the window's decor view is the root searched for every view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviousLearningPagerActivity_ViewBinding(final PreviousLearningPagerActivity target,
      View source) {
    this.target = target;

    View view;
    // A view that is missing or of the wrong type fails here, and the message names the field.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_previous, "field 'mTvPrevious' and method 'onViewClicked'");
    target.mTvPrevious = Utils.castView(view, R.id.tv_previous, "field 'mTvPrevious'", TextView.class);
    // Kept so unbind can detach this view's click listener.
    mPreviousView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onViewClicked'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    mNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end, "field 'mTvEnd' and method 'onViewClicked'");
    target.mTvEnd = Utils.castView(view, R.id.tv_end, "field 'mTvEnd'", TextView.class);
    mEndView = view;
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
    PreviousLearningPagerActivity target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTvPrevious = null;
    target.mTvNext = null;
    target.mTvEnd = null;

    // Removing the listeners stops the views from calling into the activity after unbinding.
    mPreviousView.setOnClickListener(null);
    mPreviousView = null;
    mNextView.setOnClickListener(null);
    mNextView = null;
    mEndView.setOnClickListener(null);
    mEndView = null;
  }
}
