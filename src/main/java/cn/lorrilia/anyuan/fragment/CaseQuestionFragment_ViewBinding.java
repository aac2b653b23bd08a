/*
 * Binds the case-question fragment's seven view fields to the views in its layout and clears them
 * again. ButterKnife.bind in the fragment's onCreateView creates this binding and returns it as
 * the fragment's unbinder. The constructor finds each view by id and casts it to the field's type,
 * and fails when a required view is absent.
 */
package cn.lorrilia.anyuan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorrilia.anyuan.R;

/**
 * 案例分析
 */
public class CaseQuestionFragment_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can clear the same fragment's fields later.
   */
  private CaseQuestionFragment target;

  @UiThread
  public CaseQuestionFragment_ViewBinding(CaseQuestionFragment target, View source) {
    this.target = target;

    target.mImageRecyclerView = Utils.findRequiredViewAsType(source, R.id.image_recyclerView, "field 'mImageRecyclerView'", RecyclerView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvCaseName = Utils.findRequiredViewAsType(source, R.id.tv_case_name, "field 'mTvCaseName'", TextView.class);
    target.mLlStart = Utils.findRequiredViewAsType(source, R.id.ll_start, "field 'mLlStart'", LinearLayout.class);
    target.mTvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTvMsg'", TextView.class);
    target.mTvPause = Utils.findRequiredViewAsType(source, R.id.tv_pause, "field 'mTvPause'", TextView.class);
    target.mLlPause = Utils.findRequiredViewAsType(source, R.id.ll_pause, "field 'mLlPause'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CaseQuestionFragment target = this.target;
    // The target is cleared right after this check, so a second unbind throws here. Every field is
    // then set to null, and the fragment holds no views after onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageRecyclerView = null;
    target.mTvContent = null;
    target.mTvCaseName = null;
    target.mLlStart = null;
    target.mTvMsg = null;
    target.mTvPause = null;
    target.mLlPause = null;
  }
}
