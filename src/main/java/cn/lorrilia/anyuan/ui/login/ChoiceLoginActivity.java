/*
 * Identity picker with two cards, cv_sj and cv_hz. When opened with type 1, it switches the
 * current user's loginType between 0 and 1 through ChoiceLoginPresenter and then restarts at
 * MainActivity. With any other type, each card opens RegisterActivity with its own value, 0 or 1.
 */
package cn.lorrilia.anyuan.ui.login;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import cn.lorrilia.anyuan.MainActivity;
import cn.lorrilia.anyuan.R;
import cn.lorrilia.anyuan.utils.DataBaseManager;
import cn.lorrilia.baselibrary.base.BaseMvpActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;

/**
 * 身份选择界面
 */
public class ChoiceLoginActivity extends BaseMvpActivity<ChoiceLoginPresenter> implements ChoiceLoginContract.View {

    /**
     * Mode read from the "type" extra, 0 when absent; only 1 means switching the current user.
     */
    private int type;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, ChoiceLoginActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void initTitleBar() {
        setTitle("我的身份");
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void requestData() {

    }

    @Override
    protected ChoiceLoginPresenter bindPresenter() {
        return new ChoiceLoginPresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_choice_login;
    }

    @OnClick({R.id.cv_sj, R.id.cv_hz})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cv_sj:
                // The request switches the identity to the other one, so it is sent only when the
                // chosen card is not the current identity.
                if (type == 1 && SPUtils.getInstance().getInt("loginType") == 0) {
                    // Choosing the identity already in use just closes the screen; cv_sj
                    // corresponds to loginType 0.
                    finish();
                } else if (type == 1) {
                    mPresenter.checkoutType(DataBaseManager.getUserInfo().getUserCode());
                } else {
                    RegisterActivity.start(this, 0);
                }
                break;

            case R.id.cv_hz:
                // Same rule for cv_hz, which corresponds to loginType 1.
                if (type == 1 && SPUtils.getInstance().getInt("loginType") == 1) {
                    finish();
                } else if (type == 1) {
                    mPresenter.checkoutType(DataBaseManager.getUserInfo().getUserCode());
                } else {
                    RegisterActivity.start(this, 1);
                }
                break;
        }
    }

    @Override
    public void checkoutFinish() {
        ActivityUtils.finishAllActivities();
        // The stored loginType is flipped locally after the server call: 0 becomes 1 and any other
        // value becomes 0.
        SPUtils.getInstance().put("loginType", SPUtils.getInstance().getInt("loginType") == 0 ? 1 : 0);
        finish();
        MainActivity.start(this);
    }
}
