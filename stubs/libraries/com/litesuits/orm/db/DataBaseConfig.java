// Stand-in for the LiteOrm library (com.litesuits.orm), which no registry here serves: only the members this app
// calls.
package com.litesuits.orm.db;

import android.content.Context;

import com.litesuits.orm.db.assit.SQLiteHelper;

public class DataBaseConfig {

    public Context context;
    public String dbName = "liteorm.db";
    public boolean debugged = false;
    public int dbVersion = 1;
    public SQLiteHelper.OnUpdateListener onUpdateListener;

    public DataBaseConfig(Context context) {
        this.context = context.getApplicationContext();
    }
}
