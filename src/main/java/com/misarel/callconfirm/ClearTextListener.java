/*
 * Empties the activity's PIN input field when a dialog button or item is chosen, whatever index
 * was picked.
 */
package com.misarel.callconfirm;

import android.content.DialogInterface;
import android.widget.EditText;

final class ClearTextListener implements DialogInterface.OnClickListener {
    final CallConfirmActivity activity;

    ClearTextListener(CallConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ((EditText) activity.findViewById(ViewIds.pinInput)).setText("");
    }
}
