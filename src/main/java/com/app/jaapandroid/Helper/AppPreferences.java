/*
 * Stores and reads plain strings in one private SharedPreferences file named "app_preferences".
 */
package com.app.jaapandroid.Helper;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {
    private final SharedPreferences preferences;

    public AppPreferences(Context context) {
        preferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Returns "" for a key that was never set.
     */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void set(String key, String value) {
        // apply updates the in-memory copy at once and writes to disk in the background, so a
        // getString right after this call already sees the new value.
        preferences.edit().putString(key, value).apply();
    }
}
