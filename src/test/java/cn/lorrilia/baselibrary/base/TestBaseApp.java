package cn.lorrilia.baselibrary.base;

import cn.lorrilia.baselibrary.utils.BaseDataBaseManager;

import butterknife.internal.DebouncingOnClickListener;

import com.alibaba.fastjson.parser.ParserConfig;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.squareup.leakcanary.internal.LeakCanaryInternals;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.robolectric.shadows.ShadowEnvironment;

/**
 * The app's Application for tests. Robolectric creates a new Application, with empty storage, for
 * every test in one process: what a real process sets up once (LeakCanary's watcher, the open
 * database and preferences, utilcode's Application and its list of screens, ButterKnife's click
 * blocker, which a test that ends right after a click leaves on) is cleared first, so each test
 * starts as a new process would. External storage
 * stays in one folder for the whole run, as paths the app keeps in constants expect. And
 * fastjson reads as on a device, where it makes no ASM deserializers (on the JVM the ones it makes
 * lose String fields when parsing with InitStringFieldAsEmpty).
 */
public class TestBaseApp extends BaseApp {

    private static Path sExternalStorage;

    @Override
    public void onCreate() {
        ShadowEnvironment.setExternalStorageDirectory(externalStorage());
        LeakCanaryInternals.installedRefWatcher = null;
        set(BaseDataBaseManager.class, "sInstance", null);
        set(SPUtils.class, "sInstance", null);
        set(Utils.class, "sApp", null);
        ((List<?>) get(Utils.class, "ACTIVITIES")).clear();
        set(DebouncingOnClickListener.class, "enabled", true);
        ParserConfig.getGlobalInstance().setAsmEnable(false);
        super.onCreate();
    }

    private static synchronized Path externalStorage() {
        try {
            if (sExternalStorage == null) {
                sExternalStorage = Files.createTempDirectory("external-storage");
            }
            return sExternalStorage;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Class<?> type, String field, Object value) {
        try {
            field(type, field).set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object get(Class<?> type, String field) {
        try {
            return field(type, field).get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static java.lang.reflect.Field field(Class<?> type, String name) throws NoSuchFieldException {
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
