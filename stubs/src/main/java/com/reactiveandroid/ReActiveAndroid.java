/*
 * Stand-in for ReActiveAndroid (com.reactiveandroid:reactiveandroid), which no registry here serves:
 * a small ORM over android.database.sqlite. init keeps the application context and the configured
 * databases; each database is opened with SQLiteOpenHelper on first use, from its @Database name and
 * version. A table is created, or given the columns it lacks, the first time its Model class is
 * used (the configured classes when the database opens), so no migration code is needed for new
 * tables or columns.
 */
package com.reactiveandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.reactiveandroid.annotation.Database;
import com.reactiveandroid.internal.TableInfo;
import com.reactiveandroid.internal.database.DatabaseConfig;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class ReActiveAndroid {

    private static Context context;
    private static final Map<Class<?>, DatabaseConfig> configs = new HashMap<>();
    private static final Map<Class<?>, SQLiteOpenHelper> helpers = new HashMap<>();
    /** Model classes whose table is known to match the class in its open database. */
    private static final Set<Class<?>> readyTables = new HashSet<>();

    private ReActiveAndroid() {
    }

    public static synchronized void init(ReActiveAndroidConfig config) {
        destroy();
        context = config.context;
        for (DatabaseConfig databaseConfig : config.databaseConfigs) {
            configs.put(databaseConfig.databaseClass, databaseConfig);
        }
    }

    /** Closes the open databases and forgets the configuration; init must run again before use. */
    public static synchronized void destroy() {
        for (SQLiteOpenHelper helper : helpers.values()) {
            helper.close();
        }
        helpers.clear();
        readyTables.clear();
        configs.clear();
        context = null;
    }

    /** The database that holds the model class's table, with that table ready. */
    public static synchronized SQLiteDatabase getWritableDatabaseForTable(Class<?> modelClass) {
        TableInfo table = TableInfo.of(modelClass);
        SQLiteOpenHelper helper = helpers.get(table.databaseClass);
        if (helper == null) {
            helper = openHelper(table.databaseClass);
            helpers.put(table.databaseClass, helper);
            DatabaseConfig config = configs.get(table.databaseClass);
            if (config != null) {
                SQLiteDatabase db = helper.getWritableDatabase();
                for (Class<? extends Model> configured : config.modelClasses) {
                    TableInfo.of(configured).ensureTable(db);
                    readyTables.add(configured);
                }
            }
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        if (readyTables.add(modelClass)) {
            table.ensureTable(db);
        }
        return db;
    }

    private static SQLiteOpenHelper openHelper(Class<?> databaseClass) {
        if (context == null) {
            throw new IllegalStateException("ReActiveAndroid is not initialized: call ReActiveAndroid.init first");
        }
        String name;
        int version;
        DatabaseConfig config = configs.get(databaseClass);
        if (config != null) {
            name = config.databaseName;
            version = config.databaseVersion;
        } else {
            Database database = databaseClass.getAnnotation(Database.class);
            if (database == null) {
                throw new IllegalArgumentException(databaseClass.getName() + " is not annotated with @Database");
            }
            name = database.name().endsWith(".db") ? database.name() : database.name() + ".db";
            version = database.version();
        }
        return new SQLiteOpenHelper(context, name, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Tables are created as their classes are first used.
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // Tables gain their new columns as their classes are first used.
            }
        };
    }
}
