/*
 * Turns a PIN string into the pref_pin_set flag that CallConfirmActivity reads: a non-empty PIN
 * sets it and an empty one clears it.
 */
package com.misarel.callconfirm;

import android.content.Context;

/**
 * Records in the app's default preferences whether a PIN is set; the PIN itself is not kept here.
 */
public final class PinPreferences {
    public static void setPin(Context context, String pin) {
        AppPreferences.setBooleanPreference(context, "pref_pin_set", pin.length() > 0);
    }
}
