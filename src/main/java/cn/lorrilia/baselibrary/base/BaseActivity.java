/*
 * Abstract base activity that inflates the subclass layout, binds ButterKnife views and optionally
 * wires a shared title bar. onCreate sets the layout from getLayoutResId, binds, and, when
 * showTitleBar returns true, finds the title bar views by fixed ids. It then makes the back button
 * hide the keyboard and finish, hides that button if isHideLeft says so, and calls initTitleBar.
 * The title, right-side and background setters use those view fields, so they work only with the
 * title bar enabled and after super.onCreate.
 */
package cn.lorrilia.baselibrary.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.lorrilia.baselibrary.R;

import com.blankj.utilcode.util.KeyboardUtils;

/**
 * <p>
 * className : BaseActivity
 * <p>
 * description : 基Act 基于AppCompatActivity
 */

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Filled only when showTitleBar() returns true; otherwise these stay null and the setters
     * below would throw.
     */
    public LinearLayout mBack;
    public TextView mTitle;
    public LinearLayout mRight;
    public TextView mTvRight;
    public ImageView mIvRight;
    public Toolbar mToolbar;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the title bar on, the layout must contain ll_back, tv_title, ll_right, tv_right,
        // iv_right and toolBar, or mBack is null at setOnClickListener.
        setContentView(getLayoutResId());
        // Binding must follow setContentView so the annotated views exist.
        ButterKnife.bind(this);

        // 是否将标题栏隐藏
        if (showTitleBar()) {
            mBack = findViewById(R.id.ll_back);
            mTitle = findViewById(R.id.tv_title);
            mRight = findViewById(R.id.ll_right);
            mTvRight = findViewById(R.id.tv_right);
            mIvRight = findViewById(R.id.iv_right);
            mToolbar = findViewById(R.id.toolBar);
            mBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The keyboard is hidden before finishing so it is not left open over the
                    // previous screen.
                    if (KeyboardUtils.isSoftInputVisible(BaseActivity.this)) {
                        KeyboardUtils.hideSoftInput(BaseActivity.this);
                    }
                    finish();
                }
            });

            // Only visibility changes; the click listener stays attached.
            if (isHideLeft()) {
                mBack.setVisibility(View.GONE);
            }

            // Called last so subclasses can use the view fields and setters inside it.
            initTitleBar();
        }
    }

    /**
     * 是否用EventBus
     * @return 默认是false 根据业务
     */
    protected boolean isUseEventBus() {
        // A hook for subclasses; nothing in this class reads it.
        return false;
    }

    /**
     * 原标题
     */
    protected void setTitle(String title) {
        // Overloads Activity.setTitle with a String parameter rather than overriding it.
        mTitle.setText(title);
    }

    /**
     * 设置有文字的右上角 点击监听
     */
    protected void setRightTitle(String title, final OnRightClickListener onRightClickListener) {
        mTvRight.setText(title);
        mRight.setVisibility(View.VISIBLE);
        // The text variant also sets clickable and focusable; setRightImage relies on
        // setOnClickListener alone.
        mRight.setClickable(true);
        mRight.setFocusable(true);
        mTvRight.setVisibility(View.VISIBLE);
        mRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called on each click; passing null fails only when the user
                // taps.
                onRightClickListener.onRightClickListener();
            }
        });
    }

    /**
     * 设置有图标的右上角 点击监听
     */
    protected void setRightImage(int resId, final OnRightClickListener onRightClickListener) {
        mIvRight.setImageResource(resId);
        mRight.setVisibility(View.VISIBLE);
        mIvRight.setVisibility(View.VISIBLE);
        mRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRightClickListener.onRightClickListener();
            }
        });
    }

    /**
     * 设置背景
     */
    protected void setBackgroundDrawable(int resId) {
        mToolbar.setBackgroundResource(resId);
    }

    /**
     * 是否隐藏左边的箭头 默认false
     */
    protected boolean isHideLeft() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy, while the window still exists.
        KeyboardUtils.fixSoftInputLeaks(this);
        super.onDestroy();
    }

    /**
     * 得到布局
     *
     * @return int
     */
    protected abstract int getLayoutResId();

    /**
     * 初始化title
     */
    protected abstract void initTitleBar();

    /**
     * 是否需要头部 默认true
     *
     * @return bool
     */
    protected boolean showTitleBar() {
        return true;
    }

    public interface OnRightClickListener {

        void onRightClickListener();
    }
}
