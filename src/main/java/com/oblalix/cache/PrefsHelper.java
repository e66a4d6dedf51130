/*
 * Wraps one SharedPreferences file with typed getters and setters, and each setter commits after
 * its write. The constructor opens the file in private mode and creates one editor that every
 * write then shares. So each setter's commit also saves anything else still pending on that
 * editor.
 */
package com.oblalix.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 配置存储帮助类
 */
public class PrefsHelper {

    private Context context = null;
    /**
     * Used whenever the constructor gets a null or empty name.
     */
    private String prefsName = "paopao_conf";
    private SharedPreferences prefs = null;
    private SharedPreferences.Editor editor = null;

    public PrefsHelper(Context context, String prefsName) {
        this.context = context;
        if (!TextUtils.isEmpty(prefsName)) {
            this.prefsName = prefsName;
        }
        prefs = this.context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public void setString(String key, String value) {
        editor.putString(key, value);
        // commit writes to storage before returning; its success flag is not passed on to callers.
        editor.commit();// 提交editor
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void setInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();// 提交editor
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public void setFloat(String key, float value) {
        editor.putFloat(key, value);
        editor.commit();// 提交editor
    }

    public float getFloat(String key, float defaultValue) {
        return prefs.getFloat(key, defaultValue);
    }

    public void setLong(String key, long value) {
        editor.putLong(key, value);
        editor.commit();// 提交editor
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public void setBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();// 提交editor
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    /**
     * Saves whatever is pending on the shared editor; the typed setters have already committed
     * their own writes.
     */
    public void commit() {
        editor.commit();
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public void remove(String key) {
        editor.remove(key);
        editor.commit();
    }

    public void clear() {
        // Removes every key in this file, including all the values CacheStore keeps here, since it
        // uses the default file name.
        editor.clear().commit();
    }
}
