// Stand-in for LiteOrm (not served): reads rows of a class's table from an android.database.sqlite file into new objects.
package com.litesuits.orm;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.litesuits.orm.db.assit.QueryBuilder;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class LiteOrm {
    private final SQLiteDatabase db;

    private LiteOrm(SQLiteDatabase db) {
        this.db = db;
    }

    public static LiteOrm newSingleInstance(Context context, String name) {
        return new LiteOrm(context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null));
    }

    /** The rows of the class's table (named after the class) that match the builder's where clause; none when no such table was made. */
    public <T> ArrayList<T> query(QueryBuilder<T> builder) {
        ArrayList<T> out = new ArrayList<>();
        Class<T> type = builder.getQueryClass();
        String sql = "SELECT * FROM " + type.getSimpleName() + (builder.getWhere() == null ? "" : " WHERE " + builder.getWhere());
        try (Cursor c = db.rawQuery(sql, builder.getWhereArgs())) {
            while (c.moveToNext()) {
                T row = type.getDeclaredConstructor().newInstance();
                for (int i = 0; i < c.getColumnCount(); i++) {
                    Field f;
                    try {
                        f = type.getDeclaredField(c.getColumnName(i));
                    } catch (NoSuchFieldException e) {
                        continue;
                    }
                    f.setAccessible(true);
                    Class<?> t = f.getType();
                    // Only int, long, double and String fields are filled from columns matched by
                    // exact field name; fields of other types keep their defaults, whereas LiteOrm
                    // also maps types such as boolean and float.
                    if (t == int.class) f.setInt(row, c.getInt(i));
                    else if (t == long.class) f.setLong(row, c.getLong(i));
                    else if (t == double.class) f.setDouble(row, c.getDouble(i));
                    else if (t == String.class) f.set(row, c.getString(i));
                }
                out.add(row);
            }
        } catch (SQLiteException e) {
            return out;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }
}
