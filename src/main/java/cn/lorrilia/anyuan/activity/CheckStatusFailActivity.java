/*
 * Shows the rejection reason handed over as the "reason" extra and, from the commit button, opens
 * DriverLicenseActivity so the licence can be submitted again.
 */
package cn.lorrilia.anyuan.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import cn.lorrilia.anyuan.R;
import cn.lorrilia.anyuan.ui.mine.info.DriverLicenseActivity;
import cn.lorrilia.baselibrary.base.BaseSimpleActivity;

/**
 * Tells the user the submitted driving licence was rejected, with the server's reason, and offers
 * to submit it again.
 */
public class CheckStatusFailActivity extends BaseSimpleActivity {

    /**
     * The reason travels only in the Intent; a null reason leaves the label empty.
     */
    public static void start(Context context, String reason) {
        Intent intent = new Intent(context, CheckStatusFailActivity.class);
        intent.putExtra("reason", reason);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_check_status_fail;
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
        ((TextView) findViewById(R.id.tv_reason)).setText(getIntent().getStringExtra("reason"));
    }

    @Override
    protected void initListener() {
        // Each tap starts a new DriverLicenseActivity, and this screen does not finish itself
        // here, so it stays under it in the back stack.
        findViewById(R.id.tv_commit).setOnClickListener(v -> DriverLicenseActivity.start(this));
    }
}
