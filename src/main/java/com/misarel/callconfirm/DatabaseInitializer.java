/*
 * A throwaway query makes the provider open its database, which creates the table on first use.
 * The cursor is closed at once and its rows are never read.
 */
package com.misarel.callconfirm;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Opens the lists' store once, so that its table exists before the screens count it.
 */
public final class DatabaseInitializer {
    /**
     * A null uri means the store of this app's edition.
     */
    public static void initialize(Context context, Uri uri) {
        if (uri == null) {
            uri = BlacklistProvider.getContentUri(context);
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{"_id"}, null, null, null);
        if (cursor != null) {
            cursor.close();
        }
    }
}
