package cn.lorrilia.anyuan;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lorrilia.anyuan.model.UserBean;
import cn.lorrilia.anyuan.utils.DataBaseManager;
import cn.lorrilia.baselibrary.http.HttpRequest;
import cn.lorrilia.standin.BackendServer;

import com.alibaba.fastjson.JSONObject;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SPUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/** Shared test helpers: the backend stand-in on the port the app's server_url names, accounts, waiting, screen text. */
public final class TestEnv {

    public static final String PASSWORD = "123456";
    private static final AtomicInteger SEQ = new AtomicInteger();

    private TestEnv() {
    }

    /**
     * Starts the backend stand-in once per test run, on the port of the app's server_url setting.
     * Robolectric gives each kind of sandbox its own class loader, so the port may already be served
     * by the stand-in of another sandbox: the hooks below therefore go over HTTP.
     */
    public static synchronized void backend() {
        if (BackendServer.current() != null) {
            return;
        }
        try {
            BackendServer.start(18090);
        } catch (IllegalStateException e) {
            if (!(e.getCause() instanceof BindException)) {
                throw e;
            }
        }
    }

    /** The verification code the backend stand-in last sent to the phone. */
    public static String code(String phone) {
        return admin("GET", "code?phone=" + phone).getString("code");
    }

    /** The operators' review step of the backend stand-in: what = licence, car, qualification, operating... */
    public static void review(String phone, String what, boolean pass, String reason) {
        admin("POST", "review?phone=" + phone + "&what=" + what + "&result=" + (pass ? "pass" : "fail")
                + (reason == null ? "" : "&reason=" + URLEncoder.encode(reason, StandardCharsets.UTF_8)));
    }

    private static JSONObject admin(String method, String pathAndQuery) {
        backend();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:18090/admin/" + pathAndQuery)
                    .openConnection();
            connection.setRequestMethod(method);
            try (InputStream in = connection.getResponseCode() < 400
                    ? connection.getInputStream() : connection.getErrorStream()) {
                JSONObject answer = JSONObject.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                if (connection.getResponseCode() >= 400) {
                    throw new IllegalStateException(pathAndQuery + ": " + answer);
                }
                return answer;
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A phone number no test has used yet. */
    public static String newPhone() {
        return String.format("139%08d", (System.currentTimeMillis() % 100000) * 1000 + SEQ.incrementAndGet() % 1000);
    }

    /** Registers a new account through the app's own requests, then logs it in as LoginActivity does. */
    public static UserBean signUp(int loginType) {
        backend();
        String phone = newPhone();
        HttpRequest.post("sendMessage").params("phone", phone).stringObservable().blockingFirst();
        HttpRequest.post("saveUser").params("phone", phone)
                .params("password", EncryptUtils.encryptMD5ToString(PASSWORD).toLowerCase())
                .params("validateCode", code(phone))
                .params("loginType", loginType + "").stringObservable().blockingFirst();
        return logIn(phone);
    }

    /** Logs the account in and stores it the way LoginActivity.doLogin does. */
    public static UserBean logIn(String phone) {
        UserBean user = HttpRequest.post("queryAppUsers").params("phone", phone)
                .params("password", EncryptUtils.encryptMD5ToString(PASSWORD))
                .beanObservable(UserBean.class).blockingFirst();
        DataBaseManager.updateUserInfo(user);
        SPUtils.getInstance().put("user_code", user.getUserCode());
        SPUtils.getInstance().put("user_name", user.getUserName());
        SPUtils.getInstance().put("last_login_phone", user.getPhone());
        SPUtils.getInstance().put("loginType", user.getLoginType());
        return user;
    }

    /** Runs the main looper until the condition holds; requests answer on io threads. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Waits until the activity shows a view with this text. */
    public static void waitForText(Activity activity, String text) {
        waitFor("\"" + text + "\" on " + activity.getClass().getSimpleName(), () -> texts(activity).contains(text));
    }

    /** The texts of the shown text views of the activity's window, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
