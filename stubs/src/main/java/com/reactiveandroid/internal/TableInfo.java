/*
 * Stand-in for ReActiveAndroid (com.reactiveandroid:reactiveandroid): how a Model class maps to its
 * table, read once per class from the @Table, @PrimaryKey and @Column annotations, and the moves
 * between field values and SQLite values.
 *
 * Column types: boolean and integral numbers are INTEGER, float and double REAL, String, char and
 * enums (by name) TEXT, byte[] BLOB, Date and Calendar INTEGER milliseconds, a Model INTEGER holding
 * its id. Any other type (a Map, a List, ...) is kept as JSON text written and read with Gson.
 */
package com.reactiveandroid.internal;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteStatement;

import com.google.gson.Gson;
import com.reactiveandroid.Model;
import com.reactiveandroid.annotation.Column;
import com.reactiveandroid.annotation.PrimaryKey;
import com.reactiveandroid.annotation.Table;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TableInfo {

    private static final Map<Class<?>, TableInfo> TABLES = new HashMap<>();
    private static final Gson GSON = new Gson();

    public final String tableName;
    public final Class<?> databaseClass;
    public final String primaryKeyName;

    private final Class<?> modelClass;
    private final Field primaryKey;
    /** Column names and their fields, in declaration order. */
    private final List<String> columnNames = new ArrayList<>();
    private final List<Field> columnFields = new ArrayList<>();

    private TableInfo(Class<?> modelClass) {
        Table table = modelClass.getAnnotation(Table.class);
        if (table == null) {
            throw new IllegalArgumentException(modelClass.getName() + " is not annotated with @Table");
        }
        this.modelClass = modelClass;
        this.tableName = table.name().isEmpty() ? modelClass.getSimpleName() : table.name();
        this.databaseClass = table.database();

        Field key = null;
        String keyName = null;
        List<Class<?>> hierarchy = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != Model.class && c != Object.class; c = c.getSuperclass()) {
            hierarchy.add(0, c);
        }
        for (Class<?> c : hierarchy) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                PrimaryKey primaryKeyAnnotation = field.getAnnotation(PrimaryKey.class);
                Column column = field.getAnnotation(Column.class);
                if (primaryKeyAnnotation != null) {
                    field.setAccessible(true);
                    key = field;
                    keyName = primaryKeyAnnotation.name();
                } else if (column != null) {
                    field.setAccessible(true);
                    columnNames.add(column.name().isEmpty() ? field.getName() : column.name());
                    columnFields.add(field);
                }
            }
        }
        if (key == null) {
            throw new IllegalArgumentException(modelClass.getName() + " has no @PrimaryKey field");
        }
        this.primaryKey = key;
        this.primaryKeyName = keyName;
    }

    public static TableInfo of(Class<?> modelClass) {
        synchronized (TABLES) {
            TableInfo info = TABLES.get(modelClass);
            if (info == null) {
                info = new TableInfo(modelClass);
                TABLES.put(modelClass, info);
            }
            return info;
        }
    }

    /** Creates the table when missing and adds the columns it lacks, so a table follows its class. */
    public void ensureTable(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(tableName))
                .append(" (").append(quote(primaryKeyName)).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (int i = 0; i < columnNames.size(); i++) {
            sql.append(", ").append(quote(columnNames.get(i))).append(' ').append(sqlType(columnFields.get(i).getType()));
        }
        db.execSQL(sql.append(')').toString());

        Set<String> existing = new HashSet<>();
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(" + quote(tableName) + ")", null)) {
            int nameIndex = cursor.getColumnIndexOrThrow("name");
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(nameIndex).toLowerCase());
            }
        }
        for (int i = 0; i < columnNames.size(); i++) {
            if (!existing.contains(columnNames.get(i).toLowerCase())) {
                db.execSQL("ALTER TABLE " + quote(tableName) + " ADD COLUMN " + quote(columnNames.get(i))
                        + ' ' + sqlType(columnFields.get(i).getType()));
            }
        }
    }

    public Long getId(Model model) {
        try {
            return (Long) primaryKey.get(model);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setId(Model model, Long id) {
        try {
            primaryKey.set(model, id);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The model's column values; the primary key is left out. */
    public ContentValues toContentValues(Model model) {
        ContentValues values = new ContentValues();
        try {
            for (int i = 0; i < columnNames.size(); i++) {
                Object sqlValue = toSqlValue(columnFields.get(i).get(model));
                String name = columnNames.get(i);
                if (sqlValue == null) {
                    values.putNull(name);
                } else if (sqlValue instanceof Long) {
                    values.put(name, (Long) sqlValue);
                } else if (sqlValue instanceof Double) {
                    values.put(name, (Double) sqlValue);
                } else if (sqlValue instanceof byte[]) {
                    values.put(name, (byte[]) sqlValue);
                } else {
                    values.put(name, (String) sqlValue);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    /** A new model filled from the cursor's current row. */
    @SuppressWarnings("unchecked")
    public <T extends Model> T fromCursor(Cursor cursor) {
        try {
            Constructor<?> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            T model = (T) constructor.newInstance();
            int keyIndex = cursor.getColumnIndex(primaryKeyName);
            if (keyIndex >= 0 && !cursor.isNull(keyIndex)) {
                primaryKey.set(model, cursor.getLong(keyIndex));
            }
            for (int i = 0; i < columnNames.size(); i++) {
                int index = cursor.getColumnIndex(columnNames.get(i));
                if (index < 0) {
                    continue;
                }
                Field field = columnFields.get(i);
                if (cursor.isNull(index)) {
                    if (!field.getType().isPrimitive()) {
                        field.set(model, null);
                    }
                } else {
                    field.set(model, readValue(cursor, index, field));
                }
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to load a row of " + tableName + " into " + modelClass.getName(), e);
        }
    }

    /**
     * A Java value as SQLite takes it: Long, Double, String, byte[] or null. Query arguments go
     * through here too, so a where clause can compare a column with an enum, a Date or a Model.
     */
    public static Object toSqlValue(Object value) {
        if (value == null) {
            return null;
        } else if (value instanceof Boolean) {
            return ((Boolean) value) ? 1L : 0L;
        } else if (value instanceof Float || value instanceof Double) {
            return ((Number) value).doubleValue();
        } else if (value instanceof Number) {
            return ((Number) value).longValue();
        } else if (value instanceof Character || value instanceof String) {
            return value.toString();
        } else if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        } else if (value instanceof byte[]) {
            return value;
        } else if (value instanceof Date) {
            return ((Date) value).getTime();
        } else if (value instanceof Calendar) {
            return ((Calendar) value).getTimeInMillis();
        } else if (value instanceof Model) {
            return of(value.getClass()).getId((Model) value);
        }
        return GSON.toJson(value);
    }

    /** Runs a SELECT with its arguments bound by type (null, integer, real, text or blob). */
    public static Cursor query(SQLiteDatabase db, String sql, List<Object> args) {
        final Object[] values = toSqlValues(args);
        return db.rawQueryWithFactory((database, driver, editTable, query) -> {
            bind(query, values);
            return new SQLiteCursor(driver, editTable, query);
        }, sql, null, null);
    }

    /** Runs an UPDATE or DELETE with its arguments bound by type; returns the rows changed. */
    public static int executeUpdateDelete(SQLiteDatabase db, String sql, List<Object> args) {
        try (SQLiteStatement statement = db.compileStatement(sql)) {
            bind(statement, toSqlValues(args));
            return statement.executeUpdateDelete();
        }
    }

    private static Object[] toSqlValues(List<Object> args) {
        Object[] values = new Object[args.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = toSqlValue(args.get(i));
        }
        return values;
    }

    private static void bind(SQLiteProgram program, Object[] values) {
        for (int i = 0; i < values.length; i++) {
            Object value = values[i];
            if (value == null) {
                program.bindNull(i + 1);
            } else if (value instanceof Long) {
                program.bindLong(i + 1, (Long) value);
            } else if (value instanceof Double) {
                program.bindDouble(i + 1, (Double) value);
            } else if (value instanceof byte[]) {
                program.bindBlob(i + 1, (byte[]) value);
            } else {
                program.bindString(i + 1, (String) value);
            }
        }
    }

    public static String quote(String identifier) {
        return '"' + identifier.replace("\"", "\"\"") + '"';
    }

    private static String sqlType(Class<?> type) {
        if (type == boolean.class || type == Boolean.class || type == byte.class || type == Byte.class
                || type == short.class || type == Short.class || type == int.class || type == Integer.class
                || type == long.class || type == Long.class || Date.class.isAssignableFrom(type)
                || Calendar.class.isAssignableFrom(type) || Model.class.isAssignableFrom(type)) {
            return "INTEGER";
        } else if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        } else if (type == byte[].class) {
            return "BLOB";
        }
        return "TEXT";
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object readValue(Cursor cursor, int index, Field field) throws ReflectiveOperationException {
        Class<?> type = field.getType();
        if (type == boolean.class || type == Boolean.class) {
            return cursor.getLong(index) != 0;
        } else if (type == byte.class || type == Byte.class) {
            return (byte) cursor.getLong(index);
        } else if (type == short.class || type == Short.class) {
            return cursor.getShort(index);
        } else if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        } else if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        } else if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        } else if (type == double.class || type == Double.class) {
            return cursor.getDouble(index);
        } else if (type == char.class || type == Character.class) {
            String text = cursor.getString(index);
            return text.isEmpty() ? '\0' : text.charAt(0);
        } else if (type == String.class) {
            return cursor.getString(index);
        } else if (type.isEnum()) {
            try {
                return Enum.valueOf((Class<? extends Enum>) type, cursor.getString(index));
            } catch (IllegalArgumentException e) {
                return null;
            }
        } else if (type == byte[].class) {
            return cursor.getBlob(index);
        } else if (Date.class.isAssignableFrom(type)) {
            return type.getConstructor(long.class).newInstance(cursor.getLong(index));
        } else if (Calendar.class.isAssignableFrom(type)) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(cursor.getLong(index));
            return calendar;
        } else if (Model.class.isAssignableFrom(type)) {
            return Model.load((Class<? extends Model>) type, cursor.getLong(index));
        }
        return GSON.fromJson(cursor.getString(index), field.getGenericType());
    }
}
