package com.misarel.callconfirm;

import android.view.View;

/**
 * Forwards clicks to the activity's onClickNumber, passing the view unchanged.
 */
final class NumberClickListener implements View.OnClickListener {
    final CallConfirmActivity activity;

    NumberClickListener(CallConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onClickNumber(view);
    }
}
