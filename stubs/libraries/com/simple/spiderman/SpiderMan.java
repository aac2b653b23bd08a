// Stand-in for the SpiderMan crash viewer (com.simple.spiderman), which no registry here serves: only the members
// this app calls. Instead of a crash screen it logs the stack trace, then hands the crash to the previous handler
// so the process still dies as usual.
package com.simple.spiderman;

import android.content.Context;
import android.util.Log;

public class SpiderMan implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "SpiderMan";
    private static SpiderMan sInstance;

    private final Thread.UncaughtExceptionHandler mPrevious;

    private SpiderMan(Thread.UncaughtExceptionHandler previous) {
        mPrevious = previous;
    }

    public static synchronized SpiderMan init(Context context) {
        if (sInstance == null) {
            sInstance = new SpiderMan(Thread.getDefaultUncaughtExceptionHandler());
            Thread.setDefaultUncaughtExceptionHandler(sInstance);
        }
        return sInstance;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e(TAG, "Uncaught exception in thread " + thread.getName(), throwable);
        if (mPrevious != null) {
            mPrevious.uncaughtException(thread, throwable);
        }
    }
}
