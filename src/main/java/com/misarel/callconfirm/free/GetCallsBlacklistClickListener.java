/*
 * Click handler for buttons that lead to a store search. The string id given at construction is
 * resolved when the button is clicked and placed in a market: search URI.
 */
package com.misarel.callconfirm.free;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the app store on a search for the app that the button names.
 */
class GetCallsBlacklistClickListener implements View.OnClickListener {
    final Activity activity;
    final int appName;

    GetCallsBlacklistClickListener(Activity activity) {
        this(activity, R.string.calls_blacklist);
    }

    GetCallsBlacklistClickListener(Activity activity, int appName) {
        this.activity = activity;
        this.appName = appName;
    }

    @Override
    public final void onClick(View view) {
        // Uri.encode escapes spaces and symbols in the name so it fits in the query.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + Uri.encode(activity.getString(appName)))));
    }
}
