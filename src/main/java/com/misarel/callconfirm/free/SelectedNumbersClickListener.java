/*
 * On a click, opens the number-list dialog for list 1 and passes a cancel listener that refreshes
 * the summary count afterwards. Returning true marks the click as handled.
 */
package com.misarel.callconfirm.free;

import android.support.v7.preference.Preference;

import com.misarel.callconfirm.NumberListDialog;

final class SelectedNumbersClickListener implements Preference.OnPreferenceClickListener {
    final SettingsFragment fragment;
    final Preference preference;

    SelectedNumbersClickListener(SettingsFragment fragment, Preference preference) {
        this.fragment = fragment;
        this.preference = preference;
    }

    @Override
    public final boolean onPreferenceClick(Preference clicked) {
        NumberListDialog.display(fragment.getActivity(), 1, new SelectedNumbersCancelListener(this));
        return true;
    }
}
