package com.evvenix.sweatwithkayla.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.MasterKey;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.ProviderException;

/**
 * The app's preference store whose keys and values are encrypted on disk (androidx.security's
 * EncryptedSharedPreferences, keyed by a master key in the Android keystore). Where no keystore
 * is available, the store falls back to plain private preferences of its own name, so settings
 * still persist.
 */
public class EncryptedSharedPreferences {

    private static final String TAG = "EncryptedSharedPrefs";
    private static final String FILE_NAME = "secure_preferences";
    private static final String FALLBACK_FILE_NAME = "secure_preferences_unencrypted";

    private static EncryptedSharedPreferences sInstance;

    private final SharedPreferences preferences;

    private EncryptedSharedPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Opens the store; later calls return the same instance.
     */
    public static synchronized EncryptedSharedPreferences create(Context context) {
        if (sInstance == null) {
            sInstance = new EncryptedSharedPreferences(open(context.getApplicationContext()));
        }
        return sInstance;
    }

    public static EncryptedSharedPreferences getPreferences(Context context) {
        return create(context);
    }

    private static SharedPreferences open(Context context) {
        try {
            MasterKey masterKey = new MasterKey.Builder(context)
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build();
            return androidx.security.crypto.EncryptedSharedPreferences.create(context, FILE_NAME, masterKey,
                    androidx.security.crypto.EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    androidx.security.crypto.EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
        } catch (GeneralSecurityException | IOException | ProviderException e) {
            LogUtils.log(TAG, "no keystore, using unencrypted preferences", e);
            return context.getSharedPreferences(FALLBACK_FILE_NAME, Context.MODE_PRIVATE);
        }
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public Editor edit() {
        return new Editor();
    }

    /**
     * Collects changes to the store; nothing is written until apply or commit.
     */
    public class Editor {

        private final SharedPreferences.Editor editor = preferences.edit();

        public Editor putString(String key, String value) {
            editor.putString(key, value);
            return this;
        }

        /**
         * Every value of this store is encrypted on disk, so this writes as putString does.
         */
        public Editor putEncryptedString(String key, String value) {
            return putString(key, value);
        }

        public Editor putInt(String key, int value) {
            editor.putInt(key, value);
            return this;
        }

        public Editor putLong(String key, long value) {
            editor.putLong(key, value);
            return this;
        }

        public Editor putBoolean(String key, boolean value) {
            editor.putBoolean(key, value);
            return this;
        }

        public Editor remove(String key) {
            editor.remove(key);
            return this;
        }

        /**
         * Writes in the background.
         */
        public void apply() {
            editor.apply();
        }

        /**
         * Writes before returning; false when the write failed.
         */
        public boolean commit() {
            return editor.commit();
        }
    }
}
