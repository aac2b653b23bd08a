/*
 * Runs the phone-number registration screen. It checks the phone, code and password inputs and
 * asks the presenter whether the phone is already taken. It sends a verification code with a
 * resend countdown, and submits the registration only once both agreement boxes are ticked. The
 * confirm button is enabled only while the input helper reports the fields full and the error hint
 * is hidden; switchTextStatus recomputes this whenever either changes. The presenter answers
 * through the RegisterContract.View callbacks at the end of the class. The countdown's remaining
 * seconds are saved to SPUtils on destroy and resumed from there on the next launch.
 */
package cn.lorrilia.anyuan.ui.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lorrilia.anyuan.R;
import cn.lorrilia.anyuan.model.RegisterAgreementBean;
import cn.lorrilia.anyuan.utils.CommonUtils;
import cn.lorrilia.baselibrary.base.BaseMvpActivity;
import cn.lorrilia.baselibrary.http.RxUtils;
import cn.lorrilia.baselibrary.utils.EditTextInputHelper;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.hjq.toast.ToastUtils;
import com.jakewharton.rxbinding3.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class RegisterActivity extends BaseMvpActivity<RegisterPresenter> implements RegisterContract.View {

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
    @BindView(R.id.tv_xy_one)
    TextView mTvAgreementOne;
    @BindView(R.id.tv_xy_two)
    TextView mTvAgreememtTwo;
    @BindView(R.id.cb_agreement_one)
    CheckBox mCbAgreementOne;
    @BindView(R.id.cb_agreement_two)
    CheckBox mCbAgreementTwo;
    /**
     * Last value reported by the EditTextInputHelper callback for the phone, code and password
     * fields; one of the two inputs to the confirm button's enabled state.
     */
    private boolean mEditFull = false;
    /**
     * Mirrors the checked state of the first agreement box; registration needs both agreement
     * flags true.
     */
    private boolean mAgreedOne = false;
    private boolean mAgreedTwo = false;

    /**
     * Seconds left on the code countdown, rewritten on every tick and persisted in onDestroy; it
     * stays 0 if no countdown ran, and ends at 0 when one runs out.
     */
    private long leaveTime = 0;
    /**
     * Read from the "type" extra (default 0) and sent to the server as loginType on registration.
     */
    private int type;

    private RegisterAgreementBean registerAgreementBean;
    /**
     * Filled by getAgreement; entry 0 backs the first agreement link and entry 1 the second.
     */
    private List<RegisterAgreementBean> registerAgreementBeanList;

    /**
     * The type given here travels as an Intent extra and is read back in initData.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initTitleBar() {
        setTitle("注册");
    }

    @Override
    protected void initListener() {
        // The lambda's flag goes into mEditFull, and the button state is recomputed at once.
        new EditTextInputHelper(this, full -> {
            mEditFull = full;
            switchTextStatus();
        }, mEtPhoneNum, mEtCode, mEtPassword);
        //验证手机号是否注册
        RxTextView.afterTextChangeEvents(mEtPhoneNum)
                .as(RxUtils.bindLifecycleOwner(this))
                .subscribe(event -> {
                    String phone = mEtPhoneNum.getText().toString();

                    // The availability check fires only at exactly 11 characters. Typing the 11th
                    // digit sends one request, while dropping back to 10 sends none and leaves the
                    // hint from the last check in place.
                    if (phone.length() == 11) {
                        // A badly formed 11-digit number shows the hint and disables confirm
                        // locally, and returns before any server call.
                        if (!RegexUtils.isMobileSimple(phone)) {
                            mTvErrorHint.setVisibility(View.VISIBLE);
                            mTvErrorHint.setText("请输入有效的手机号");
                            switchTextStatus();
                            return;
                        }
                        mPresenter.checkPhoneRegister(phone);
                    }
                });
    }

    private void switchTextStatus() {
        // Either an unfilled field or a visible error hint disables confirm; only both clear
        // enables it.
        if (!mEditFull || mTvErrorHint.getVisibility() == View.VISIBLE) {
            mTvConfirm.setEnabled(false);
        } else {
            mTvConfirm.setEnabled(true);
        }
    }

    @Override
    protected void initView() {
        CommonUtils.showSoftInput(this, mEtPhoneNum);
    }

    @Override
    protected void initData() {
        // Agreements are fetched first, then any saved countdown is resumed.
        requestData();
        long time = SPUtils.getInstance().getLong("register_code_timer");
        // Only a positive saved value resumes; a countdown that ran to the end was stored as 0 and
        // is skipped.
        if (time > 0) {
            startTimer(time);
        }
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void requestData() {
        mPresenter.getAgreementRegister();
    }

    @Override
    protected RegisterPresenter bindPresenter() {
        return new RegisterPresenter(this);
    }

    @OnClick({R.id.tv_get_code, R.id.tv_confirm, R.id.tv_login, R.id.tv_xy_one, R.id.tv_xy_two, R.id.cb_agreement_one, R.id.cb_agreement_two})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                // Only emptiness is checked before sending a code; the format check happens in the
                // text watcher.
                if (TextUtils.isEmpty(mEtPhoneNum.getText().toString())) {
                    ToastUtils.show("请输入手机号");
                    return;
                }
                mPresenter.sendCode(mEtPhoneNum.getText().toString());
                break;
            case R.id.tv_confirm:
                // Both agreement boxes must be ticked, whatever the state of the confirm button.
                if (mAgreedOne && mAgreedTwo) {
                    // The password is sent as the lowercase hex MD5 of the typed text; for example
                    // "abc" becomes 900150983cd24fb0d6963f7d28e17f72.
                    mPresenter.doRegister(type, mEtPhoneNum.getText().toString(), EncryptUtils.encryptMD5ToString(mEtPassword.getText().toString()).toLowerCase(),
                            mEtCode.getText().toString());
                } else {
                    ToastUtils.show("请确认协议是否同意！");
                }
                break;
            case R.id.tv_login:
                finish();
                LoginActivity.start(this);
                break;
            case R.id.cb_agreement_one:
                // A checkbox has already toggled when its click arrives, so isChecked is the new
                // state and the flag simply copies it.
                if (mCbAgreementOne.isChecked()) {
                    mCbAgreementOne.setChecked(true);
                    mAgreedOne = true;
                } else {
                    mCbAgreementOne.setChecked(false);
                    mAgreedOne = false;
                }
                break;
            case R.id.cb_agreement_two:
                if (mCbAgreementTwo.isChecked()) {
                    mCbAgreementTwo.setChecked(true);
                    mAgreedTwo = true;
                } else {
                    mCbAgreementTwo.setChecked(false);
                    mAgreedTwo = false;
                }

                break;
            default:
                break;
        }
    }

    /**
     * Disables the get-code button and counts down from time to 0. interval emits 0, 1, 2…
     * starting immediately, and take(time + 1) stops after the tick where elapsed equals time. For
     * time = 60 that shows "60s" down to "0s", then onComplete restores the button. The
     * subscription is bound to the activity lifecycle.
     */
    private void startTimer(long time) {
        mTvGetCode.setEnabled(false);
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(time + 1)
                .compose(RxUtils.rxSchedulerHelper())
                .as(RxUtils.bindLifecycleOwner(this))
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Long elapsed) {
                        // Remaining seconds, e.g. with time = 60 the tick with elapsed = 15 leaves
                        // 45.
                        leaveTime = time - elapsed;
                        mTvGetCode.setText(String.format("%ss", leaveTime));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Runs only after the final 0-second tick, re-enabling the button and
                        // restoring its label.
                        mTvGetCode.setEnabled(true);
                        mTvGetCode.setText("获取验证码");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Saves whatever is left; leaving with 42 seconds remaining makes the next launch restart
        // the countdown at 42.
        SPUtils.getInstance().put("register_code_timer", leaveTime);
        super.onDestroy();
    }

    @Override
    public void sendCodeComplete() {
        ToastUtils.show("获取成功");
        // A fresh countdown always starts at 60 seconds after a successful send.
        startTimer(60);
    }

    @Override
    public void registerComplete() {
        ToastUtils.show("注册成功");
        finish();
        LoginActivity.start(this);
    }

    @Override
    public void checkPhoneRegisterComplete(boolean available) {
        // false means the number is taken or the check failed; true hides the hint with INVISIBLE,
        // which keeps its layout space.
        if (!available) {
            mTvErrorHint.setVisibility(View.VISIBLE);
            mTvErrorHint.setText("手机号已被注册");
        } else {
            mTvErrorHint.setVisibility(View.INVISIBLE);
            mTvErrorHint.setText("");
        }

        // The hint visibility just changed, so the confirm button's state must be recomputed.
        switchTextStatus();
    }

    @Override
    public void getAgreement(List<RegisterAgreementBean> list) {
        registerAgreementBeanList = list;
        // Entry 0 titles and links the first agreement text, and entry 1 the second.
        mTvAgreementOne.setText(registerAgreementBeanList.get(0).getTitle());
        mTvAgreememtTwo.setText(registerAgreementBeanList.get(1).getTitle());
        mTvAgreementOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started from the base context, which is why RegisterAgreementActivity adds
                // FLAG_ACTIVITY_NEW_TASK. Type 1 picks that screen's agreement title, and the
                // agreement code is passed as its URL.
                RegisterAgreementActivity.start(getBaseContext(), registerAgreementBeanList.get(0).getAgreementCode(), 1);
            }
        });

        mTvAgreememtTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegisterAgreementActivity.start(getBaseContext(), registerAgreementBeanList.get(1).getAgreementCode(), 1);
            }
        });

    }

}
