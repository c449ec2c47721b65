/*
 * Click listener for the close button; it finishes the permissions screen without requesting
 * anything or moving on.
 */
package com.misarel.callconfirm.free;

import android.view.View;

final class CloseButtonClickListener implements View.OnClickListener {
    final CheckPermissionsActivity activity;

    CloseButtonClickListener(CheckPermissionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
