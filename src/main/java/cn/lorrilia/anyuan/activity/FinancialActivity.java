package cn.lorrilia.anyuan.activity;

import android.content.Context;
import android.content.Intent;

import cn.lorrilia.anyuan.R;
import cn.lorrilia.baselibrary.base.BaseSimpleActivity;

/**
 * Target of the home menu's finance item. It has no content yet.
 */
public class FinancialActivity extends BaseSimpleActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, FinancialActivity.class));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_financial;
    }

    @Override
    protected void initTitleBar() {
        setTitle("财务");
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
