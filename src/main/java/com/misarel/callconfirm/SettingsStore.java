/*
 * Static helpers that read and write values in one private SharedPreferences file named
 * com.misarel.callconfirm.Settings, the same file PinSaveListener writes the PIN hash to. Each
 * writer uses commit, so the call blocks until the value is stored.
 */
package com.misarel.callconfirm;

import android.content.Context;
import android.content.SharedPreferences;

public final class SettingsStore {
    /**
     * Returns defaultValue when the key is absent; a key stored with another type makes
     * SharedPreferences throw ClassCastException.
     */
    public static String getStringSetting(Context context, String settingName, String defaultValue){
        SharedPreferences settings=context.getSharedPreferences("com.misarel.callconfirm.Settings", Context.MODE_PRIVATE);
        return settings.getString(settingName, defaultValue);
    }

    /**
     * Stores the time under skip_time, the key getSkipTime reads back.
     */
    public static void setSkipTime(Context context, long skipTime) {
        SharedPreferences settings = context.getSharedPreferences("com.misarel.callconfirm.Settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong("skip_time", skipTime);
        editor.commit();
    }

    /**
     * Until this time, in milliseconds, an outgoing call goes through unconfirmed.
     */
    public static long getSkipTime(Context context) {
        // Returns 0 when no skip time was ever stored.
        return context.getSharedPreferences("com.misarel.callconfirm.Settings", Context.MODE_PRIVATE).getLong("skip_time", 0L);
    }

    public static void setIntSetting(Context context, String name, int value){
        SharedPreferences settings = context.getSharedPreferences("com.misarel.callconfirm.Settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(name, value);
        editor.commit();
    }

    /**
     * Returns defaultValue when no int is stored under name.
     */
    public static int getIntSetting(Context context, String name, int defaultValue){
        SharedPreferences settings=context.getSharedPreferences("com.misarel.callconfirm.Settings", Context.MODE_PRIVATE);
        return settings.getInt(name, defaultValue);
    }
}
