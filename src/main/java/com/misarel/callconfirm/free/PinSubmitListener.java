/*
 * Button handler for the PIN screen. It reads pinInput from the activity at click time and passes
 * it to PinSetupDialog.isStoredPin, the same check the confirmation screen uses.
 */
package com.misarel.callconfirm.free;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.misarel.callconfirm.PinSetupDialog;

/**
 * Checks the typed PIN against the stored hash: a right one opens the settings, a wrong one is
 * refused and the PIN screen stays.
 */
final class PinSubmitListener implements View.OnClickListener {
    final PasswordActivity activity;

    PinSubmitListener(PasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String pin = ((EditText) activity.findViewById(R.id.pinInput)).getText().toString();
        if (PinSetupDialog.isStoredPin(activity, pin)) {
            activity.startActivity(new Intent(activity, SettingsActivity.class));
            // Finishing the PIN screen means Back from the settings does not return to it.
            activity.finish();
        } else {
            Toast.makeText(activity, R.string.wrong_pin, Toast.LENGTH_SHORT).show();
        }
    }
}
