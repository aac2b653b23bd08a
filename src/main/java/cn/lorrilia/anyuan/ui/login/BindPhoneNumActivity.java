/*
 * Screen that binds a phone number to the profile carried in the RequestWxInfoEvent extra and
 * registers the account through BindPhoneNumPresenter. As the phone field changes, an 11-character
 * number is checked first against a simple pattern and then with the server. The confirm button is
 * enabled only while the input helper reports the three fields full and no error hint is visible.
 * Requesting a code starts a 60-second countdown on the code button; its remaining seconds are
 * saved on destroy and resumed in initData. On successful registration the user record and login
 * keys are stored, and the app restarts at MainActivity.
 */
package cn.lorrilia.anyuan.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lorrilia.anyuan.MainActivity;
import cn.lorrilia.anyuan.R;
import cn.lorrilia.anyuan.event.RequestWxInfoEvent;
import cn.lorrilia.anyuan.model.UserBean;
import cn.lorrilia.anyuan.utils.DataBaseManager;
import cn.lorrilia.baselibrary.base.BaseMvpActivity;
import cn.lorrilia.baselibrary.http.RxUtils;
import cn.lorrilia.baselibrary.utils.EditTextInputHelper;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.hjq.toast.ToastUtils;
import com.jakewharton.rxbinding3.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 绑定手机号码界面
 */
public class BindPhoneNumActivity extends BaseMvpActivity<BindPhoneNumPresenter> implements BindPhoneNumContract.View {

    @BindView(R.id.et_phone_num)
    EditText mEtPhoneNum;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.tv_error_hint)
    TextView mTvErrorHint;

    /**
     * Seconds left on the code countdown. It is updated on every tick and written to preferences
     * in onDestroy, and it reaches 0 when a countdown runs to its end.
     */
    private long leaveTime = 0;

    /**
     * Last value reported by EditTextInputHelper for the phone, code and password fields; it is
     * one of the two conditions switchTextStatus checks.
     */
    private boolean mEditFull;

    /**
     * The event must be Parcelable, because the confirm handler reads it back with
     * getParcelableExtra under the same "Data" key.
     */
    public static void start(Activity activity, RequestWxInfoEvent infoEvent) {
        Intent intent = new Intent(activity, BindPhoneNumActivity.class);
        intent.putExtra("Data", infoEvent);
        activity.startActivity(intent);
    }

    @Override
    protected void initTitleBar() {
        setTitle("绑定手机号");
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        // The helper calls back with whether the three fields are full, and the button state is
        // recomputed each time.
        new EditTextInputHelper(this, full -> {
            mEditFull = full;
            switchTextStatus();
        }, mEtPhoneNum, mEtCode, mEtPassword);

        RxTextView.afterTextChangeEvents(mEtPhoneNum)
                .as(RxUtils.bindLifecycleOwner(this))
                .subscribe(textViewAfterTextChangeEvent -> {
                    String phone = mEtPhoneNum.getText().toString();
                    // Only a complete 11-character number is validated; input of any other length
                    // leaves the error hint as it was.
                    if (phone.length() == 11) {
                        if (!RegexUtils.isMobileSimple(phone)) {
                            mTvErrorHint.setVisibility(View.VISIBLE);
                            mTvErrorHint.setText("请输入有效的手机号");
                            // The hint is now visible, so this call disables confirm even if every
                            // field is filled.
                            switchTextStatus();
                            return;
                        }
                        // The server's answer arrives in checkPhoneRegisterComplete, which sets or
                        // clears the hint.
                        mPresenter.checkPhoneRegister(phone);
                    }
                });
    }

    private void switchTextStatus() {
        // Any visibility other than VISIBLE counts as no error, including the INVISIBLE that
        // checkPhoneRegisterComplete sets.
        if (mEditFull && mTvErrorHint.getVisibility() != View.VISIBLE) {
            mTvConfirm.setEnabled(true);
        } else {
            mTvConfirm.setEnabled(false);
        }
    }

    @Override
    protected void initData() {
        // A saved remaining time above zero resumes the countdown. For example, 25 seconds left at
        // destroy shows 25s down to 0s and then re-enables the button.
        long leaveTime = SPUtils.getInstance().getLong("bind_phone_code_timer");
        if (leaveTime > 0) {
            startTimer(leaveTime);
        }
    }

    private void startTimer(long time) {
        mTvGetCode.setEnabled(false);
        // interval emits 0, 1, 2 and so on once a second, starting at once, and take(1 + time)
        // keeps time + 1 ticks. With time = 60 there are 61 ticks, elapsed runs 0..60, the labels
        // read 60s..0s, and then onComplete runs.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(1 + time)
                .compose(RxUtils.rxSchedulerHelper())
                .as(RxUtils.bindLifecycleOwner(this))
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Long elapsed) {
                        // Keeps the remaining seconds in the field, which onDestroy persists.
                        leaveTime = time - elapsed;
                        mTvGetCode.setText(String.format("%ss", leaveTime));
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    // After the last tick the button is enabled again and its label restored.
                    @Override
                    public void onComplete() {
                        mTvGetCode.setEnabled(true);
                        mTvGetCode.setText("获取验证码");
                    }
                });
    }

    @OnClick({R.id.tv_get_code, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                // Only emptiness is checked here; the 11-character format check belongs to the
                // text watcher.
                if (TextUtils.isEmpty(mEtPhoneNum.getText().toString())) {
                    ToastUtils.show("请输入手机号");
                    return;
                }
                mPresenter.sendCode(mEtPhoneNum.getText().toString());
                break;
            case R.id.tv_confirm:
                // Needs the "Data" extra put there by start, whose profile values are sent along
                // with the phone, code and password.
                RequestWxInfoEvent event = getIntent().getParcelableExtra("Data");
                // The password is sent as the lowercase hex MD5 digest of the typed text.
                mPresenter.doRegister(mEtPhoneNum.getText().toString(),
                        EncryptUtils.encryptMD5ToString(mEtPassword.getText().toString()).toLowerCase(),
                        mEtCode.getText().toString(),
                        event.getUnionid(),
                        event.getNickname(),
                        event.getSex(),
                        event.getHeadimgurl());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Saving leaveTime lets the countdown resume on the next visit; after a finished countdown
        // it is 0, so nothing resumes.
        SPUtils.getInstance().put("bind_phone_code_timer", leaveTime);
        super.onDestroy();
    }

    @Override
    public void sendCodeComplete() {
        ToastUtils.show("获取成功");
        // The code button stays disabled for the 60 seconds of the countdown.
        startTimer(60);
    }

    @Override
    public void registerComplete(UserBean bean) {
        ToastUtils.show("登录成功");
        // All other activities are finished before the user data is saved and MainActivity is
        // started fresh.
        ActivityUtils.finishAllActivities();
        DataBaseManager.updateUserInfo(bean);
        SPUtils.getInstance().put("user_code", bean.getUserCode());
        SPUtils.getInstance().put("user_name", bean.getUserName());
        SPUtils.getInstance().put("last_login_phone", bean.getPhone());
        // loginType stored here is what ChoiceLoginActivity compares against and flips.
        SPUtils.getInstance().put("loginType", bean.getLoginType());
        finish();
        MainActivity.start(this);
    }

    @Override
    public void checkPhoneRegisterComplete(boolean available) {
        // false also covers a failed check, since the presenter reports every error as false.
        if (!available) {
            mTvErrorHint.setVisibility(View.VISIBLE);
            mTvErrorHint.setText("手机号已被注册");
        } else {
            mTvErrorHint.setVisibility(View.INVISIBLE);
            mTvErrorHint.setText("");
        }
        // Recomputed because the hint visibility just changed.
        switchTextStatus();
    }

    @Override
    protected BindPhoneNumPresenter bindPresenter() {
        return new BindPhoneNumPresenter(this);
    }

    @Override
    protected void requestData() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bind_phone_num;
    }
}
