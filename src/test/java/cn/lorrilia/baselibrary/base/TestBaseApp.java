package cn.lorrilia.baselibrary.base;

import cn.lorrilia.baselibrary.utils.BaseDataBaseManager;

import com.alibaba.fastjson.parser.ParserConfig;
import com.blankj.utilcode.util.SPUtils;
import com.squareup.leakcanary.internal.LeakCanaryInternals;

/**
 * The app's Application for tests. Robolectric creates a new Application, with empty storage, for
 * every test in one process: what a real process sets up once (LeakCanary's watcher, the open
 * database and preferences) is cleared first, so each test starts as a new process would. And
 * fastjson reads as on a device, where it makes no ASM deserializers (on the JVM the ones it makes
 * lose String fields when parsing with InitStringFieldAsEmpty).
 */
public class TestBaseApp extends BaseApp {

    @Override
    public void onCreate() {
        LeakCanaryInternals.installedRefWatcher = null;
        clear(BaseDataBaseManager.class, "sInstance");
        clear(SPUtils.class, "sInstance");
        ParserConfig.getGlobalInstance().setAsmEnable(false);
        super.onCreate();
    }

    private static void clear(Class<?> type, String field) {
        try {
            java.lang.reflect.Field instance = type.getDeclaredField(field);
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
