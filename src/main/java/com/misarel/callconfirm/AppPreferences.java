/*
 * Static helpers over the default SharedPreferences, which each call fetches anew from the
 * context. Other code reads and writes the same keys directly, so the key strings used here must
 * match theirs.
 */
package com.misarel.callconfirm;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The app's default preferences, which the preference screens write.
 */
public final class AppPreferences {
    public static boolean getBooleanPreference(Context context, String name, boolean defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(name, defaultValue);
    }

    public static void setBooleanPreference(Context context, String name, boolean value) {
        // commit writes synchronously, so a read made right after this returns sees the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(name, value).commit();
    }

    public static String getStringPreference(Context context, String name, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(name, defaultValue);
    }

    /**
     * Removes the stored appearance values, so that each one falls back to its default.
     */
    public static void resetAppearancePreferences(Context context) {
        // Only these four appearance keys are cleared; other keys, such as the PIN flags, keep
        // their values.
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove("pref_buttons_color")
                .remove("pref_font_size_line1").remove("pref_font_size_line2").remove("pref_swap_buttons").commit();
    }
}
