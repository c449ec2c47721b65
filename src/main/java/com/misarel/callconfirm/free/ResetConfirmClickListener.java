/*
 * Positive-button handler for the reset dialog. It resets the stored appearance preferences, then
 * brings the color control and both font-size summaries in line with the defaults.
 */
package com.misarel.callconfirm.free;

import afzkl.development.colorpickerview.preference.ColorPickerPreference;

import android.content.Context;
import android.content.DialogInterface;
import android.preference.ListPreference;

import com.misarel.callconfirm.AppPreferences;

final class ResetConfirmClickListener implements DialogInterface.OnClickListener {
    final AppearanceSettingsActivity activity;
    final Context context;
    final AppearanceSettingsFragment fragment;

    ResetConfirmClickListener(AppearanceSettingsActivity activity, Context context, AppearanceSettingsFragment fragment) {
        this.activity = activity;
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The reset has to come first, because the summaries below read the stored values back.
        // The default color resource is parsed as base-16 text, so it must be plain hex digits
        // with no "#" or "0x" prefix, or parseInt throws; for example "ff0000" gives 16711680.
        AppPreferences.resetAppearancePreferences(this.context);
        ((ColorPickerPreference) this.fragment.findPreference("pref_buttons_color")).a(Integer.parseInt(activity.getString(R.string.default_buttons_color), 16));
        ((ListPreference) this.fragment.findPreference("pref_font_size_line1")).setSummary(activity.getString(R.string.font_size) + " " + AppPreferences.getStringPreference(this.context, "pref_font_size_line1", activity.getString(R.string.default_font_size_line1)));
        ((ListPreference) this.fragment.findPreference("pref_font_size_line2")).setSummary(activity.getString(R.string.font_size) + " " + AppPreferences.getStringPreference(this.context, "pref_font_size_line2", activity.getString(R.string.default_font_size_line2)));
    }
}
