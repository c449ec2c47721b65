/*
 * Cancels the given NumberListDialog when its view is clicked, which runs any cancel listener set
 * on that dialog.
 */
package com.misarel.callconfirm;

import android.view.View;

final class CancelDialogListener implements View.OnClickListener {
    final NumberListDialog dialog;

    CancelDialogListener(NumberListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.cancel();
    }
}
