/*
 * Displays one announcement passed entirely through Intent extras: start() packs title, createDt
 * and content, and initData reads them back under the same three keys, so nothing is fetched here.
 */
package cn.lorrilia.anyuan.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import cn.lorrilia.anyuan.R;
import cn.lorrilia.anyuan.utils.CommonUtils;
import cn.lorrilia.baselibrary.base.BaseSimpleActivity;

/**
 * Shows one app call: its title, its time (milliseconds, shown as a day) and its text.
 */
public class AppCallDetailActivity extends BaseSimpleActivity {

    /**
     * The keys here must match the getXxxExtra calls in initData, and createDt is put as a long,
     * so it has to be read with getLongExtra.
     */
    public static void start(Context context, String title, long createDt, String content) {
        Intent intent = new Intent(context, AppCallDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("createDt", createDt);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_app_call_detail;
    }

    @Override
    protected void initTitleBar() {
        setTitle("通知详情");
    }

    @Override
    protected void initView() {

    }

    /**
     * A missing createDt reads as 0, so the day shown is time 0 formatted by
     * CommonUtils.millsToTimeDay; a missing title or content leaves its label empty.
     */
    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.tv_title_content)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.tv_time)).setText(CommonUtils.millsToTimeDay(getIntent().getLongExtra("createDt", 0)));
        ((TextView) findViewById(R.id.tv_content)).setText(getIntent().getStringExtra("content"));
    }

    @Override
    protected void initListener() {

    }
}
