/*
 * Requests the permissions that the activity last found missing, using request code 1001, and
 * stores a preference flag saying a request was made. Once that flag is set,
 * updatePermissionButtons treats a missing rationale as "ask in settings" instead of showing the
 * dialog again.
 */
package com.misarel.callconfirm.free;

import android.view.View;

import com.misarel.callconfirm.AppPreferences;

import java.util.ArrayList;

final class ContinuePermissionsClickListener implements View.OnClickListener {
    final CheckPermissionsActivity activity;

    ContinuePermissionsClickListener(CheckPermissionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ArrayList arrayList = this.activity.missingPermissions;
        // The result comes back in CheckPermissionsActivity.onRequestPermissionsResult.
        android.support.v4.app.ActivityCompat.requestPermissions(this.activity, (String[]) arrayList.toArray(new String[arrayList.size()]), 1001);
        AppPreferences.setBooleanPreference(this.activity, "pref_permissions_asked", true);
    }
}
