/*
 * Wraps one named SharedPreferences file. Every getter returns the supplied default when the key
 * is absent. Every put uses apply, which updates the in-memory value at once and writes to disk
 * later without reporting failure.
 */
package com.brivivia.framework.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写封装，每个实例对应一个配置文件
 */
public class BasePreferenceHelper {
    private final SharedPreferences preferences;

    public BasePreferenceHelper(Context context, String name) {
        // MODE_PRIVATE limits the file to this app; helpers created with the same name share the
        // same file.
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
