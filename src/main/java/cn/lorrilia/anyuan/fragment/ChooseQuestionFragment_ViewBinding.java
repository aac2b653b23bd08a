/*
 * ButterKnife binding that fills the fragment's title and list fields from its inflated view, and
 * sets them back to null on unbind.
 */
package cn.lorrilia.anyuan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorrilia.anyuan.R;

public class ChooseQuestionFragment_ViewBinding implements Unbinder {
  private ChooseQuestionFragment target;

  @UiThread
  public ChooseQuestionFragment_ViewBinding(ChooseQuestionFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks the view or it has another type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mChoiceRecyclerView = Utils.findRequiredViewAsType(source, R.id.choice_recyclerView, "field 'mChoiceRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseQuestionFragment target = this.target;
    // Guards against a second unbind, since the target reference is dropped on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mChoiceRecyclerView = null;
  }
}
