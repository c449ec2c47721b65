/*
 * Back-stack listener that holds the settings activity. It checks the entry count on every change
 * and resets the action bar only when the count reaches zero. Changes that leave entries on the
 * stack do nothing here.
 */
package com.misarel.callconfirm.free;

import android.support.v4.app.FragmentManager;

/**
 * Puts back the root screen's title and drops the up arrow once no nested screen is left open.
 */
final class BackStackChangeListener implements FragmentManager.OnBackStackChangedListener {
    final SettingsActivity activity;

    BackStackChangeListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBackStackChanged() {
        if (activity.getSupportFragmentManager().getBackStackEntryCount() == 0) {
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            activity.getSupportActionBar().setTitle(activity.getString(R.string.app_name));
        }
    }
}
