package cn.lorrilia.baselibrary.base;

import com.squareup.leakcanary.internal.LeakCanaryInternals;

/**
 * The app's Application for tests. Robolectric creates a new Application for every test in one
 * process, while LeakCanary may be installed once per process: its watcher is cleared first.
 */
public class TestBaseApp extends BaseApp {

    @Override
    public void onCreate() {
        LeakCanaryInternals.installedRefWatcher = null;
        super.onCreate();
    }
}
