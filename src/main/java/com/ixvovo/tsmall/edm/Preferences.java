package com.ixvovo.tsmall.edm;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String store of the e-DM screens (dm lists as JSON), kept in its own shared preferences file.
 */
public class Preferences {
    private static final String PREF_NAME = "edm_preferences";

    private final SharedPreferences prefs;

    private Preferences(Context context) {
        prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static Preferences getPreferences(Context context) {
        return new Preferences(context);
    }

    /**
     * Returns null when nothing is stored under key.
     */
    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public void setValue(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
