/*
 * Forwards clicks on its view to the activity's onClickMenu handler along with the clicked view.
 */
package com.misarel.callconfirm;

import android.view.View;

final class MenuButtonListener implements View.OnClickListener {
    final CallConfirmActivity activity;

    MenuButtonListener(CallConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onClickMenu(view);
    }
}
