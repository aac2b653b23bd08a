package cn.lorrilia.anyuan;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.lorrilia.anyuan.model.UserBean;
import cn.lorrilia.anyuan.utils.DataBaseManager;
import cn.lorrilia.baselibrary.http.HttpRequest;
import cn.lorrilia.baselibrary.widget.dialog.LoadingDialog;
import cn.lorrilia.standin.BackendServer;

import com.alibaba.fastjson.JSONObject;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SPUtils;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Shared test helpers: the backend stand-in on the port the app's server_url names, accounts, waiting, screen text,
 * and the taps, typing, pickers and dialogs the screen tests share.
 */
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

    /** The backend stand-in's next answer to this service code arrives cut short, as when the network drops. */
    public static void cutNextAnswer(String serviceCode) {
        admin("POST", "cut?code=" + serviceCode);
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

    /** Logs in the account of a phone the stand-in's data names, registering it on first use in the run. */
    public static UserBean logInAs(String phone) {
        backend();
        try {
            HttpRequest.post("sendMessage").params("phone", phone).stringObservable().blockingFirst();
            HttpRequest.post("saveUser").params("phone", phone)
                    .params("password", EncryptUtils.encryptMD5ToString(PASSWORD).toLowerCase())
                    .params("validateCode", code(phone)).params("loginType", "0")
                    .stringObservable().blockingFirst();
        } catch (RuntimeException alreadyRegistered) {
            // an earlier test of this run registered it
        }
        return logIn(phone);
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

    /** Runs the main looper's due tasks. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap; the main looper is idled before and after, so ButterKnife's debouncing lets the next tap through. */
    public static void click(View view) {
        idle();
        view.performClick();
        idle();
    }

    /** Types the text into the activity's edit text with this id. */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        idle();
    }

    /** The text of the activity's text view with this id. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Creates, starts and resumes the screen for the intent. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits until the activity has started the screen and returns the intent. */
    public static Intent waitForStart(Activity from, Class<? extends Activity> type) {
        return waitForStart(from, type.getSimpleName() + " started",
                i -> i.getComponent() != null && type.getName().equals(i.getComponent().getClassName()));
    }

    /** Waits until the activity has started an intent the match takes and returns it. */
    public static Intent waitForStart(Activity from, String what, Predicate<Intent> match) {
        AtomicReference<Intent> started = new AtomicReference<>();
        waitFor(what, () -> {
            Intent intent = shadowOf(from).getNextStartedActivity();
            if (intent != null && match.test(intent)) {
                started.set(intent);
            }
            return started.get() != null;
        });
        return started.get();
    }

    /** Waits until the latest toast says this. */
    public static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for a shown dialog whose message (tv_message) is this text. */
    public static Dialog waitForDialog(String message) {
        Dialog[] hit = new Dialog[1];
        waitFor("dialog \"" + message + "\"", () -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                View text = dialog.findViewById(R.id.tv_message);
                if (dialog.isShowing() && text instanceof TextView
                        && message.equals(((TextView) text).getText().toString())) {
                    hit[0] = dialog;
                    return true;
                }
            }
            return false;
        });
        return hit[0];
    }

    /** Sets the wheels of the shown picker dialog, in order, and confirms. */
    public static void pick(int... values) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        wheels(dialog.getWindow().getDecorView(), wheels);
        for (int i = 0; i < values.length; i++) {
            wheels.get(i).setValue(values[i]);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void wheels(View view, List<NumberPicker> out) {
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The first shown text view, the view itself or under it, whose text is this; null when none. */
    public static View viewWithText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = viewWithText(((ViewGroup) view).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /** Grants the storage permissions the photo pickers ask for. */
    public static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A picture file as the gallery or the camera leaves it, under the app's external pictures dir. */
    public static File picture(int color) {
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, "pick" + System.nanoTime() + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(240, 160, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    /** A file named as a picture that holds no image, so compressing it fails. */
    public static File unreadablePicture() {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "damaged" + System.nanoTime() + ".jpg");
        try {
            Files.write(file.toPath(), new byte[200 * 1024]);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    /** Waits for the toast of a failed compression, then checks that no loading dialog is left showing. */
    public static void compressionFailedWithoutLoading() {
        waitFor("the compression failure", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("压缩图片失败"));
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse("the loading is left showing", dialog instanceof LoadingDialog && dialog.isShowing());
        }
    }

    /** The Matisse picker's answer choosing these files, in its own result form. */
    public static Intent pickerResult(File... files) {
        ArrayList<Uri> uris = new ArrayList<>();
        ArrayList<String> paths = new ArrayList<>();
        for (File file : files) {
            uris.add(Uri.fromFile(file));
            paths.add(file.getAbsolutePath());
        }
        return new Intent().putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, uris)
                .putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, paths);
    }
}
