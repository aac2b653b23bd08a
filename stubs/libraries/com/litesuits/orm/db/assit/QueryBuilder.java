// Stand-in for the LiteOrm library (com.litesuits.orm), which no registry here serves: only the members this app
// calls.
package com.litesuits.orm.db.assit;

import java.util.ArrayList;
import java.util.List;

/** A query on one entity class; the where conditions are joined with AND and take their values as parameters. */
public class QueryBuilder<T> {

    private final Class<T> mQueryClass;
    private final StringBuilder mWhere = new StringBuilder();
    private final List<String> mWhereArgs = new ArrayList<>();

    public QueryBuilder(Class<T> queryClass) {
        mQueryClass = queryClass;
    }

    public QueryBuilder<T> whereEquals(String column, Object value) {
        if (mWhere.length() > 0) {
            mWhere.append(" AND ");
        }
        mWhere.append('"').append(column).append("\"=?");
        mWhereArgs.add(String.valueOf(value));
        return this;
    }

    public Class<T> getQueryClass() {
        return mQueryClass;
    }

    /** The where clause with ? placeholders, or null when there is none. */
    public String getWhereClause() {
        return mWhere.length() == 0 ? null : mWhere.toString();
    }

    public String[] getWhereArgs() {
        return mWhereArgs.isEmpty() ? null : mWhereArgs.toArray(new String[0]);
    }
}
