package com.misarel.callconfirm.free;

final class SelectedNumbersToggleListener implements android.support.v7.preference.n {
    final SettingsFragment fragment;

    SelectedNumbersToggleListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Applies the new Boolean switch value to pref_selected_numbers and always accepts the change.
     */
    @Override
    public final boolean a(Object obj) {
        this.fragment.a((CharSequence) "pref_selected_numbers").a(((Boolean) obj).booleanValue());
        return true;
    }
}
