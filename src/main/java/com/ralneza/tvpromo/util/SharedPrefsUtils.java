package com.ralneza.tvpromo.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The chosen language (id and name) and the user key, kept in the preferences file "app_prefs".
 * The user key is a random UUID made on first use and kept for the life of the install.
 */
public class SharedPrefsUtils {

    private static final String PREFS_NAME = "app_prefs";
    private static final String KEY_LANGUAGE_ID = "set_language";
    private static final String KEY_LANGUAGE_NAME = "language_name";
    private static final String KEY_UNIQUE_ID = "unique_id";

    private SharedPreferences preferences;

    public SharedPrefsUtils(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The stored language id, or "" when no language has been chosen yet.
     */
    public String getSetLanguage() {
        return preferences.getString(KEY_LANGUAGE_ID, "");
    }

    public void setSetLanguage(String languageId) {
        preferences.edit().putString(KEY_LANGUAGE_ID, languageId).apply();
    }

    /**
     * The stored language name, or "" when no language has been chosen yet.
     */
    public String getLanguagName() {
        return preferences.getString(KEY_LANGUAGE_NAME, "");
    }

    public void setLanguagName(String languageName) {
        preferences.edit().putString(KEY_LANGUAGE_NAME, languageName).apply();
    }

    public String getUniq_id() {
        String uniqueId = preferences.getString(KEY_UNIQUE_ID, null);
        if (uniqueId == null) {
            uniqueId = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_UNIQUE_ID, uniqueId).apply();
        }
        return uniqueId;
    }
}
