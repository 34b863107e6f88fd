/*
 * Stand-in for ReActiveAndroid (com.reactiveandroid:reactiveandroid): the application context and
 * the databases that ReActiveAndroid.init sets up.
 */
package com.reactiveandroid;

import android.content.Context;

import com.reactiveandroid.internal.database.DatabaseConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ReActiveAndroidConfig {

    final Context context;
    final List<DatabaseConfig> databaseConfigs;

    private ReActiveAndroidConfig(Builder builder) {
        this.context = builder.context;
        this.databaseConfigs = Collections.unmodifiableList(new ArrayList<>(builder.databaseConfigs));
    }

    public static final class Builder {
        private final Context context;
        private final List<DatabaseConfig> databaseConfigs = new ArrayList<>();

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder addDatabaseConfigs(DatabaseConfig... databaseConfigs) {
            this.databaseConfigs.addAll(Arrays.asList(databaseConfigs));
            return this;
        }

        public ReActiveAndroidConfig build() {
            return new ReActiveAndroidConfig(this);
        }
    }
}
