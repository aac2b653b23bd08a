/*
 * Binds VideoQuestionFragment's two views by id from the inflated layout into its fields. A view
 * that is missing or of the wrong type fails at once rather than leaving a field null. unbind
 * nulls both fields and may run only once.
 */
package cn.lorrilia.anyuan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;
import cn.lorrilia.anyuan.R;

public class VideoQuestionFragment_ViewBinding implements Unbinder {
  private VideoQuestionFragment target;

  @UiThread
  public VideoQuestionFragment_ViewBinding(VideoQuestionFragment target, View source) {
    this.target = target;

    target.mDetailPlayer = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'mDetailPlayer'", JzvdStd.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoQuestionFragment target = this.target;
    // A second unbind throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDetailPlayer = null;
    target.mTvContent = null;
  }
}
