/*
 * Stand-in for ReActiveAndroid (com.reactiveandroid:reactiveandroid): changes rows of a Model's
 * table, e.g. Update.table(Note.class).set("title = ?", title).where("id = ?", id).execute(). Without
 * a where clause every row changes. Arguments of set and where are bound, in that order.
 */
package com.reactiveandroid.query;

import com.reactiveandroid.Model;
import com.reactiveandroid.ReActiveAndroid;
import com.reactiveandroid.internal.TableInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Update {

    private Update() {
    }

    public static <T extends Model> Table<T> table(Class<T> table) {
        return new Table<>(table);
    }

    public static final class Table<T extends Model> {
        private final Class<T> table;

        Table(Class<T> table) {
            this.table = table;
        }

        /** The SET part, e.g. "status = ?, sent = ?". */
        public Set<T> set(String assignments, Object... args) {
            return new Set<>(table, assignments, args);
        }
    }

    public static final class Set<T extends Model> {
        private final Class<T> table;
        private final String assignments;
        private final List<String> clauses = new ArrayList<>();
        private final List<Object> args = new ArrayList<>();

        Set(Class<T> table, String assignments, Object[] args) {
            this.table = table;
            this.assignments = assignments;
            this.args.addAll(Arrays.asList(args));
        }

        public Set<T> where(String clause, Object... args) {
            clauses.add("(" + clause + ")");
            this.args.addAll(Arrays.asList(args));
            return this;
        }

        /** Returns the number of rows changed. */
        public int execute() {
            StringBuilder sql = new StringBuilder("UPDATE ").append(TableInfo.quote(TableInfo.of(table).tableName))
                    .append(" SET ").append(assignments);
            if (!clauses.isEmpty()) {
                sql.append(" WHERE ").append(String.join(" AND ", clauses));
            }
            return TableInfo.executeUpdateDelete(ReActiveAndroid.getWritableDatabaseForTable(table), sql.toString(), args);
        }
    }
}
