/*
 * Application subclass that starts shared libraries at process start and keeps a static instance
 * for global context access. SpiderMan starts first; in the LeakCanary analyzer process onCreate
 * returns early, so the remaining setup runs only in the app process. getApplication and
 * getAppContext read the static field, which is null until onCreate assigns it.
 */
package cn.lorrilia.baselibrary.base;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDexApplication;

import com.blankj.utilcode.util.Utils;
import com.hjq.toast.ToastUtils;
import com.litesuits.orm.db.DataBaseConfig;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.simple.spiderman.SpiderMan;
import com.squareup.leakcanary.LeakCanary;

/**
 * <p>
 * className : BaseApp
 * <p>
 * description : Application
 */
public class BaseApp extends MultiDexApplication {

    // 数据库名称
    public static final String DB_NAME = "kerui_DB";

    public static BaseApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        SpiderMan.init(this);
        // The early return leaves instance unset in the analyzer process.
        if (LeakCanary.isInAnalyzerProcess(this)) {
            return;
        }
        Utils.init(this);
        ToastUtils.init(this);
        instance = this;
        initDataBase();

        LeakCanary.install(this);

        Logger.addLogAdapter(new AndroidLogAdapter());
    }

    private void initDataBase() {
        // Runs after instance is assigned, since the config is built from it.
        DataBaseConfig dbConfig = new DataBaseConfig(instance);
        dbConfig.dbName = DB_NAME;
        dbConfig.debugged = true;
        dbConfig.dbVersion = 1;
        dbConfig.onUpdateListener = null;
    }


    public static Application getApplication() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }
}
