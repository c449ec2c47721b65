/*
 * Handles the ordered outgoing-call broadcast. It reads the number and gives way during the skip
 * window that CallConfirmActivity.proceed opens. Otherwise it checks the two lists, then cancels
 * the call and opens the confirmation screen with the number.
 */
package com.misarel.callconfirm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Holds an outgoing call and asks for its confirmation, unless it was just confirmed, its number
 * is excepted, or only selected numbers are confirmed and it is not one of them.
 */
public final class OutgoingCallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Result data carries the number as earlier receivers left it; the intent extra is the
        // fallback.
        String number = getResultData();
        if (number == null) {
            number = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
        }
        if (number == null) {
            return;
        }
        if (System.currentTimeMillis() < SettingsStore.getSkipTime(context)) {
            // A confirmed call goes through once.
            SettingsStore.setSkipTime(context, 0L);
            return;
        }
        // Excepted numbers (list 0) always pass. With the selected-only option on, numbers missing
        // from list 1 pass as well.
        if (ContactStore.contains(ContactStore.getNumbers(context, 0), number)
                || (AppPreferences.getBooleanPreference(context, "pref_selected_numbers_only", false)
                && !ContactStore.contains(ContactStore.getNumbers(context, 1), number))) {
            return;
        }
        // A null result cancels the call, so the number is only dialled again through proceed.
        setResultData(null);
        Intent confirm = new Intent(context, CallConfirmActivity.class);
        confirm.putExtra(IntentExtras.extraPhone, number);
        // A receiver has no task of its own, so starting the activity needs NEW_TASK.
        confirm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(confirm);
    }
}
