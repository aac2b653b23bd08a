/*
 * Screen for resetting a password with a phone number, an SMS code and a new password. Clicks go
 * to ForgetPasswordPresenter, which calls back sendCodeComplete or changePswComplete. A successful
 * code send starts a 60-second countdown that disables the get-code button. The seconds left are
 * written to SharedPreferences in onDestroy and read back in initData, so reopening the screen
 * resumes the countdown from the stored value.
 */
package cn.lorrilia.anyuan.ui.login;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lorrilia.anyuan.R;
import cn.lorrilia.anyuan.utils.CommonUtils;
import cn.lorrilia.baselibrary.base.BaseMvpActivity;
import cn.lorrilia.baselibrary.http.RxUtils;
import cn.lorrilia.baselibrary.utils.EditTextInputHelper;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.coorchice.library.SuperTextView;
import com.hjq.toast.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 忘记密码
 */
public class ForgetPasswordActivity extends BaseMvpActivity<ForgetPasswordPresenter> implements ForgetPasswordContract.View {
    @BindView(R.id.et_phone_num)
    EditText mEtPhoneNum;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.tv_get_code)
    SuperTextView mTvGetCode;
    @BindView(R.id.iv_show_hine_input)
    ImageView mIvShowHideInput;
    /**
     * Whether the password field currently shows plain text. Each tap on the eye icon flips it.
     */
    private boolean isShowPassword = false;
    /**
     * Seconds left on the countdown at its last tick. The last tick sets it to 0, so a countdown
     * that ran to the end is stored as 0 and is not resumed.
     */
    private long mLeaveTime;

    public static void start(Context context) {
        Intent starter = new Intent(context, ForgetPasswordActivity.class);
        context.startActivity(starter);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initTitleBar() {
        setTitle("忘记密码");
    }

    @Override
    protected void initListener() {
        // Confirm's enabled state follows the flag the helper reports for the phone, password and
        // code fields.
        new EditTextInputHelper(this,
                full -> {
                    mTvConfirm.setEnabled(full);
                },
                mEtPhoneNum, mEtPassword, mEtCode);
    }

    @Override
    protected void initView() {
        CommonUtils.showSoftInput(this, mEtPhoneNum);
    }

    @Override
    protected void initData() {
        // Only a positive stored count restarts the timer with that many seconds.
        long leaveTime = SPUtils.getInstance().getLong("forget_psw_code_timer");
        if (leaveTime > 0) {
            startTimer(leaveTime);
        }
    }

    @Override
    protected void requestData() {

    }

    @Override
    protected ForgetPasswordPresenter bindPresenter() {
        return new ForgetPasswordPresenter(this);
    }


    @OnClick({R.id.tv_confirm, R.id.tv_get_code, R.id.iv_show_hine_input})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // The password is MD5-hashed and lower-cased here, so the presenter and the server
                // receive the hex digest and never the typed text.
                mPresenter.doChangePsw(
                        mEtPhoneNum.getText().toString(),
                        EncryptUtils.encryptMD5ToString(mEtPassword.getText().toString()).toLowerCase(),
                        mEtCode.getText().toString()
                );
                break;
            case R.id.iv_show_hine_input:
                // The transformation method and the icon are swapped together. The cursor is then
                // put back at the end of the text in both branches.
                isShowPassword = !isShowPassword;
                if (isShowPassword) {
                    mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mIvShowHideInput.setImageResource(R.mipmap.ic_hide_input);
                    mEtPassword.setSelection(mEtPassword.getText().toString().length());
                } else {
                    mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mIvShowHideInput.setImageResource(R.mipmap.ic_show_input);
                    mEtPassword.setSelection(mEtPassword.getText().toString().length());
                }
                break;
            case R.id.tv_get_code:
                // The number must match the simple mobile pattern before any request is made. A
                // number that fails shows a toast and sends nothing.
                String phone = mEtPhoneNum.getText().toString();
                if (!RegexUtils.isMobileSimple(phone)) {
                    ToastUtils.show("请输入有效的手机号");
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show("请输入手机号");
                    return;
                }
                mPresenter.sendCode(phone);
                break;
        }
    }

    /**
     * Greys out the get-code button, then ticks once a second, starting immediately. take(timer +
     * 1) emits elapsed values 0 through timer. For timer 60 the label runs from 60s down to 0s
     * over 61 ticks, and then onComplete restores the button. The stream goes through RxUtils'
     * scheduler helper and is bound to this activity's lifecycle with as().
     */
    private void startTimer(long timer) {
        mTvGetCode.setEnabled(false);
        mTvGetCode.setTextColor(ContextCompat.getColor(this, R.color.disable_red));
        mTvGetCode.setStrokeColor(ContextCompat.getColor(this, R.color.disable_red));
        Observable
                .interval(0, 1, TimeUnit.SECONDS)
                .take(timer + 1)
                .compose(RxUtils.rxSchedulerHelper())
                .as(RxUtils.bindLifecycleOwner(this))
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Long elapsed) {
                        // Example: timer 60 and elapsed 15 give 45, shown as "45s".
                        mLeaveTime = timer - elapsed;
                        mTvGetCode.setText(String.format("%ss", mLeaveTime));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Runs after the final tick. It re-enables the button, restores the red
                        // text and stroke, and restores the label.
                        mTvGetCode.setEnabled(true);
                        mTvGetCode.setTextColor(ContextCompat.getColor(ForgetPasswordActivity.this, R.color.app_red));
                        mTvGetCode.setStrokeColor(ContextCompat.getColor(ForgetPasswordActivity.this, R.color.app_red));
                        mTvGetCode.setText("获取验证码");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Persists the seconds left at the last tick, for initData to pick up the next time the
        // screen opens.
        SPUtils.getInstance().put("forget_psw_code_timer", mLeaveTime);
        super.onDestroy();
    }

    @Override
    public void sendCodeComplete() {
        ToastUtils.show("获取成功");
        // Each successful send starts a fresh 60-second countdown.
        startTimer(60);
    }

    @Override
    public void changePswComplete() {
        ToastUtils.show("密码设置成功");
        // Closes the screen once the server accepts the new password.
        finish();
    }
}
