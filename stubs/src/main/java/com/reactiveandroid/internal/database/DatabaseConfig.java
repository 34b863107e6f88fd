/*
 * Stand-in for ReActiveAndroid (com.reactiveandroid:reactiveandroid): one database to open, given by
 * its @Database class, and the Model classes whose tables it holds.
 */
package com.reactiveandroid.internal.database;

import com.reactiveandroid.Model;
import com.reactiveandroid.annotation.Database;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class DatabaseConfig {

    public final Class<?> databaseClass;
    public final String databaseName;
    public final int databaseVersion;
    public final List<Class<? extends Model>> modelClasses;

    private DatabaseConfig(Builder builder) {
        Database database = builder.databaseClass.getAnnotation(Database.class);
        if (database == null) {
            throw new IllegalArgumentException(builder.databaseClass.getName() + " is not annotated with @Database");
        }
        this.databaseClass = builder.databaseClass;
        this.databaseName = database.name().endsWith(".db") ? database.name() : database.name() + ".db";
        this.databaseVersion = database.version();
        this.modelClasses = Collections.unmodifiableList(new ArrayList<>(builder.modelClasses));
    }

    public static final class Builder {
        private final Class<?> databaseClass;
        private final List<Class<? extends Model>> modelClasses = new ArrayList<>();

        public Builder(Class<?> databaseClass) {
            this.databaseClass = databaseClass;
        }

        @SafeVarargs
        public final Builder addModelClasses(Class<? extends Model>... modelClasses) {
            this.modelClasses.addAll(Arrays.asList(modelClasses));
            return this;
        }

        public DatabaseConfig build() {
            return new DatabaseConfig(this);
        }
    }
}
