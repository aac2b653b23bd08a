// Stand-in for the ToastUtils library (com.hjq.toast), which no registry here serves: only the members this app
// calls. Plain Java without resources, so the app's checked-in com.hjq.toast.R stays the only R in this package.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

public final class ToastUtils {

    private static Application sApp;
    private static Handler sHandler;
    private static Toast sToast;

    private ToastUtils() {
    }

    public static void init(Application application) {
        sApp = application;
        sHandler = new Handler(Looper.getMainLooper());
    }

    /** Shows a short toast from any thread; empty text is ignored and a newer text replaces the one showing. */
    public static void show(final CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        sHandler.post(() -> {
            if (sToast == null) {
                sToast = Toast.makeText(sApp, text, Toast.LENGTH_SHORT);
            } else {
                sToast.setText(text);
            }
            sToast.show();
        });
    }
}
