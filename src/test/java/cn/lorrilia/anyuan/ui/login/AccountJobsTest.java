/*
 * Walks the account screens under Robolectric: login, the remembered phone, refused logins,
 * registration with its code countdown and agreements, the identity choice, password reset, and
 * WeChat login with phone binding. Before each test, loggedOut calls TestEnv.backend(), deletes
 * the stored user and clears the session keys, so every test starts logged out. After each test
 * the computation scheduler handler is reset. Accounts come from newAccount, which signs up and
 * then logs out again. The tests type, click and wait through TestEnv helpers, then check toasts,
 * started intents, and what a login leaves in DataBaseManager and SPUtils.
 */
package cn.lorrilia.anyuan.ui.login;

import static cn.lorrilia.anyuan.TestEnv.click;
import static cn.lorrilia.anyuan.TestEnv.idle;
import static cn.lorrilia.anyuan.TestEnv.open;
import static cn.lorrilia.anyuan.TestEnv.text;
import static cn.lorrilia.anyuan.TestEnv.type;
import static cn.lorrilia.anyuan.TestEnv.waitForStart;
import static cn.lorrilia.anyuan.TestEnv.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.lorrilia.anyuan.MainActivity;
import cn.lorrilia.anyuan.R;
import cn.lorrilia.anyuan.TestEnv;
import cn.lorrilia.anyuan.model.UserBean;
import cn.lorrilia.anyuan.utils.DataBaseManager;
import cn.lorrilia.anyuan.wxapi.WXEntryActivity;

import com.blankj.utilcode.util.SPUtils;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Login, register, reset password, WeChat login and phone binding, agreements; from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Before
    public void loggedOut() {
        TestEnv.backend();
        DataBaseManager.deleteUserInfo();
        forgetSession();
    }

    @After
    public void resetSchedulers() {
        // Only registerAsCargoOwnerThenLogIn installs a computation handler. Clearing it here
        // keeps its virtual clock from freezing timers in later tests, even if that test fails
        // midway.
        RxJavaPlugins.setComputationSchedulerHandler(null);
    }

    /** Login is enabled once both fields are filled; the user is stored and the main screen opens. */
    @Test
    public void loginStoresTheUserAndOpensMain() {
        // Type 1 is the cargo-owner identity, which is why loginType 1 is expected after login.
        String phone = newAccount(1);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View button = login.findViewById(R.id.tv_login);
        type(login, R.id.et_phone_num, phone);
        // With the phone filled but the password empty, login stays disabled; the button turns on
        // only once both fields hold text.
        assertFalse(button.isEnabled());
        type(login, R.id.et_password, TestEnv.PASSWORD);
        assertTrue(button.isEnabled());

        click(button);
        Intent main = waitForStart(login, MainActivity.class);
        // Login finishes itself after starting main, so back does not return to it.
        assertTrue(login.isFinishing());
        UserBean stored = DataBaseManager.getUserInfo();
        assertEquals(phone, stored.getPhone());
        // A successful login writes user_code, user_name, last_login_phone and loginType, and the
        // code and name must match the stored user.
        assertEquals(stored.getUserCode(), SPUtils.getInstance().getString("user_code"));
        assertEquals(stored.getUserName(), SPUtils.getInstance().getString("user_name"));
        assertEquals(phone, SPUtils.getInstance().getString("last_login_phone"));
        assertEquals(1, SPUtils.getInstance().getInt("loginType"));
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    /** Login after a log out: the last phone is filled in, so the password alone enables login. */
    @Test
    public void theRememberedPhoneNeedsOnlyThePassword() {
        String phone = newAccount(0);
        // Writing last_login_phone by hand reproduces what an earlier login leaves behind, and the
        // login screen prefills the phone from it.
        SPUtils.getInstance().put("last_login_phone", phone);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(phone, text(login, R.id.et_phone_num));
        type(login, R.id.et_password, TestEnv.PASSWORD);
        assertTrue(login.findViewById(R.id.tv_login).isEnabled());
    }

    /** Login refused: a wrong password or an unknown phone shows the server's message and stores nothing. */
    @Test
    public void refusedLoginShowsTheServersMessage() {
        String phone = newAccount(0);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone_num, phone);
        type(login, R.id.et_password, "654321");
        click(login.findViewById(R.id.tv_login));
        // The refusal text comes from the server's answer; the second case, with a fresh
        // unregistered phone, gets a different message.
        waitForToast("密码错误");

        type(login, R.id.et_phone_num, TestEnv.newPhone());
        type(login, R.id.et_password, TestEnv.PASSWORD);
        click(login.findViewById(R.id.tv_login));
        waitForToast("该手机号未注册");
        // Neither refusal stores a user or starts a screen.
        assertNull(DataBaseManager.getUserInfo());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** Identity, phone checks, agreements, code countdown, register; then login as cargo owner. */
    @Test
    public void registerAsCargoOwnerThenLogIn() {
        TestScheduler clock = new TestScheduler();
        // Each computation scheduler request returns this one clock, so the code countdown runs in
        // virtual time that the test advances by hand.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.tv_register));
        ChoiceLoginActivity choice = open(ChoiceLoginActivity.class, waitForStart(login, ChoiceLoginActivity.class));
        // cv_hz leads to the cargo-owner registration, as the loginType 1 checked at the end of
        // this test confirms.
        click(choice.findViewById(R.id.cv_hz));
        RegisterActivity register = open(RegisterActivity.class, waitForStart(choice, RegisterActivity.class));
        TestEnv.waitForText(register, "《隐私政策》");
        assertTrue(TestEnv.texts(register).contains("《用户服务协议》"));

        // The registration hint reacts to each phone typed: an existing account's phone, then a
        // number the screen rejects, then a fresh phone that clears the hint.
        type(register, R.id.et_phone_num, newAccount(0));
        TestEnv.waitForText(register, "手机号已被注册");
        type(register, R.id.et_phone_num, "23456789012");
        TestEnv.waitForText(register, "请输入有效的手机号");
        String phone = TestEnv.newPhone();
        type(register, R.id.et_phone_num, phone);
        TestEnv.waitFor("the hint to go", () -> !register.findViewById(R.id.tv_error_hint).isShown());

        TextView getCode = register.findViewById(R.id.tv_get_code);
        click(getCode);
        waitForToast("获取成功");
        // Once a code has been sent, the button stays disabled until the countdown ends.
        assertFalse(getCode.isEnabled());
        // The countdown subscribes on an io thread, so its first tick is due only once that thread has subscribed.
        TestEnv.waitFor("the countdown to start", () -> {
            // triggerActions runs whatever is due at the current virtual time, and it is repeated
            // until the io thread has subscribed and the first tick has drawn "60s".
            clock.triggerActions();
            return "60s".equals(getCode.getText().toString());
        });
        // Worked numbers: the label starts at 60s and drops one per virtual second, so 30 s later
        // it reads 30s, and another 30 s reaches zero, which re-enables the button with its
        // original label.
        clock.advanceTimeBy(30, TimeUnit.SECONDS);
        idle();
        assertEquals("30s", getCode.getText().toString());
        clock.advanceTimeBy(30, TimeUnit.SECONDS);
        idle();
        assertTrue(getCode.isEnabled());
        assertEquals("获取验证码", getCode.getText().toString());

        // TestEnv.code returns the code the backend issued for this phone.
        type(register, R.id.et_code, TestEnv.code(phone));
        type(register, R.id.et_password, TestEnv.PASSWORD);
        View confirm = register.findViewById(R.id.tv_confirm);
        // Confirm is enabled once the fields are filled, even without the agreements, so the
        // agreement check happens only on click.
        assertTrue(confirm.isEnabled());
        // With only the first agreement ticked, confirming is refused with a toast.
        click(register.findViewById(R.id.cb_agreement_one));
        click(confirm);
        waitForToast("请确认协议是否同意！");

        // An agreement title opens its page in the web view.
        click(register.findViewById(R.id.tv_xy_two));
        RegisterAgreementActivity agreement = open(RegisterAgreementActivity.class,
                waitForStart(register, RegisterAgreementActivity.class));
        assertTrue(TestEnv.texts(agreement).contains("我的协议"));
        WebView web = agreement.findViewById(R.id.wb_agreement);
        // The privacy agreement title loads its URL on the local backend into the web view.
        assertEquals("http://127.0.0.1:18090/agreement/privacy", shadowOf(web).getLastLoadedUrl());

        // Ticking the second agreement lets registration succeed, and the app then returns to a
        // new LoginActivity.
        click(register.findViewById(R.id.cb_agreement_two));
        click(confirm);
        waitForToast("注册成功");
        LoginActivity again = open(LoginActivity.class, waitForStart(register, LoginActivity.class));
        type(again, R.id.et_phone_num, phone);
        type(again, R.id.et_password, TestEnv.PASSWORD);
        click(again.findViewById(R.id.tv_login));
        waitForStart(again, MainActivity.class);
        assertEquals(1, SPUtils.getInstance().getInt("loginType"));
    }

    /** The identity screen for a logged-in user (type 1): the current identity's card keeps it, the other switches. */
    @Test
    public void loggedInIdentityChoiceKeepsOrSwitchesTheIdentity() {
        UserBean driver = TestEnv.signUp(0);
        // Type 1 opens the identity screen for a logged-in user. The driver account's own card
        // only finishes the screen and starts nothing.
        ChoiceLoginActivity same = open(ChoiceLoginActivity.class, new Intent().putExtra("type", 1));
        click(same.findViewById(R.id.cv_sj));
        assertTrue(same.isFinishing());
        ChoiceLoginActivity other = open(ChoiceLoginActivity.class, new Intent().putExtra("type", 1));
        click(other.findViewById(R.id.cv_hz));
        waitForStart(other, MainActivity.class);
        assertEquals(1, SPUtils.getInstance().getInt("loginType"));
        // A new TestEnv.logIn also reports loginType 1, so the switch is kept by the server and
        // not only in SPUtils.
        assertEquals(1, TestEnv.logIn(driver.getPhone()).getLoginType());
    }

    /** An agreement page from the home banner: type 0 is titled 信息详情. */
    @Test
    public void agreementScreenTitleFollowsItsType() {
        // With type 0 the screen shows the 信息详情 title and loads the given URL unchanged.
        Intent intent = new Intent().putExtra("url", "http://127.0.0.1:18090/agreement/service").putExtra("type", 0);
        RegisterAgreementActivity page = open(RegisterAgreementActivity.class, intent);
        assertTrue(TestEnv.texts(page).contains("信息详情"));
        assertEquals("http://127.0.0.1:18090/agreement/service",
                shadowOf((WebView) page.findViewById(R.id.wb_agreement)).getLastLoadedUrl());
    }

    /** A code is asked for a phone; a wrong code is refused with the server's message, nothing registered. */
    @Test
    public void registerWithAWrongCodeIsRefused() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(register.findViewById(R.id.tv_get_code));
        // Asking for a code with an empty phone is refused locally with a toast.
        waitForToast("请输入手机号");
        String phone = TestEnv.newPhone();
        type(register, R.id.et_phone_num, phone);
        click(register.findViewById(R.id.tv_get_code));
        waitForToast("获取成功");
        // Whichever of the two codes differs from the issued one is typed: if the real code is
        // 000000, 111111 is typed, so the code is always wrong.
        type(register, R.id.et_code, "000000".equals(TestEnv.code(phone)) ? "111111" : "000000");
        type(register, R.id.et_password, TestEnv.PASSWORD);
        click(register.findViewById(R.id.cb_agreement_one));
        click(register.findViewById(R.id.cb_agreement_two));
        click(register.findViewById(R.id.tv_confirm));
        waitForToast("验证码错误");
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    /** Reset the password with a code; login then takes the new one. */
    @Test
    public void forgottenPasswordIsResetThenLoginTakesTheNewOne() {
        String phone = newAccount(0);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.tv_forget_psw));
        ForgetPasswordActivity forget = open(ForgetPasswordActivity.class,
                waitForStart(login, ForgetPasswordActivity.class));
        View confirm = forget.findViewById(R.id.tv_confirm);
        // A four-digit number is rejected before any code is requested.
        type(forget, R.id.et_phone_num, "1234");
        click(forget.findViewById(R.id.tv_get_code));
        waitForToast("请输入有效的手机号");
        type(forget, R.id.et_phone_num, phone);
        click(forget.findViewById(R.id.tv_get_code));
        waitForToast("获取成功");
        type(forget, R.id.et_password, "abcdef");
        // With a phone and a new password but no code, confirm stays disabled.
        assertFalse(confirm.isEnabled());
        type(forget, R.id.et_code, "wrong");
        click(confirm);
        waitForToast("验证码错误");
        type(forget, R.id.et_code, TestEnv.code(phone));
        click(confirm);
        waitForToast("密码设置成功");
        // After the reset the forget screen finishes, and the same login screen is then used with
        // the old and the new password.
        assertTrue(forget.isFinishing());

        type(login, R.id.et_phone_num, phone);
        type(login, R.id.et_password, TestEnv.PASSWORD);
        click(login.findViewById(R.id.tv_login));
        waitForToast("密码错误");
        type(login, R.id.et_password, "abcdef");
        click(login.findViewById(R.id.tv_login));
        waitForStart(login, MainActivity.class);
    }

    /**
     * Without WeChat installed the button says so; WeChat's auth answer then leads a new WeChat
     * account to phone binding, which stores the user as login does; the next WeChat login goes straight in.
     */
    @Test
    public void weChatLoginBindsAPhoneThenLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Robolectric has no WeChat installed, so the button only shows a toast.
        click(login.findViewById(R.id.tv_wx_login));
        waitForToast("你还没有安装微信");

        // Building the code from a fresh phone makes this WeChat account new to the backend on
        // every run.
        String wxCode = "code" + TestEnv.newPhone();
        // Building WXEntryActivity with the auth intent feeds the app the response a real WeChat
        // would send. The bind screen's start is then awaited through the login screen's shadow.
        Robolectric.buildActivity(WXEntryActivity.class, authResponse(wxCode)).setup();
        BindPhoneNumActivity bind = open(BindPhoneNumActivity.class, waitForStart(login, BindPhoneNumActivity.class));
        assertTrue(TestEnv.texts(bind).contains("绑定手机号"));
        // The bind screen checks the phone just as registration does: an existing account's phone
        // shows the hint, a fresh phone clears it.
        type(bind, R.id.et_phone_num, newAccount(0));
        TestEnv.waitForText(bind, "手机号已被注册");
        String phone = TestEnv.newPhone();
        type(bind, R.id.et_phone_num, phone);
        TestEnv.waitFor("the hint to go", () -> !bind.findViewById(R.id.tv_error_hint).isShown());
        click(bind.findViewById(R.id.tv_get_code));
        waitForToast("获取成功");
        type(bind, R.id.et_code, TestEnv.code(phone));
        type(bind, R.id.et_password, TestEnv.PASSWORD);
        click(bind.findViewById(R.id.tv_confirm));
        waitForStart(bind, MainActivity.class);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        UserBean stored = DataBaseManager.getUserInfo();
        assertEquals(phone, stored.getPhone());
        // The new user's name is 微信用户 plus the last four characters of the WeChat code, so a code
        // ending in 5678 gives a name ending in 5678.
        assertEquals("微信用户" + wxCode.substring(wxCode.length() - 4), stored.getUserName());
        assertEquals(stored.getUserCode(), SPUtils.getInstance().getString("user_code"));
        assertEquals(stored.getUserName(), SPUtils.getInstance().getString("user_name"));
        // Phone binding stores loginType 0, where password login of a type-1 account stored 1.
        assertEquals(0, SPUtils.getInstance().getInt("loginType"));

        // Deleting only the stored user and then sending the same code again shows that a WeChat
        // account already bound goes straight to main with the same userCode.
        DataBaseManager.deleteUserInfo();
        LoginActivity next = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Robolectric.buildActivity(WXEntryActivity.class, authResponse(wxCode)).setup();
        waitForStart(next, MainActivity.class);
        assertEquals(stored.getUserCode(), DataBaseManager.getUserInfo().getUserCode());
    }

    /** The intent WeChat starts the entry screen with after the user agreed: an auth response with code. */
    private static Intent authResponse(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        // ERR_OK marks the user's consent. toBundle then writes the response's fields into extras,
        // and the keys added below complete the intent.
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = "ay_wx_login";
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp";
        return new Intent().putExtras(extras)
                .putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
                .putExtra(ConstantsAPI.CONTENT, content)
                .putExtra(ConstantsAPI.SDK_VERSION, Build.SDK_INT)
                .putExtra(ConstantsAPI.APP_PACKAGE, "com.tencent.mm")
                .putExtra(ConstantsAPI.CHECK_SUM,
                        com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, "com.tencent.mm"));
    }

    /** Registers an account and leaves the app logged out; returns its phone. */
    private static String newAccount(int loginType) {
        // The sign-up logs the account in, so the stored user and session keys are cleared right
        // away and the caller gets a registered phone with the app logged out.
        String phone = TestEnv.signUp(loginType).getPhone();
        DataBaseManager.deleteUserInfo();
        forgetSession();
        return phone;
    }

    /** No remembered phone or user, no running code timer. */
    private static void forgetSession() {
        // The three timer keys are cleared as well, so a countdown left by an earlier test cannot
        // keep a get-code button disabled.
        for (String key : new String[]{"user_code", "user_name", "last_login_phone", "loginType",
                "register_code_timer", "forget_psw_code_timer", "bind_phone_code_timer"}) {
            SPUtils.getInstance().remove(key);
        }
    }
}
