/*
 * Preference fragment that loads the level of the preferences resource chosen by rootKey.
 * Listeners are attached only to preferences on that level, because findPreference returns null
 * for the rest. Each list preference gets a click listener, and its cancel listener is called once
 * by hand with a null dialog, so its cancel handling also runs when the screen opens.
 */
package com.misarel.callconfirm.free;

import android.os.Bundle;
import android.support.v7.preference.ListPreference;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;

import com.misarel.callconfirm.AppPreferences;

import java.util.Arrays;

/**
 * Shows the preference root given in its arguments and hooks each listener to its preference.
 */
public final class SettingsFragment extends PreferenceFragmentCompat {
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.preferences, rootKey);
        Preference excepted = findPreference("pref_excepted_numbers");
        if (excepted != null) {
            ExceptedNumbersClickListener listener = new ExceptedNumbersClickListener(this, excepted);
            excepted.setOnPreferenceClickListener(listener);
            new ExceptedNumbersCancelListener(listener).onCancel(null);
        }
        Preference selected = findPreference("pref_selected_numbers");
        if (selected != null) {
            SelectedNumbersClickListener listener = new SelectedNumbersClickListener(this, selected);
            selected.setOnPreferenceClickListener(listener);
            new SelectedNumbersCancelListener(listener).onCancel(null);
            // The selected-numbers list can be used only while the selected-only option is on; the
            // toggle listener receives the fragment so it can handle later changes.
            selected.setEnabled(AppPreferences.getBooleanPreference(getActivity(), "pref_selected_numbers_only", false));
            findPreference("pref_selected_numbers_only").setOnPreferenceChangeListener(new SelectedNumbersToggleListener(this));
        }
        ListPreference vibration = (ListPreference) findPreference("pref_vibration_length");
        if (vibration != null) {
            vibration.setTitle(getVibrationTitle(vibration.getValue()));
            vibration.setOnPreferenceChangeListener(new VibrationLengthChangeListener(this, vibration));
        }
    }

    /**
     * The vibration title with the name of the chosen length.
     */
    final String getVibrationTitle(String value) {
        // The chosen value's position in vibration_values picks the name at the same position in
        // vibration_names, so the two arrays must stay in step; value index 2 gives the third
        // name.
        int index = Arrays.asList(getResources().getStringArray(R.array.vibration_values)).indexOf(value);
        return getString(R.string.vibration) + ": " + getResources().getStringArray(R.array.vibration_names)[index];
    }
}
