package cn.lorrilia.baselibrary.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.lorrilia.baselibrary.R;

import com.blankj.utilcode.util.BarUtils;
import com.gyf.barlibrary.ImmersionBar;

/**
 * <p>
 * className : BaseSimpleActivity
 * <p>
 * description : 不需要 Presenter 的简单页面. Same title bar handling and hook order as
 * BaseMvpActivity: initData, then initView, then initListener.
 */
public abstract class BaseSimpleActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImmersionBar.with(this).transparentStatusBar().init();
        initStatusBar();

        initData();
        initView();
        initListener();
    }

    private void initStatusBar() {
        if (showTitleBar()) {
            // The status bar is transparent, so the toolbar grows by its height and the bar's
            // content moves down by the same amount.
            mToolbar.getLayoutParams().height += BarUtils.getStatusBarHeight();
            BarUtils.addMarginTopEqualStatusBarHeight(findViewById(R.id.relative_layout));
        }
    }

    @Override
    protected void onDestroy() {
        ImmersionBar.with(this).destroy();
        super.onDestroy();
    }

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();
}
