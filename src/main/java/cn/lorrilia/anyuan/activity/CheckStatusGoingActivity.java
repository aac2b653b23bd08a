/*
 * Static status screen: the layout carries the whole message, so only the layout id and title are
 * set and the other hooks stay empty.
 */
package cn.lorrilia.anyuan.activity;

import android.content.Context;
import android.content.Intent;

import cn.lorrilia.anyuan.R;
import cn.lorrilia.baselibrary.base.BaseSimpleActivity;

/**
 * Tells the user the submitted driving licence is still being reviewed.
 */
public class CheckStatusGoingActivity extends BaseSimpleActivity {

    /**
     * Only a Context is needed; no extras are passed.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, CheckStatusGoingActivity.class));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_check_status_going;
    }

    @Override
    protected void initTitleBar() {
        setTitle("审核状态");
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
}
