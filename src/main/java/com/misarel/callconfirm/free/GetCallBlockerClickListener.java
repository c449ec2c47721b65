/*
 * Store-search button whose query is the call_blocker string; the parent class does the click
 * handling.
 */
package com.misarel.callconfirm.free;

import android.app.Activity;

final class GetCallBlockerClickListener extends GetCallsBlacklistClickListener {
    GetCallBlockerClickListener(Activity activity) {
        super(activity, R.string.call_blocker);
    }
}
