/*
 * Handles a click on the appearance reset preference by showing a confirmation dialog. OK runs
 * ResetConfirmClickListener, which resets the stored values and the visible controls; Cancel runs
 * ResetCancelClickListener, which only cancels the dialog. Returning true marks the click as
 * handled.
 */
package com.misarel.callconfirm.free;

import android.app.AlertDialog;
import android.content.Context;
import android.preference.Preference;

final class ResetAppearanceClickListener implements Preference.OnPreferenceClickListener {
    final AppearanceSettingsActivity activity;
    final AppearanceSettingsFragment fragment;

    ResetAppearanceClickListener(AppearanceSettingsActivity activity, AppearanceSettingsFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // The fragment's host activity serves as the dialog's context.
        Context context = this.fragment.getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.reset_to_default);
        builder.setMessage(R.string.reset_appearance_confirm);

        builder.setPositiveButton(
                android.R.string.ok, new ResetConfirmClickListener(this.activity, context, this.fragment));

        builder.setNegativeButton(
                android.R.string.cancel, new ResetCancelClickListener(this.activity));

        builder.create().show();

        return true;
    }
}
