/*
 * Lets a signed-in user change their password. Three input fields control whether the confirm
 * button is enabled. A click checks that the two new entries match, hashes the old and new
 * passwords with MD5, and passes them with the stored phone number to the presenter. On success
 * the presenter calls back changePasswordFinish, which shows a toast and closes the screen.
 */
package cn.lorrilia.anyuan.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lorrilia.anyuan.R;
import cn.lorrilia.anyuan.model.UserBean;
import cn.lorrilia.anyuan.utils.DataBaseManager;
import cn.lorrilia.baselibrary.base.BaseMvpActivity;
import cn.lorrilia.baselibrary.utils.EditTextInputHelper;

import com.blankj.utilcode.util.EncryptUtils;
import com.hjq.toast.ToastUtils;

public class ChangePasswordActivity extends BaseMvpActivity<ChangePasswordPresenter> implements ChangePasswordContract.View {

    @BindView(R.id.et_new_password)
    EditText mEtNewPassword;
    @BindView(R.id.et_old_password)
    EditText mEtOldPassword;
    @BindView(R.id.et_repeat_new_password)
    EditText mEtRepeatNewPassword;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;

    /**
     * Opens the screen with a plain explicit intent and no extras, because the user is read from
     * the local database only when the button is clicked.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ChangePasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void requestData() {

    }

    @Override
    protected void initTitleBar() {
        setTitle("设置密码");
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // The confirm button's enabled state is set from whatever result the helper reports for
        // the old, new and repeated password fields.
        new EditTextInputHelper(this,
                            inputResult -> mTvConfirm.setEnabled(inputResult),
                            mEtOldPassword, mEtNewPassword, mEtRepeatNewPassword);
    }

    @Override
    protected ChangePasswordPresenter bindPresenter() {
        return new ChangePasswordPresenter(this);
    }

    @Override
    public void changePasswordFinish() {
        ToastUtils.show("密码修改完成");
        finish();
    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        String password = mEtOldPassword.getText().toString();
        String newPassword = mEtNewPassword.getText().toString();
        // If the new entry and the repeated entry differ, the method stops here with a toast, so
        // no request is sent.
        if (!newPassword.equals(mEtRepeatNewPassword.getText().toString())) {
            ToastUtils.show("新旧密码不一致");
            return;
        }

        // Without a stored user there is no phone number to send, so the click does nothing.
        UserBean userInfo = DataBaseManager.getUserInfo();
        if (userInfo != null) {
            // Both passwords are sent as lowercase MD5 hex strings rather than as typed text, with
            // the old one first and the new one second.
            mPresenter.changePassword(userInfo.getPhone(),
                    EncryptUtils.encryptMD5ToString(password).toLowerCase(),
                    EncryptUtils.encryptMD5ToString(newPassword).toLowerCase());
        }
    }
}
