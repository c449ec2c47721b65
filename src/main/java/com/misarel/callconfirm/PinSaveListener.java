/*
 * Saves the PIN typed into the setup dialog and closes it; an empty field saves nothing and leaves
 * the dialog open.
 */
package com.misarel.callconfirm;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

final class PinSaveListener implements View.OnClickListener {
    final PinSetupDialog dialog;

    PinSaveListener(PinSetupDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        String pin = ((EditText) dialog.findViewById(ViewIds.pinInput)).getText().toString();
        if (pin.length() > 0) {
            Context context = dialog.getContext();
            // The PinSetupDialog.hash result is stored under pin_code_value in the shared settings
            // file and committed synchronously; the PIN is then also passed to
            // PinPreferences.setPin.
            String hash = PinSetupDialog.hash(pin);
            SharedPreferences settings = context.getSharedPreferences("com.misarel.callconfirm.Settings", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("pin_code_value", hash);
            editor.commit();
            PinPreferences.setPin(dialog.getContext(), pin);
            dialog.dismiss();
        }
    }
}
