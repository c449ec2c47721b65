/*
 * When the vibration length changes, retitles the list preference using
 * SettingsFragment.getVibrationTitle and vibrates once for the chosen duration, then returns true
 * so the value is saved. The value is parsed as an integer number of milliseconds, so "200"
 * vibrates for 200 ms and non-numeric text throws.
 */
package com.misarel.callconfirm.free;

import android.os.Vibrator;
import android.support.v7.preference.ListPreference;

final class VibrationLengthChangeListener implements android.support.v7.preference.Preference.OnPreferenceChangeListener {
    final SettingsFragment fragment;
    final ListPreference preference;

    VibrationLengthChangeListener(SettingsFragment fragment, ListPreference preference) {
        this.fragment = fragment;
        this.preference = preference;
    }

    @Override
    public final boolean onPreferenceChange(android.support.v7.preference.Preference changed, Object newValue) {
        this.preference.setTitle(fragment.getVibrationTitle(newValue.toString()));
        ((Vibrator) this.fragment.getActivity().getSystemService("vibrator")).vibrate(Integer.parseInt(newValue.toString()));
        return true;
    }
}
