package com.ralneza.tvpromo.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The language picked in the language drop-down (its id, and its name as "follower"), kept in the
 * preferences file "session". getLanguage() returns "" until a language is set.
 */
public class Session {

    private static final String PREFS_NAME = "session";
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_FOLLOWER = "follower";

    private SharedPreferences preferences;

    public Session(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getLanguage() {
        return preferences.getString(KEY_LANGUAGE, "");
    }

    public void setLanguage(String language) {
        preferences.edit().putString(KEY_LANGUAGE, language).apply();
    }

    public void setFollower(String follower) {
        preferences.edit().putString(KEY_FOLLOWER, follower).apply();
    }
}
