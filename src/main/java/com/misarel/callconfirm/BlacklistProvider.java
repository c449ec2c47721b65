/*
 * Chooses between two fixed content URIs by the running package's name, so the free and pro builds
 * each reach their own provider and store.
 */
package com.misarel.callconfirm;

import android.content.Context;
import android.net.Uri;

/**
 * The URIs of the lists' store, one authority for each edition of the app.
 */
public final class BlacklistProvider {
    public static final Uri CONTENT_URI_FREE = Uri.parse("content://com.misarel.callconfirm.free.provider/numbers");
    public static final Uri CONTENT_URI_PRO = Uri.parse("content://com.misarel.callconfirm.pro.provider/numbers");

    /**
     * The URI of the provider that this app's edition registers.
     */
    public static Uri getContentUri(Context context) {
        // A package name ending in ".pro" selects the pro authority, and any other name gets the
        // free URI.
        return context.getPackageName().endsWith(".pro") ? CONTENT_URI_PRO : CONTENT_URI_FREE;
    }
}
