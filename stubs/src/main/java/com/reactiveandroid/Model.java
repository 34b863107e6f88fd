/*
 * Stand-in for ReActiveAndroid (com.reactiveandroid:reactiveandroid): the base of the classes whose
 * objects are rows of a table (see @Table). save and delete write at once through SQLite, with the
 * values as bound parameters.
 */
package com.reactiveandroid;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.reactiveandroid.internal.TableInfo;
import com.reactiveandroid.query.Select;

public abstract class Model {

    /** Inserts the row, or updates it when it has an id; returns the id. */
    public Long save() {
        TableInfo table = TableInfo.of(getClass());
        SQLiteDatabase db = ReActiveAndroid.getWritableDatabaseForTable(getClass());
        ContentValues values = table.toContentValues(this);
        Long id = table.getId(this);
        if (id != null) {
            int updated = values.size() == 0 ? 0
                    : db.update(TableInfo.quote(table.tableName), values, TableInfo.quote(table.primaryKeyName) + " = ?",
                    new String[] {id.toString()});
            if (updated > 0) {
                return id;
            }
            // A row that was deleted, or never stored, is inserted again under the same id.
            values.put(table.primaryKeyName, id);
        }
        long rowId = db.insertOrThrow(TableInfo.quote(table.tableName), table.primaryKeyName, values);
        table.setId(this, rowId);
        return rowId;
    }

    /** Deletes the row; a model that was never saved has nothing to delete. */
    public void delete() {
        TableInfo table = TableInfo.of(getClass());
        Long id = table.getId(this);
        if (id == null) {
            return;
        }
        ReActiveAndroid.getWritableDatabaseForTable(getClass())
                .delete(TableInfo.quote(table.tableName), TableInfo.quote(table.primaryKeyName) + " = ?",
                        new String[] {id.toString()});
    }

    /** The row with that id, or null. */
    public static <T extends Model> T load(Class<T> type, long id) {
        return Select.from(type).where(TableInfo.quote(TableInfo.of(type).primaryKeyName) + " = ?", id).fetchSingle();
    }
}
