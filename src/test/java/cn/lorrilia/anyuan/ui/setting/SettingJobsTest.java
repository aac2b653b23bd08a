package cn.lorrilia.anyuan.ui.setting;

import static cn.lorrilia.anyuan.TestEnv.click;
import static cn.lorrilia.anyuan.TestEnv.open;
import static cn.lorrilia.anyuan.TestEnv.text;
import static cn.lorrilia.anyuan.TestEnv.type;
import static cn.lorrilia.anyuan.TestEnv.waitForStart;
import static cn.lorrilia.anyuan.TestEnv.waitForToast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import cn.lorrilia.anyuan.MainActivity;
import cn.lorrilia.anyuan.R;
import cn.lorrilia.anyuan.TestEnv;
import cn.lorrilia.anyuan.activity.AboutUsActivity;
import cn.lorrilia.anyuan.dialog.ShowUpdateDialog;
import cn.lorrilia.anyuan.model.UserBean;
import cn.lorrilia.anyuan.model.UserBindCarInfoBean;
import cn.lorrilia.anyuan.ui.login.LoginActivity;
import cn.lorrilia.anyuan.utils.CommonUtils;
import cn.lorrilia.anyuan.utils.DataBaseManager;

import com.blankj.utilcode.util.SPUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The settings screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest {

    /**
     * The package location handed to offerVersion; it is sent exactly as written, only
     * URL-encoded.
     */
    private static final String PACKAGE = "{base}download/anyuan.apk";

    /** Differing new passwords are refused; then the change goes through and login takes the new one. */
    @Test
    public void changePasswordThenLoginTakesTheNewOne() {
        UserBean user = TestEnv.signUp(0);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting.findViewById(R.id.rl_set_psw));
        ChangePasswordActivity change = open(ChangePasswordActivity.class,
                waitForStart(setting, ChangePasswordActivity.class));
        View confirm = change.findViewById(R.id.tv_confirm);
        // With two of the three fields filled the confirm button stays disabled; filling the third
        // enables it, even though the repeat differs.
        type(change, R.id.et_old_password, "000000");
        type(change, R.id.et_new_password, "abcdef");
        assertFalse(confirm.isEnabled());
        type(change, R.id.et_repeat_new_password, "abcdeg");
        assertTrue(confirm.isEnabled());
        click(confirm);
        // The mismatch is reported before the old password is checked: "000000" is wrong at this
        // point, yet the mismatch toast comes first.
        waitForToast("新旧密码不一致");
        type(change, R.id.et_repeat_new_password, "abcdef");
        click(confirm);
        // With matching new passwords, the wrong old password is now what gets refused.
        waitForToast("原密码错误");
        type(change, R.id.et_old_password, TestEnv.PASSWORD);
        click(confirm);
        waitForToast("密码修改完成");
        assertTrue(change.isFinishing());

        // Removing the stored user makes the login screen do a real login with the new password
        // instead of picking up the session.
        DataBaseManager.deleteUserInfo();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone_num, user.getPhone());
        type(login, R.id.et_password, "abcdef");
        click(login.findViewById(R.id.tv_login));
        // Reaching MainActivity is the proof that the server accepted "abcdef".
        waitForStart(login, MainActivity.class);
    }

    /** After the confirmation the server switches the identity, loginType flips and the main screen restarts. */
    @Test
    public void switchIdentityFlipsLoginType() {
        // The user signs up with 0; after the switch, both the local preference and the server's
        // login answer read 1.
        UserBean user = TestEnv.signUp(0);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting.findViewById(R.id.rl_checkout_type));
        confirm("确认转换身份吗?");
        waitForStart(setting, MainActivity.class);
        assertTrue(setting.isFinishing());
        assertEquals(1, SPUtils.getInstance().getInt("loginType"));
        assertEquals(1, TestEnv.logIn(user.getPhone()).getLoginType());
    }

    /** Log out removes the stored user and bind rows and the user code, closes the screens, then opens login; logged out, the rows needing a user are hidden. */
    @Test
    public void logOutClearsTheSessionAndOpensLogin() {
        TestEnv.signUp(0);
        // A stored bind row is written on purpose so that logging out has one more row to remove.
        UserBindCarInfoBean bind = new UserBindCarInfoBean();
        bind.setNewCarNum("湘A12345");
        DataBaseManager.updateUserBindCarInfo(bind);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting.findViewById(R.id.tv_sign_out));
        confirm("您确定退出登录吗?");
        waitForStart(setting, LoginActivity.class);
        assertTrue(setting.isFinishing());
        assertNull(DataBaseManager.getUserInfo());
        assertNull(DataBaseManager.getBindCarInfo());
        // SPUtils returns "" both for a missing key and for a key stored empty, so either one
        // passes.
        assertEquals("", SPUtils.getInstance().getString("user_code"));

        // A new settings screen with no stored user must hide the rows that need a login; isShown
        // is false when the view or any of its parents is not visible.
        SettingActivity loggedOut = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertFalse(loggedOut.findViewById(R.id.tv_sign_out).isShown());
        assertFalse(loggedOut.findViewById(R.id.rl_set_psw).isShown());
        assertFalse(loggedOut.findViewById(R.id.rl_checkout_type).isShown());
    }

    /** Version, cache size and clearing it, about us, left by the title bar's 返回. */
    @Test
    public void settingsShowVersionAndClearTheCache() throws IOException {
        // 1536 bytes is 1536 / 1024 = 1.5 KB, which the screen shows as "1.50KB".
        Files.write(new File(CommonUtils.getImagePath(), "a.jpg").toPath(), new byte[1536]);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("1.0", text(setting, R.id.tv_app_version_name));
        // The size text is polled, because it is not asserted as ready right after setup.
        TestEnv.waitFor("cache size", () -> "1.50KB".equals(text(setting, R.id.tv_cache_size)));

        click(setting.findViewById(R.id.rl_clear_cache));
        TestEnv.waitFor("cache cleared", () -> text(setting, R.id.tv_cache_size).isEmpty());
        // Clearing must empty the image directory on disk, not just the label.
        assertEquals(0, new File(CommonUtils.getImagePath()).list().length);

        click(setting.findViewById(R.id.rl_about_us));
        AboutUsActivity about = open(AboutUsActivity.class, waitForStart(setting, AboutUsActivity.class));
        assertTrue(TestEnv.texts(about).contains("版本号：1.0"));
        assertTrue(TestEnv.texts(about).contains("返回"));
        click(about.findViewById(R.id.ll_back));
        assertTrue(about.isFinishing());
    }

    /**
     * The current version says so; a newer one offered by the server forces the update and downloads it, also when
     * sent without a length. One whose package can't be fetched installs nothing, not the package left from before.
     */
    @Test
    public void updateCheckDownloadsANewerVersion() throws Exception {
        TestEnv.backend();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting.findViewById(R.id.m_version_rl));
        waitForToast("已是最新版本");

        // The target file is deleted first, so the byte comparison below can only pass on data
        // from this download.
        File apk = new File(Environment.getExternalStorageDirectory(), "anyuan/apk/AutoUpdate.apk");
        apk.delete();
        // The try/finally puts version "1" back as soon as the dialog has appeared or the wait has
        // failed.
        offerVersion("2", PACKAGE);
        try {
            click(setting.findViewById(R.id.m_version_rl));
            TestEnv.waitFor("update dialog", () -> ShadowDialog.getLatestDialog() instanceof ShowUpdateDialog);
        } finally {
            offerVersion("1", PACKAGE);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("检测到应用有新的版本,请立即更新!", ((TextView) dialog.findViewById(R.id.m_desc_tv)).getText().toString());
        // The hidden cancel icon means the update cannot be dismissed.
        assertFalse(dialog.findViewById(R.id.m_cancle_iv).isShown());
        click(dialog.findViewById(R.id.m_upgrade_tv));
        // The install request is a VIEW intent carrying the APK MIME type; its arrival also marks
        // the end of the download.
        Intent install = waitForIntent(setting, Intent.ACTION_VIEW);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The saved file must match, byte for byte, what the server serves at download/anyuan.apk.
        assertArrayEquals(download("download/anyuan.apk"), Files.readAllBytes(apk.toPath()));

        // This URL points at a file that does not exist on the same server, so the download fails.
        offerVersion("2", "http://127.0.0.1:18090/files/missing.apk");
        try {
            click(setting.findViewById(R.id.m_version_rl));
            // The dialog must also be showing, because the dialog from the earlier offer is still
            // the latest one until the new one opens.
            TestEnv.waitFor("update dialog", () -> ShadowDialog.getLatestDialog() instanceof ShowUpdateDialog
                    && ShadowDialog.getLatestDialog().isShowing());
        } finally {
            offerVersion("1", PACKAGE);
        }
        click(ShadowDialog.getLatestDialog().findViewById(R.id.m_upgrade_tv));
        // The dialog closes when the download ends, even though it failed.
        TestEnv.waitFor("the download to end", () -> !ShadowDialog.getLatestDialog().isShowing());
        // No activity is started: the AutoUpdate.apk left from the first download is not
        // installed.
        assertNull(shadowOf(setting).getNextStartedActivity());
    }

    /** The stand-in's admin hook: the version queryAppVersion offers and where its package is. */
    private static void offerVersion(String versions, String url) throws IOException {
        // Sends a GET request to the admin URL with the version and the encoded package location;
        // URLEncoder.encode with a Charset needs Java 10 or later.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:18090/admin/version?versions="
                + versions + "&url=" + URLEncoder.encode(url, StandardCharsets.UTF_8)).openConnection();
        // Reading the response code sends the request; anything but 200 fails the test instead of
        // going on with a stale offer.
        assertEquals(200, connection.getResponseCode());
        connection.disconnect();
    }

    private static byte[] download(String path) throws IOException {
        // Fetches a file straight from the server for comparison; readAllBytes needs Java 9 or
        // later.
        try (InputStream in = new URL("http://127.0.0.1:18090/" + path).openStream()) {
            return in.readAllBytes();
        }
    }

    /** Taps the positive button of the confirmation dialog showing the message. */
    private static void confirm(String message) {
        // Checking the message before clicking makes sure the press goes to the intended dialog
        // and not to an older one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        click(dialog.findViewById(R.id.tv_positive));
    }

    private static Intent waitForIntent(Activity from, String action) {
        // Waits until the screen starts an intent whose action equals the given one.
        return TestEnv.waitForStart(from, action, i -> action.equals(i.getAction()));
    }
}
