/*
 * Forwards clicks on the view it is attached to to the activity's onClickCancel handler, passing
 * the clicked view along.
 */
package com.misarel.callconfirm;

import android.view.View;

final class CancelButtonListener implements View.OnClickListener {
    final CallConfirmActivity activity;

    CancelButtonListener(CallConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onClickCancel(view);
    }
}
