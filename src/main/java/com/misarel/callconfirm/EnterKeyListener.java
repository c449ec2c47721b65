/*
 * Submits the text of a PIN field to the activity's checkPin when Enter is pressed.
 */
package com.misarel.callconfirm;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

final class EnterKeyListener implements View.OnKeyListener {
    final CallConfirmActivity activity;
    final EditText input;

    EnterKeyListener(CallConfirmActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only the Enter key-down is handled and consumed, so checkPin runs once per press; key-up
        // and other keys return false and reach the view normally.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
            activity.checkPin(input.getText().toString());
            return true;
        }
        return false;
    }
}
