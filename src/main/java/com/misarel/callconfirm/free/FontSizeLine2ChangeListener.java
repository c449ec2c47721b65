/*
 * Keeps the second line's font-size summary in step with the chosen value. On each change it sets
 * the summary to the font-size label followed by the new value, and returns true so the preference
 * stores that value.
 */
package com.misarel.callconfirm.free;

import android.preference.ListPreference;
import android.preference.Preference;

final class FontSizeLine2ChangeListener implements Preference.OnPreferenceChangeListener {
    final AppearanceSettingsActivity activity;
    final ListPreference preference;

    FontSizeLine2ChangeListener(AppearanceSettingsActivity activity, ListPreference preference) {
        this.activity = activity;
        this.preference = preference;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        this.preference.setSummary(activity.getString(R.string.font_size) + " " + newValue.toString());
        return true;
    }
}
