/*
 * Holds one SharedPreferences file, named after the package, behind a static instance. init must
 * run before getInstance, which returns null until then. put picks a typed editor call from the
 * value's runtime type and falls back to Gson JSON. get picks the matching reader from the
 * default's type, and getBean turns stored JSON back into an object.
 */
package com.ys.module.shared;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * SharedPreferences的封装。init在Application中调用一次，之后用getInstance()。
 * Beans are stored as JSON.
 */
public class SPHelper {

    private static SPHelper instance;
    private final SharedPreferences sp;
    private final Gson gson = new Gson();

    private SPHelper(Context context) {
        sp = context.getSharedPreferences(context.getPackageName() + "_sp", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        // Keeping the application context means the helper does not hold on to whatever activity
        // called init.
        instance = new SPHelper(context.getApplicationContext());
    }

    public static SPHelper getInstance() {
        return instance;
    }

    /**
     * Boolean, Integer, Long, Float and String are stored as such; any other value as JSON.
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else {
            // Other types, Double included, are stored as JSON text, so they must be read back
            // with getBean or as a String.
            editor.putString(key, gson.toJson(value));
        }
        editor.apply();
    }

    /**
     * The default's type picks the stored type; a missing key gives the default.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, T defValue) {
        // This check comes first, so a missing key returns the caller's default, even when that
        // default is null.
        if (!sp.contains(key)) {
            return defValue;
        }
        Object value;
        if (defValue instanceof Boolean) {
            value = sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Integer) {
            value = sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Long) {
            value = sp.getLong(key, (Long) defValue);
        } else if (defValue instanceof Float) {
            value = sp.getFloat(key, (Float) defValue);
        } else {
            // A String or null default lands here, and the key must then hold a String. A default
            // of any other class fails the String cast.
            value = sp.getString(key, (String) defValue);
        }
        return (T) value;
    }

    /**
     * null when nothing is stored under key.
     */
    public <T> T getBean(String key, Class<T> clazz) {
        String json = sp.getString(key, null);
        return json == null ? null : gson.fromJson(json, clazz);
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
