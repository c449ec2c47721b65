/*
 * Negative-button handler for the reset dialog. It cancels the dialog and leaves every appearance
 * preference as it was.
 */
package com.misarel.callconfirm.free;

import android.content.DialogInterface;

final class ResetCancelClickListener implements DialogInterface.OnClickListener {
    final AppearanceSettingsActivity activity;

    ResetCancelClickListener(AppearanceSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
