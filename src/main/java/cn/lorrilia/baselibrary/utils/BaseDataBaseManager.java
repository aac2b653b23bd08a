/*
 * A process-wide holder of one LiteOrm instance, created lazily under double-checked locking. The
 * constructor configures the database name, logging and version from BaseApp, then opens LiteOrm.
 * save and delete forward to it, and getOrmDataBase exposes it for other queries.
 */
package cn.lorrilia.baselibrary.utils;

import cn.lorrilia.baselibrary.base.BaseApp;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.DataBaseConfig;

/**
 * <p>
 * className : BaseDataBaseManager
 * <p>
 * description : 数据库管理, 持有唯一的 LiteOrm (数据库 BaseApp.DB_NAME, 版本 1)
 */
public class BaseDataBaseManager {

    private static volatile BaseDataBaseManager sInstance;

    private LiteOrm mLiteOrm;

    private BaseDataBaseManager() {
        DataBaseConfig dbConfig = new DataBaseConfig(BaseApp.getAppContext());
        dbConfig.dbName = BaseApp.DB_NAME;
        // Turns on LiteOrm's debug logging.
        dbConfig.debugged = true;
        // Version 1 with no upgrade listener, so no migration code runs on a version change.
        dbConfig.dbVersion = 1;
        dbConfig.onUpdateListener = null;
        // newSingleInstance creates LiteOrm's single-table mode, which does not cascade to related
        // entities.
        mLiteOrm = LiteOrm.newSingleInstance(dbConfig);
    }

    public static BaseDataBaseManager getInstance() {
        if (sInstance == null) {
            synchronized (BaseDataBaseManager.class) {
                if (sInstance == null) {
                    sInstance = new BaseDataBaseManager();
                }
            }
        }
        return sInstance;
    }

    public LiteOrm getOrmDataBase() {
        return mLiteOrm;
    }

    public long save(Object entity) {
        return mLiteOrm.save(entity);
    }

    public <T> int delete(Class<T> claxx) {
        // Deletes every row in the table for that entity class.
        return mLiteOrm.delete(claxx);
    }
}
