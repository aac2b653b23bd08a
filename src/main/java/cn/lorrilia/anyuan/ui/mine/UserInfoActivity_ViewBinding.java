/*
 * Connects the activity's avatar, nickname, sex and confirm fields to views found under a root
 * view. Clicks on the confirm button and on the avatar, nickname and sex rows all go to
 * onViewClicked, which tells them apart by id. Each clickable view gets its own debouncing
 * listener. Lookups that fail, or that find the wrong view type, throw with the description string
 * passed to them. The four clickable views are kept here so that unbind can remove their listeners
 * after clearing the activity's fields.
 */
package cn.lorrilia.anyuan.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lorrilia.anyuan.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {

    private UserInfoActivity target;

    private View tvConfirmView;
    private View llChangeAvatarView;
    private View llChangeNicknameView;
    private View llChangeSexView;

    @UiThread
    public UserInfoActivity_ViewBinding(UserInfoActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
        this.target = target;
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
        target.mEtNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'mEtNickname'", EditText.class);
        target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
        // One lookup serves both the mTvConfirm field and its click binding, with the cast done
        // afterwards.
        View view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
        target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
        tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The avatar, nickname and sex rows only receive click listeners; none of them is stored
        // in an activity field.
        view = Utils.findRequiredView(source, R.id.ll_change_avatar, "method 'onViewClicked'");
        llChangeAvatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_change_nickname, "method 'onViewClicked'");
        llChangeNicknameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_change_sex, "method 'onViewClicked'");
        llChangeSexView = view;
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
        UserInfoActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mIvAvatar = null;
        target.mEtNickname = null;
        target.mTvSex = null;
        target.mTvConfirm = null;

        // Removing each listener drops the activity reference held by its anonymous listener.
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
        llChangeAvatarView.setOnClickListener(null);
        llChangeAvatarView = null;
        llChangeNicknameView.setOnClickListener(null);
        llChangeNicknameView = null;
        llChangeSexView.setOnClickListener(null);
        llChangeSexView = null;
    }
}
