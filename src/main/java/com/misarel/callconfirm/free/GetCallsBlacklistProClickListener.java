/*
 * Store-search button whose query is the calls_blacklist_pro string; it inherits the click
 * handling unchanged.
 */
package com.misarel.callconfirm.free;

import android.app.Activity;

final class GetCallsBlacklistProClickListener extends GetCallsBlacklistClickListener {
    GetCallsBlacklistProClickListener(Activity activity) {
        super(activity, R.string.calls_blacklist_pro);
    }
}
