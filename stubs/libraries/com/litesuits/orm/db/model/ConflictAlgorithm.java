// Stand-in for the LiteOrm library (com.litesuits.orm), which no registry here serves: only the members this app
// calls.
package com.litesuits.orm.db.model;

import android.database.sqlite.SQLiteDatabase;

public enum ConflictAlgorithm {
    None(SQLiteDatabase.CONFLICT_NONE),
    Rollback(SQLiteDatabase.CONFLICT_ROLLBACK),
    Abort(SQLiteDatabase.CONFLICT_ABORT),
    Fail(SQLiteDatabase.CONFLICT_FAIL),
    Ignore(SQLiteDatabase.CONFLICT_IGNORE),
    Replace(SQLiteDatabase.CONFLICT_REPLACE);

    private final int mSqliteAlgorithm;

    ConflictAlgorithm(int sqliteAlgorithm) {
        mSqliteAlgorithm = sqliteAlgorithm;
    }

    /** The matching SQLiteDatabase.CONFLICT_* value. */
    public int getSqliteAlgorithm() {
        return mSqliteAlgorithm;
    }
}
