/*
 * Preference click handler that shows a new PIN set-up dialog built on the preference's context,
 * and returns true so the click counts as handled.
 */
package com.misarel.callconfirm.free;

import android.support.v7.preference.Preference;

import com.misarel.callconfirm.PinSetupDialog;

/**
 * Opens the PIN set-up dialog.
 */
final class ClearDataPreferenceListener implements Preference.OnPreferenceClickListener {
    @Override
    public final boolean onPreferenceClick(Preference preference) {
        new PinSetupDialog(preference.getContext()).show();
        return true;
    }
}
