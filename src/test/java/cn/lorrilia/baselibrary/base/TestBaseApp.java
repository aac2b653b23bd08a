package cn.lorrilia.baselibrary.base;

import cn.lorrilia.baselibrary.utils.BaseDataBaseManager;

import butterknife.internal.DebouncingOnClickListener;

import com.alibaba.fastjson.parser.ParserConfig;
import com.blankj.utilcode.util.SPUtils;
import com.squareup.leakcanary.internal.LeakCanaryInternals;

/**
 * The app's Application for tests. Robolectric creates a new Application, with empty storage, for
 * every test in one process: what a real process sets up once (LeakCanary's watcher, the open
 * database and preferences, ButterKnife's click blocker, which a test that ends right after a
 * click leaves on) is cleared first, so each test starts as a new process would. And
 * fastjson reads as on a device, where it makes no ASM deserializers (on the JVM the ones it makes
 * lose String fields when parsing with InitStringFieldAsEmpty).
 */
public class TestBaseApp extends BaseApp {

    @Override
    public void onCreate() {
        LeakCanaryInternals.installedRefWatcher = null;
        set(BaseDataBaseManager.class, "sInstance", null);
        set(SPUtils.class, "sInstance", null);
        set(DebouncingOnClickListener.class, "enabled", true);
        ParserConfig.getGlobalInstance().setAsmEnable(false);
        super.onCreate();
    }

    private static void set(Class<?> type, String field, Object value) {
        try {
            java.lang.reflect.Field instance = type.getDeclaredField(field);
            instance.setAccessible(true);
            instance.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
