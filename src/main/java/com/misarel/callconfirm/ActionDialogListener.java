/*
 * Reacts to a tap on an item of a list dialog shown by CallConfirmActivity. Item 0 either
 * continues or removes the current number, and item 1 opens an SMS composer. The isBlock flag,
 * fixed at construction, decides which meaning item 0 has.
 */
package com.misarel.callconfirm;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.Toast;

final class ActionDialogListener implements DialogInterface.OnClickListener {
    final CallConfirmActivity activity;
    final boolean isBlock;

    ActionDialogListener(CallConfirmActivity activity, boolean isBlock) {
        this.activity = activity;
        this.isBlock = isBlock;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which==0) {
            if (!isBlock) {
                // With no PIN set, the activity goes straight to proceed; otherwise the text typed
                // in the PIN field is handed to checkPin.
                if (!activity.pinSet) {
                    activity.proceed();
                } else {
                    EditText input = (EditText) activity.findViewById(ViewIds.pinInput);
                    activity.checkPin(input.getText().toString());
                }
            } else {
                // Deletes every blacklist row whose number column equals the activity's current
                // phone number, passed as a selection argument rather than built into the clause.
                String[] selectionArgs = {activity.phoneNumber};
                activity.getContentResolver().delete(BlacklistProvider.getContentUri(activity), "number = ?", selectionArgs);
                Toast.makeText(activity, StringIds.deletedMessage, Toast.LENGTH_SHORT).show();
            }
        } else if (which==1){
            // An smsto: URI with ACTION_SENDTO opens a messaging app addressed to the number, and
            // the activity then finishes; any other index does nothing.
            String sms="smsto:"+activity.phoneNumber;
            Intent smsIntent=new Intent(Intent.ACTION_SENDTO, Uri.parse(sms));
            activity.startActivity(smsIntent);
            activity.finish();
        }
    }
}
