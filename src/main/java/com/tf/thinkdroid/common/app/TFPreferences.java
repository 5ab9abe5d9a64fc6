package com.tf.thinkdroid.common.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * TF Preferences.
 * 
 */
public final class TFPreferences {

    protected TFPreferences() {
    }

    /**
     * <code>getBooleanPrefrenece</code> get boolean preference.
     * 
     * @param context android activity.
     * @param key key value of the preference.
     * @param defaultValue default value of the preference.
     * @return value of the preference.
     */
    public static Boolean getBooleanPrefrenece(Context context, String key, boolean defaultValue) {
        // Reads the default shared preferences of the context. A missing key yields defaultValue,
        // so the boxed result is never null.
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        boolean value  = settings.getBoolean(key, defaultValue);
        return value;
    }
}
