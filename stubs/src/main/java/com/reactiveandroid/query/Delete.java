/*
 * Stand-in for ReActiveAndroid (com.reactiveandroid:reactiveandroid): deletes rows of a Model's
 * table, e.g. Delete.from(Note.class).where("created < ?", cutoff).execute(). Without a where clause
 * every row goes. Arguments are bound, and several where calls are joined with AND.
 */
package com.reactiveandroid.query;

import com.reactiveandroid.Model;
import com.reactiveandroid.ReActiveAndroid;
import com.reactiveandroid.internal.TableInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Delete {

    private Delete() {
    }

    public static <T extends Model> From<T> from(Class<T> table) {
        return new From<>(table);
    }

    public static final class From<T extends Model> {
        private final Class<T> table;
        private final List<String> clauses = new ArrayList<>();
        private final List<Object> args = new ArrayList<>();

        From(Class<T> table) {
            this.table = table;
        }

        public From<T> where(String clause, Object... args) {
            clauses.add("(" + clause + ")");
            this.args.addAll(Arrays.asList(args));
            return this;
        }

        /** Returns the number of rows deleted. */
        public int execute() {
            StringBuilder sql = new StringBuilder("DELETE FROM ").append(TableInfo.quote(TableInfo.of(table).tableName));
            if (!clauses.isEmpty()) {
                sql.append(" WHERE ").append(String.join(" AND ", clauses));
            }
            return TableInfo.executeUpdateDelete(ReActiveAndroid.getWritableDatabaseForTable(table), sql.toString(), args);
        }
    }
}
