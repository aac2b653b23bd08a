/*
 * Binds NoticeDetailActivity's five view fields to their layout views and clears them again. The
 * constructor that takes only the activity uses its window's decor view as the root for the
 * lookup. The two-argument constructor looks up each view by id and casts it to the field's type.
 * unbind sets the fields back to null and can run only once.
 */
package cn.lorrilia.anyuan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorrilia.anyuan.R;

public class NoticeDetailActivity_ViewBinding implements Unbinder {
    private NoticeDetailActivity target;

    @UiThread
    public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target) {
        // The decor view is the root of the whole window, so every id set through setContentView
        // can be found under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of the wrong type makes ButterKnife
        // throw, and the message names the field.
        target.mTvNoticeType = Utils.findRequiredViewAsType(source, R.id.tv_notice_type, "field 'mTvNoticeType'", TextView.class);
        target.mIvNoticeType = Utils.findRequiredViewAsType(source, R.id.iv_notice_type, "field 'mIvNoticeType'", ImageView.class);
        target.mTvNoticeContent = Utils.findRequiredViewAsType(source, R.id.tv_notice_content, "field 'mTvNoticeContent'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mCardView = Utils.findRequiredViewAsType(source, R.id.cv_users, "field 'mCardView'", CardView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NoticeDetailActivity target = this.target;
        // A second unbind throws, because target was cleared to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared before its fields, so the binding no longer points to
        // the activity.
        this.target = null;

        target.mTvNoticeType = null;
        target.mIvNoticeType = null;
        target.mTvNoticeContent = null;
        target.mRecyclerView = null;
        target.mCardView = null;
    }
}
