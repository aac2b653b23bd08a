/*
 * Login screen offering phone-and-password login through LoginPresenter, and WeChat authorisation
 * through the WeChat SDK. Both routes end in doLogin. doLogin closes all activities, stores the
 * user in the local database and in preferences, and opens MainActivity. WeChat results arrive as
 * EventBus events handled on the main thread. An info event leads to phone binding, a UserBean
 * completes login, and a failure event shows a toast. If a stored user already exists, initData
 * finishes the screen and opens MainActivity.
 */
package cn.lorrilia.anyuan.ui.login;

import android.content.Context;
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
import cn.lorrilia.anyuan.event.WxLoginFailedEvent;
import cn.lorrilia.anyuan.model.UserBean;
import cn.lorrilia.anyuan.utils.CommonUtils;
import cn.lorrilia.anyuan.utils.DataBaseManager;
import cn.lorrilia.baselibrary.base.BaseMvpActivity;
import cn.lorrilia.baselibrary.utils.EditTextInputHelper;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SPUtils;
import com.hjq.toast.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录
 */
public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.View {
    @BindView(R.id.et_phone_num)
    EditText mEtPhoneNum;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.tv_login)
    TextView mTvLogin;

    public static void start(Context context) {
        Intent starter = new Intent(context, LoginActivity.class);
        context.startActivity(starter);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initTitleBar() {
        setTitle("登录");
    }

    @Override
    protected void initListener() {
        // Login is enabled only while the helper reports the phone and password fields as filled.
        new EditTextInputHelper(this,
                full -> {
                    mTvLogin.setEnabled(full);
                },
                mEtPhoneNum, mEtPassword);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // A stored user skips login. The rest of the method still runs after finish(), because
        // finish() does not return early.
        UserBean userInfo = DataBaseManager.getUserInfo();
        if (userInfo != null) {
            finish();
            MainActivity.start(this);
        }
        // The phone saved by the last successful login is filled in and the keyboard opens on the
        // password field. With no saved phone, the keyboard opens on the phone field.
        String lastLoginPhone = SPUtils.getInstance().getString("last_login_phone");
        if (!TextUtils.isEmpty(lastLoginPhone)) {
            mEtPhoneNum.setText(lastLoginPhone);
            mEtPassword.requestFocus();
            CommonUtils.showSoftInput(this, mEtPassword);
        } else {
            CommonUtils.showSoftInput(this, mEtPhoneNum);
        }
    }

    @Override
    protected void requestData() {

    }

    @Override
    protected LoginPresenter bindPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected boolean isHideLeft() {
        return true;
    }

    @OnClick({R.id.tv_login, R.id.tv_register, R.id.tv_forget_psw, R.id.tv_wx_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                mPresenter.doLogin(mEtPhoneNum.getText().toString(),
                        //应用md5加密
                        EncryptUtils.encryptMD5ToString(mEtPassword.getText().toString())
                );
                break;
            case R.id.tv_register:
                ChoiceLoginActivity.start(this, 0);
                break;
            case R.id.tv_forget_psw:
                ForgetPasswordActivity.start(this);
                break;
            case R.id.tv_wx_login:
                doWxLogin();
                break;
        }
    }

    /**
     * 微信登录
     */
    private void doWxLogin() {
        // The API object is created and registered on every tap. Without WeChat installed, a toast
        // is shown and no request is sent.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
        if (!api.isWXAppInstalled()) {
            ToastUtils.show("你还没有安装微信");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // Requests the user-info scope. The state string is sent along with the request and
        // returned with the auth response.
        req.scope = "snsapi_userinfo";
        req.state = "ay_wx_login";
        api.sendReq(req);
        // Loading stays visible until one of the three event handlers below hides it.
        showLoading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxLogin(RequestWxInfoEvent event) {
        // Passes the whole event to BindPhoneNumActivity, then hides loading.
        BindPhoneNumActivity.start(this, event);
        hideLoading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(UserBean userBean) {
        ToastUtils.show("登录成功");
        doLogin(userBean);
        hideLoading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxLoginFailed(WxLoginFailedEvent event) {
        // A failure event only shows a toast and hides loading, and the user stays on this screen.
        ToastUtils.show("登录失败");
        hideLoading();
    }

    @Override
    protected boolean enableEventBus() {
        return true;
    }

    @Override
    public void doLoginFinish(UserBean userBean) {
        doLogin(userBean);
    }

    /**
     * Finishes all activities first. It then saves the user to the database and saves the code,
     * name, phone and login type to preferences, and finally starts MainActivity. The
     * last_login_phone value written here is what initData fills in next time.
     */
    private void doLogin(UserBean userBean) {
        ActivityUtils.finishAllActivities();
        DataBaseManager.updateUserInfo(userBean);
        SPUtils.getInstance().put("user_code", userBean.getUserCode());
        SPUtils.getInstance().put("user_name", userBean.getUserName());
        SPUtils.getInstance().put("last_login_phone", userBean.getPhone());
        SPUtils.getInstance().put("loginType", userBean.getLoginType());
        finish();
        MainActivity.start(this);
    }
}
