/*
 * Content provider over a single SQLite table that holds the rows of every list, told apart by the
 * list column. Subclasses supply only the URI that insert returns. query, delete and update pass
 * selection and arguments straight to the table and ignore the incoming URI, so callers such as
 * ContactStore filter by list themselves.
 */
package com.misarel.callconfirm.providers;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * The stored numbers of both lists in one SQLite table, at the URI the subclass gives.
 */
public abstract class BaseDataProvider extends ContentProvider {
    private static final String TABLE = "numbers";
    /**
     * Created in onCreate; the database opens on the first getReadableDatabase or
     * getWritableDatabase call.
     */
    private SQLiteOpenHelper helper;

    public abstract Uri getContentUri();

    private static final class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, "numbers.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // _id autoincrements, so ids are never reused and sort in insertion order.
            db.execSQL("CREATE TABLE numbers (_id INTEGER PRIMARY KEY AUTOINCREMENT, number TEXT, name TEXT, label TEXT, list INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    @Override
    public boolean onCreate() {
        helper = new Helper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return helper.getReadableDatabase().query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // SQLiteDatabase.insert returns the new row id, or -1 on failure, and that value is
        // appended as is.
        return ContentUris.withAppendedId(getContentUri(), helper.getWritableDatabase().insert(TABLE, null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().delete(TABLE, selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().update(TABLE, values, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/vnd.com.misarel.callconfirm.number";
    }
}
