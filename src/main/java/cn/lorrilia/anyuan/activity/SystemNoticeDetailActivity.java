/*
 * Shows the content and time text of one system notice, both passed as string extras through
 * start.
 */
package cn.lorrilia.anyuan.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import cn.lorrilia.anyuan.R;
import cn.lorrilia.baselibrary.base.BaseSimpleActivity;

public class SystemNoticeDetailActivity extends BaseSimpleActivity {

    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_content)
    TextView mTvContent;

    /**
     * time is passed in as text that is already formatted and shown unchanged.
     */
    public static void start(Context context, String content, String time) {
        Intent intent = new Intent(context, SystemNoticeDetailActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("time", time);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_announcement_detail;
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
        // A missing extra gives null, which leaves that text view empty.
        mTvContent.setText(getIntent().getStringExtra("content"));
        mTvTime.setText(getIntent().getStringExtra("time"));
    }

    @Override
    protected void initListener() {

    }
}
