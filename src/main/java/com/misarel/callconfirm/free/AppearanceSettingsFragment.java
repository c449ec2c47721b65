/*
 * Preference fragment that inflates the appearance preferences from XML in onCreate and removes
 * the list dividers once its view exists.
 */
package com.misarel.callconfirm.free;

import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.widget.ListView;

public final class AppearanceSettingsFragment extends PreferenceFragment {
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        // The list view exists only after the view has been created, which is why the dividers are
        // removed here rather than in onCreate.
        super.onActivityCreated(savedInstanceState);
        ((ListView) getView().findViewById(android.R.id.list)).setDivider(null);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences_appearance);
    }
}
