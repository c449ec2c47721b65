/*
 * Stores the number at the chosen index of the activity's numbers list, with separators stripped,
 * as its phoneNumber. The field is set before onNumberChosen is called, so that method sees the
 * new number.
 */
package com.misarel.callconfirm;

import android.content.DialogInterface;
import android.telephony.PhoneNumberUtils;

final class NumberPickListener implements DialogInterface.OnClickListener {
    final CallConfirmActivity activity;

    NumberPickListener(CallConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.phoneNumber = PhoneNumberUtils.stripSeparators(activity.numbers.get(which));
        activity.onNumberChosen();
    }
}
