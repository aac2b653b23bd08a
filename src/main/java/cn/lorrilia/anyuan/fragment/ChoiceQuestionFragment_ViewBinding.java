/*
 * Binds the choice-question fragment's nine view fields to the views in its layout and clears them
 * again. The fields cover the choice list, the case panel and the video player. ButterKnife.bind
 * in the fragment's onCreateView creates this binding and returns it as the fragment's unbinder.
 * Each lookup finds the view by id and casts it to the field's type, and it fails with the field's
 * name in the message when a required view is missing.
 */
package cn.lorrilia.anyuan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorrilia.anyuan.R;
import cn.lorrilia.anyuan.widget.CustomVideoPlayer;

/**
 * 选择题
 */
public class ChoiceQuestionFragment_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can clear the same fragment's fields later.
   */
  private ChoiceQuestionFragment target;

  @UiThread
  public ChoiceQuestionFragment_ViewBinding(ChoiceQuestionFragment target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mChoiceRecyclerView = Utils.findRequiredViewAsType(source, R.id.choice_recyclerView, "field 'mChoiceRecyclerView'", RecyclerView.class);
    target.mLlChoiceQuestion = Utils.findRequiredViewAsType(source, R.id.ll_choice_question, "field 'mLlChoiceQuestion'", LinearLayout.class);
    target.mNsCaseQuestion = Utils.findRequiredViewAsType(source, R.id.ns_case_question, "field 'mNsCaseQuestion'", NestedScrollView.class);
    target.mCvVideoQuestion = Utils.findRequiredViewAsType(source, R.id.cv_video_question, "field 'mCvVideoQuestion'", CardView.class);
    target.mTvCaseName = Utils.findRequiredViewAsType(source, R.id.tv_case_name, "field 'mTvCaseName'", TextView.class);
    target.mImageRecyclerView = Utils.findRequiredViewAsType(source, R.id.image_recyclerView, "field 'mImageRecyclerView'", RecyclerView.class);
    target.mTvCaseContent = Utils.findRequiredViewAsType(source, R.id.tv_case_content, "field 'mTvCaseContent'", TextView.class);
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'mVideoPlayer'", CustomVideoPlayer.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ChoiceQuestionFragment target = this.target;
    // The target is cleared right after this check, so a second unbind throws here instead of
    // running twice. Every field is then set to null, so the fragment holds no views after
    // onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mChoiceRecyclerView = null;
    target.mLlChoiceQuestion = null;
    target.mNsCaseQuestion = null;
    target.mCvVideoQuestion = null;
    target.mTvCaseName = null;
    target.mImageRecyclerView = null;
    target.mTvCaseContent = null;
    target.mVideoPlayer = null;
  }
}
