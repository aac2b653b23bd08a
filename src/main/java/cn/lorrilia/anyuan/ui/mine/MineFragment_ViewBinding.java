/*
 * Wires the MineFragment layout into the fragment's view fields and routes taps to one handler,
 * onViewClicked. The constructor looks up each view under source by id and assigns fourteen fields
 * on the target. It also attaches a debouncing click listener to seven views and keeps those seven
 * in private fields so unbind can detach them later. unbind is the matching teardown: it may run
 * only once per binding. Afterwards the fragment's view fields are null and the seven views no
 * longer call back into it.
 */
package cn.lorrilia.anyuan.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lorrilia.anyuan.R;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets this to null, which is how a second unbind call is detected.
   */
  private MineFragment target;

  /**
   * Each of the seven View fields holds a clickable view only so unbind can remove its listener;
   * the fragment's own fields are cleared separately.
   */
  private View ivAvatarView;

  private View tvNicknameView;

  private View llScoreView;

  private View cvNoFbView;

  private View cvUsedFbView;

  private View rlSwitchCarView;

  private View llRightView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'mRlTop'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.menu_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    // A view that is both a field and a click target is found untyped first, then cast. That way
    // the same View instance gets the listener and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar' and method 'onViewClicked'");
    target.mIvAvatar = Utils.castView(view, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
    ivAvatarView = view;
    // All seven listeners pass the tapped view to the same onViewClicked, so the fragment must
    // tell them apart by id. The debouncing base drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nickname, "field 'mTvNickname' and method 'onViewClicked'");
    target.mTvNickname = Utils.castView(view, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    tvNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'mTvPhoneNum'", TextView.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_score, "field 'mLlScore' and method 'onViewClicked'");
    target.mLlScore = Utils.castView(view, R.id.ll_score, "field 'mLlScore'", LinearLayout.class);
    llScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCarBind = Utils.findRequiredViewAsType(source, R.id.tv_car_bind, "field 'mTvCarBind'", TextView.class);
    target.mTvSwitchCar = Utils.findRequiredViewAsType(source, R.id.tv_switch_car, "field 'mTvSwitchCar'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mLlsj = Utils.findRequiredViewAsType(source, R.id.ll_sj, "field 'mLlsj'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cv_no_fb, "field 'mCdUnpublished' and method 'onViewClicked'");
    target.mCdUnpublished = Utils.castView(view, R.id.cv_no_fb, "field 'mCdUnpublished'", CardView.class);
    cvNoFbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_used_fb, "field 'mCdReleased' and method 'onViewClicked'");
    target.mCdReleased = Utils.castView(view, R.id.cv_used_fb, "field 'mCdReleased'", CardView.class);
    cvUsedFbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlCarOwen = Utils.findRequiredViewAsType(source, R.id.ll_car_owen, "field 'mLlCarOwen'", LinearLayout.class);
    // rl_switch_car and ll_right have no fragment field; they are looked up only to receive
    // clicks, which is why their description strings name just the method.
    view = Utils.findRequiredView(source, R.id.rl_switch_car, "method 'onViewClicked'");
    rlSwitchCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_right, "method 'onViewClicked'");
    llRightView = view;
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
    // Throws IllegalStateException if called a second time. target is cleared before anything
    // else, so the check trips even if a later line fails.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlTop = null;
    target.mRecyclerView = null;
    target.mIvAvatar = null;
    target.mTvNickname = null;
    target.mTvPhoneNum = null;
    target.mTvScore = null;
    target.mLlScore = null;
    target.mTvCarBind = null;
    target.mTvSwitchCar = null;
    target.mRefreshLayout = null;
    target.mLlsj = null;
    target.mCdUnpublished = null;
    target.mCdReleased = null;
    target.mLlCarOwen = null;

    // Each anonymous listener captures target. Removing the listeners stops a view that outlives
    // the fragment from still calling onViewClicked or holding the fragment.
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    tvNicknameView.setOnClickListener(null);
    tvNicknameView = null;
    llScoreView.setOnClickListener(null);
    llScoreView = null;
    cvNoFbView.setOnClickListener(null);
    cvNoFbView = null;
    cvUsedFbView.setOnClickListener(null);
    cvUsedFbView = null;
    rlSwitchCarView.setOnClickListener(null);
    rlSwitchCarView = null;
    llRightView.setOnClickListener(null);
    llRightView = null;
  }
}
