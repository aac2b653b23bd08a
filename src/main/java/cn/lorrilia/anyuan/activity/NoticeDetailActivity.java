/*
 * Shows one reward or punishment notice, passed in as a Parcelable NoticeBean under the "Data"
 * extra. initData fills the type label and icon from the bean's type and sets its text. When the
 * bean carries users, it lists them in a card; otherwise it hides the card. If the extra is
 * missing, the screen stays as the layout defines it.
 */
package cn.lorrilia.anyuan.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.lorrilia.anyuan.R;
import cn.lorrilia.anyuan.model.NoticeBean;
import cn.lorrilia.anyuan.model.NoticeUserBean;
import cn.lorrilia.baselibrary.adapter.CommonBaseAdapter;
import cn.lorrilia.baselibrary.base.BaseSimpleActivity;
import cn.lorrilia.baselibrary.utils.ImageLoader;
import cn.lorrilia.baselibrary.widget.LayoutManagerItemDecoration;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class NoticeDetailActivity extends BaseSimpleActivity {

    @BindView(R.id.tv_notice_type)
    TextView mTvNoticeType;
    @BindView(R.id.iv_notice_type)
    ImageView mIvNoticeType;
    @BindView(R.id.tv_notice_content)
    TextView mTvNoticeContent;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.cv_users)
    CardView mCardView;

    /**
     * NoticeBean goes into the intent as a Parcelable and initData reads it back under the same
     * "Data" key.
     */
    public static void start(Context context, NoticeBean bean) {
        Intent intent = new Intent(context, NoticeDetailActivity.class);
        intent.putExtra("Data", bean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_notice_detail;
    }

    @Override
    protected void initTitleBar() {
        setTitle("公告详情");
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The bean is null when the intent has no "Data" extra, and then no view is filled.
        NoticeBean bean = getIntent().getParcelableExtra("Data");
        if (bean != null) {
            if (bean.getRewardUserList() != null) {
                // The adapter works on a copy of the bean's user list.
                List<NoticeUserBean> mUserBeanList = new ArrayList<>(bean.getRewardUserList());
                if (mUserBeanList.size() > 0) {
                    // Each row shows the user's logo as the avatar, with the phone number and user
                    // name as text.
                    CommonBaseAdapter<NoticeUserBean> adapter = new CommonBaseAdapter<NoticeUserBean>(R.layout.adapter_notice_user_item, mUserBeanList) {
                        @Override
                        protected void convert(BaseViewHolder helper, NoticeUserBean item) {
                            ImageLoader.load(NoticeDetailActivity.this, item.getLogo(), helper.getView(R.id.iv_avatar));
                            helper.setText(R.id.tv_content, item.getPhone());
                            helper.setText(R.id.tv_nickname, item.getUserName());
                        }
                    };
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                    // Adds a spacing of 10 between rows.
                    mRecyclerView.addItemDecoration(new LayoutManagerItemDecoration(10));
                    mRecyclerView.setAdapter(adapter);
                } else {
                    // A null or empty user list hides the whole user card, so no empty frame is
                    // left on screen.
                    mCardView.setVisibility(View.GONE);
                }
            } else {
                mCardView.setVisibility(View.GONE);
            }
            int type = bean.getType();
            // Type 0 shows the punishment label and icon and type 1 the reward ones; any other
            // type keeps the layout's default label and image.
            if (type == 0) {
                mTvNoticeType.setText("本期惩罚公告");
                ImageLoader.load(this, R.mipmap.ic_chengfa, mIvNoticeType);
            } else if (type == 1) {
                mTvNoticeType.setText("本期奖励公告");
                ImageLoader.load(this, R.mipmap.ic_jiangli1, mIvNoticeType);
            }
            mTvNoticeContent.setText(bean.getContent());
        }
    }

    @Override
    protected void initListener() {

    }
}
