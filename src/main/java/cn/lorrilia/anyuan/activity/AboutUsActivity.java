/*
 * Displays the app's name from the layout and fills a version label from the installed package's
 * versionName; the class only gives the layout id and title and fills the data hook that
 * BaseSimpleActivity declares.
 */
package cn.lorrilia.anyuan.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import cn.lorrilia.anyuan.R;
import cn.lorrilia.baselibrary.base.BaseSimpleActivity;

/**
 * Shows the app's name and installed version.
 */
public class AboutUsActivity extends BaseSimpleActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, AboutUsActivity.class));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initTitleBar() {
        setTitle("关于我们");
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        TextView tvVersion = findViewById(R.id.tv_version);
        try {
            // The package looked up is the app's own; if getPackageInfo throws
            // NameNotFoundException, the trace is printed and tv_version keeps whatever text the
            // layout gave it.
            tvVersion.setText("版本号：" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initListener() {

    }
}
