package cn.lorrilia.anyuan;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command: launches the manifest's launcher activity as the app's host does, with the
 * backend stand-in on loopback, prints the texts on the screen and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        TestEnv.backend();
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when no launcher activity is declared, and the
        // next line would then fail.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Up to 15 seconds; the text appears only after a backend answer has been handled on the
        // main looper.
        TestEnv.waitForText(activity, "春节期间请各位司机注意行车安全，合理安排休息时间。");

        System.out.println("== " + activity.getClass().getName());
        for (String text : TestEnv.texts(activity)) {
            System.out.println(text);
        }
        // The screenshot.dir system property can redirect the output; by default it goes to
        // target/start.png.
        File png = new File(System.getProperty("screenshot.dir", "target"), "start.png");
        writePng(activity.getWindow().getDecorView(), png);
        System.out.println("== screenshot: " + png.getAbsolutePath());
        // Checks only that something was written, not what the screen shows.
        assertTrue(png.length() > 0);
    }

    private static void writePng(View view, File file) throws IOException {
        // Uses the decor view's laid-out size; createBitmap throws if either side is zero, so this
        // runs only after setup().
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
