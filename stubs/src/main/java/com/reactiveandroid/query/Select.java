/*
 * Stand-in for ReActiveAndroid (com.reactiveandroid:reactiveandroid): reads rows of a Model's table,
 * e.g. Select.from(Note.class).where("folder = ?", folder).orderBy("created DESC").fetch(). Where
 * clauses are SQL with ? placeholders; their arguments are bound, never pasted into the SQL, and
 * several where calls are joined with AND.
 */
package com.reactiveandroid.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.reactiveandroid.Model;
import com.reactiveandroid.ReActiveAndroid;
import com.reactiveandroid.internal.TableInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Select {

    private Select() {
    }

    public static <T extends Model> From<T> from(Class<T> table) {
        return new From<>(table);
    }

    public static final class From<T extends Model> {
        private final Class<T> table;
        private final List<String> clauses = new ArrayList<>();
        private final List<Object> args = new ArrayList<>();
        private String orderBy;
        private String limit;

        From(Class<T> table) {
            this.table = table;
        }

        public From<T> where(String clause, Object... args) {
            clauses.add("(" + clause + ")");
            this.args.addAll(Arrays.asList(args));
            return this;
        }

        public From<T> orderBy(String orderBy) {
            this.orderBy = orderBy;
            return this;
        }

        public From<T> limit(int limit) {
            this.limit = String.valueOf(limit);
            return this;
        }

        public List<T> fetch() {
            List<T> rows = new ArrayList<>();
            TableInfo info = TableInfo.of(table);
            try (Cursor cursor = query("*")) {
                while (cursor.moveToNext()) {
                    rows.add(info.fromCursor(cursor));
                }
            }
            return rows;
        }

        /** The first row, or null when there is none. */
        public T fetchSingle() {
            limit(1);
            List<T> rows = fetch();
            return rows.isEmpty() ? null : rows.get(0);
        }

        public int count() {
            try (Cursor cursor = query("COUNT(*)")) {
                return cursor.moveToFirst() ? cursor.getInt(0) : 0;
            }
        }

        private Cursor query(String columns) {
            SQLiteDatabase db = ReActiveAndroid.getWritableDatabaseForTable(table);
            StringBuilder sql = new StringBuilder("SELECT ").append(columns).append(" FROM ")
                    .append(TableInfo.quote(TableInfo.of(table).tableName));
            if (!clauses.isEmpty()) {
                sql.append(" WHERE ").append(String.join(" AND ", clauses));
            }
            if (orderBy != null) {
                sql.append(" ORDER BY ").append(orderBy);
            }
            if (limit != null) {
                sql.append(" LIMIT ").append(limit);
            }
            return TableInfo.query(db, sql.toString(), args);
        }
    }
}
