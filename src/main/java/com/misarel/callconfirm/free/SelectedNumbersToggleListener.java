/*
 * Enables or disables the selected-numbers preference to match the new value and returns true so
 * the change is saved; the new value must be a Boolean, or the cast throws.
 */
package com.misarel.callconfirm.free;

final class SelectedNumbersToggleListener implements android.support.v7.preference.Preference.OnPreferenceChangeListener {
    final SettingsFragment fragment;

    SelectedNumbersToggleListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceChange(android.support.v7.preference.Preference changed, Object newValue) {
        this.fragment.findPreference("pref_selected_numbers").setEnabled((Boolean) newValue);
        return true;
    }
}
