// Stand-in for the phone's contacts and call log providers, which belong to the host. Rows are inserted
// as the phone's own apps would insert them (Phone.CONTENT_URI, CallLog.Calls.CONTENT_URI) and kept in
// memory per URI; query returns the asked columns of every row kept under that URI.
package com.android.providers;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PhoneDataProvider extends ContentProvider {
    private final Map<Uri, List<ContentValues>> rows = new HashMap<>();

    private List<ContentValues> rowsOf(Uri uri) {
        List<ContentValues> list = rows.get(uri);
        if (list == null) {
            list = new ArrayList<>();
            rows.put(uri, list);
        }
        return list;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Selection and sort order are ignored, unlike the Android providers; every stored row returns
     * in insertion order.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        for (ContentValues row : rowsOf(uri)) {
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                values[i] = row.get(projection[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        List<ContentValues> list = rowsOf(uri);
        list.add(new ContentValues(values));
        return Uri.withAppendedPath(uri, String.valueOf(list.size()));
    }

    /**
     * Deletes nothing, unlike the Android providers.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    /**
     * Updates nothing, unlike the Android providers.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
