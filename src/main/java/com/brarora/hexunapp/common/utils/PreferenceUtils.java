package com.brarora.hexunapp.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.brarora.hexunapp.common.Common;

/**
 * One private SharedPreferences file of the app (needs Common.init). Writes are chained and
 * saved by apply().
 */
public class PreferenceUtils {

    private SharedPreferences mPreferences;
    private SharedPreferences.Editor mEditor;

    private PreferenceUtils(SharedPreferences preferences) {
        mPreferences = preferences;
    }

    public static PreferenceUtils from(String fileName) {
        return new PreferenceUtils(Common.getContext().getSharedPreferences(fileName, Context.MODE_PRIVATE));
    }

    /**
     * The stored string, or "" when the key is missing.
     */
    public String getString(String key) {
        return mPreferences.getString(key, "");
    }

    /**
     * The stored flag, or false when the key is missing.
     */
    public boolean getBoolean(String key) {
        return mPreferences.getBoolean(key, false);
    }

    public PreferenceUtils putString(String key, String value) {
        editor().putString(key, value);
        return this;
    }

    public PreferenceUtils putBoolean(String key, boolean value) {
        editor().putBoolean(key, value);
        return this;
    }

    public void apply() {
        editor().apply();
        mEditor = null;
    }

    /**
     * Removes every key of the file.
     */
    public void clear() {
        mPreferences.edit().clear().apply();
    }

    private SharedPreferences.Editor editor() {
        if (mEditor == null) {
            mEditor = mPreferences.edit();
        }
        return mEditor;
    }
}
