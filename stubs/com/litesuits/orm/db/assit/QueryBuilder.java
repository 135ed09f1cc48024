// Stand-in for LiteOrm's QueryBuilder (not served): the class to read and the where clause with its arguments.
package com.litesuits.orm.db.assit;

import java.util.ArrayList;
import java.util.List;

public class QueryBuilder<T> {
    private final Class<T> type;
    private String where;
    private String[] whereArgs;

    public QueryBuilder(Class<T> type) {
        this.type = type;
    }

    /** Arguments may be given as values or arrays of values; each value binds one "?" in order. */
    public QueryBuilder<T> where(String where, Object[] args) {
        this.where = where;
        List<String> flat = new ArrayList<>();
        for (Object a : args) {
            if (a instanceof Object[]) for (Object v : (Object[]) a) flat.add(String.valueOf(v));
            else flat.add(String.valueOf(a));
        }
        whereArgs = flat.toArray(new String[0]);
        return this;
    }

    public Class<T> getQueryClass() {
        return type;
    }

    public String getWhere() {
        return where;
    }

    public String[] getWhereArgs() {
        return whereArgs;
    }
}
