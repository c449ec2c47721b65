/*
 * Gate screen that checks five runtime permissions before moving on. If all of them are already
 * granted, onCreate goes straight to startNextScreen. Otherwise it shows the check_permissions
 * layout, and updatePermissionButtons, which also runs on every onResume, sets the summary text
 * and the Continue button. Continue requests the missing permissions with request code 1001 and
 * records that a request was made. After that, if any permission no longer offers a rationale, the
 * button instead opens this app's system settings page. The code proceeds once every result is
 * granted or once a later resume finds nothing missing.
 */
package com.misarel.callconfirm.free;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.TextView;

import com.misarel.callconfirm.AppPreferences;

import java.util.ArrayList;

public class CheckPermissionsActivity extends AppCompatActivity {
    /**
     * Permissions that were denied at the latest check; ContinuePermissionsClickListener reads it
     * to build the request.
     */
    ArrayList missingPermissions = null;

    /**
     * Fixed list of five permissions; a permission must be added here for it to be checked or
     * requested.
     */
    private static ArrayList requiredPermissions() {
        ArrayList permissions = new ArrayList();
        permissions.add(android.Manifest.permission.READ_CONTACTS);
        permissions.add(android.Manifest.permission.READ_CALL_LOG);
        permissions.add(android.Manifest.permission.WRITE_CALL_LOG);
        permissions.add(android.Manifest.permission.CALL_PHONE);
        permissions.add(android.Manifest.permission.PROCESS_OUTGOING_CALLS);
        return permissions;
    }

    /**
     * Keeps the order of the input and returns an empty list when every permission is granted.
     */
    private static ArrayList filterDeniedPermissions(Context context, ArrayList requiredPermissions) {
        ArrayList deniedPermissions = new ArrayList();
        for (String permission : (ArrayList<String>) requiredPermissions) {
            if (android.support.v4.app.ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permission);
            }
        }
        return deniedPermissions;
    }

    /**
     * Only a resource string that contains "%" is treated as a format string, with the app name as
     * its single argument; any other string is returned unchanged.
     */
    private String getFormattedString(int resId) {
        String string = getString(resId);
        if (string.contains("%")) {
            return String.format(string, getString(R.string.app_name));
        }
        return string;
    }

    /**
     * Opens the system details page for this package. NEW_TASK allows the call from any Context,
     * and NO_HISTORY with EXCLUDE_FROM_RECENTS keeps that page out of the back stack and the
     * recents list.
     */
    public static void openAppSettings(Context context) {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }

    /**
     * With the start-password preference on, PasswordActivity comes next, otherwise
     * SettingsActivity; finish() takes this gate off the back stack.
     */
    private void startNextScreen() {
        Intent startIntent = new Intent(this, PasswordActivity.class);
        if (!AppPreferences.getBooleanPreference(this, "pref_password_on_start", false)) {
            startIntent = new Intent(this, SettingsActivity.class);
        }
        startActivity(startIntent);
        finish();
    }

    private void updatePermissionButtons() {
        boolean permissionRequest;
        // Below API 23 (M) permissions are granted at install time, so the method goes straight to
        // startNextScreen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Button buttonContinue = (Button) findViewById(R.id.buttonContinue);
            TextView permissionsSummaryTextView = (TextView) findViewById(R.id.textSummary);
            this.missingPermissions = filterDeniedPermissions(this, requiredPermissions());
            // The list is recomputed on each call because the user may have changed permissions in
            // system settings between resumes.
            if (this.missingPermissions.size() != 0) {
                ArrayList<String> deniedPermissions = this.missingPermissions;
                // A permission that was asked for before and may not be asked again has to be granted in the system settings
                if (AppPreferences.getBooleanPreference(this, "pref_permissions_asked", false)) {
                    permissionRequest = false;
                    for (String permission : deniedPermissions) {
                        // A single permission without a rationale is enough to switch to the
                        // settings route, so the loop stops at the first one it finds.
                        if (!android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                            permissionRequest = true;
                            break;
                        }
                    }
                } else {
                    // No request has been made yet, so the runtime dialog is still available.
                    permissionRequest = false;
                }
                if (permissionRequest) {
                    permissionsSummaryTextView.setText(getFormattedString(R.string.permissions_settings_summary));
                    buttonContinue.setText(getString(R.string.settings));
                    buttonContinue.setOnClickListener(new GrantPermissionsClickListener(this));
                    return;
                }
                permissionsSummaryTextView.setText(getFormattedString(R.string.permissions_required_summary));
                buttonContinue.setText(getString(R.string.text_continue));
                buttonContinue.setOnClickListener(new ContinuePermissionsClickListener(this));
                return;
            }
        }
        // Reached when nothing is missing or when the device runs below API 23.
        startNextScreen();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.missingPermissions = filterDeniedPermissions(this, requiredPermissions());
        // With nothing missing, no layout is set and the next screen starts at once.
        if (this.missingPermissions.size() == 0) {
            startNextScreen();
            return;
        }
        setContentView(R.layout.check_permissions);
        // Chooses between the request route and the settings route for the current denial state.
        updatePermissionButtons();
        ((Button) findViewById(R.id.buttonClose)).setOnClickListener(new CloseButtonClickListener(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean permissionsGranted = false;
        switch (requestCode) {
            // 1001 matches the request code sent by ContinuePermissionsClickListener.
            case 1001:
                // An empty result array counts as not granted, which leaves the screen as it is.
                if (grantResults.length > 0) {
                    permissionsGranted = true;
                    for (int result : grantResults) {
                        if (result != PackageManager.PERMISSION_GRANTED) {
                            permissionsGranted = false;
                        }
                    }
                }
                if (permissionsGranted) {
                    startNextScreen();
                    return;
                }
                return;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                return;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecks each time the screen returns, for example from the app settings page, and moves
        // on if everything is now granted.
        updatePermissionButtons();
    }

}
