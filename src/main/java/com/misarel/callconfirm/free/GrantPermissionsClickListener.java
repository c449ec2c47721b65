/*
 * Click listener used once the permission dialog can no longer be shown; it opens this app's
 * system settings page through CheckPermissionsActivity.openAppSettings.
 */
package com.misarel.callconfirm.free;

import android.view.View;

final class GrantPermissionsClickListener implements View.OnClickListener {
    final CheckPermissionsActivity activity;

    GrantPermissionsClickListener(CheckPermissionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CheckPermissionsActivity.openAppSettings(this.activity);
    }
}
