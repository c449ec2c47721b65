/*
 * Cancels the PIN setup dialog when its view is clicked, running any cancel listener the dialog
 * has.
 */
package com.misarel.callconfirm;

import android.view.View;

final class PinCancelListener implements View.OnClickListener {
    final PinSetupDialog dialog;

    PinCancelListener(PinSetupDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.cancel();
    }
}
