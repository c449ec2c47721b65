/*
 * Static access to two sources. The app's own provider is queried and inserted into by list
 * number. System content such as contacts or the call log is read through a URI and column names
 * that the caller gives. Both paths yield ListEntry objects, and getNumbers with contains lets
 * callers test whether a list holds a number.
 */
package com.misarel.callconfirm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the stored lists (0: excepted numbers, 1: selected numbers), and reads the
 * phone's contacts and call log.
 */
public final class ContactStore {
    /**
     * Entries of one list in _id order, which is insertion order because the table's ids
     * autoincrement.
     */
    public static ArrayList<ListEntry> loadEntries(Context context, int list) {
        ArrayList<ListEntry> entries = new ArrayList<ListEntry>();
        String[] columns = {"_id", "number", "name", "label"};
        String[] args = {String.valueOf(list)};
        // The list number is bound as an argument; the order of columns fixes the indexes read
        // below.
        Cursor cursor = context.getContentResolver().query(BlacklistProvider.getContentUri(context), columns, "list = ?", args, "_id");
        while (cursor.moveToNext()) {
            ListEntry entry = new ListEntry();
            entry.id = cursor.getInt(0);
            entry.number = cursor.getString(1);
            entry.name = cursor.getString(2);
            entry.label = cursor.getString(3);
            entries.add(entry);
        }
        cursor.close();
        return entries;
    }

    public static ArrayList<String> getNumbers(Context context, int list) {
        ArrayList<String> numbers = new ArrayList<String>();
        for (ListEntry entry : loadEntries(context, list)) {
            numbers.add(entry.number);
        }
        return numbers;
    }

    /**
     * The entry's id is not written, so the provider assigns a new one, and adding the same number
     * twice gives two rows.
     */
    static void addEntry(Context context, int list, ListEntry entry) {
        ContentValues values = new ContentValues();
        values.put("number", entry.number);
        values.put("name", entry.name);
        values.put("label", entry.label);
        values.put("list", list);
        context.getContentResolver().insert(BlacklistProvider.getContentUri(context), values);
    }

    /**
     * Whether the list holds the number, compared as phone numbers, so separators do not count.
     */
    static boolean contains(List<String> numbers, String number) {
        // Linear scan that stops at the first stored number comparing equal as a phone number.
        for (String stored : numbers) {
            if (PhoneNumberUtils.compare(stored, number)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Rows of the phone's contacts or call log as entries, labelled with their number.
     */
    static ArrayList<ListEntry> loadPhoneEntries(Context context, Uri source, String nameColumn, String numberColumn) {
        ArrayList<ListEntry> entries = new ArrayList<ListEntry>();
        Cursor cursor = context.getContentResolver().query(source, new String[]{nameColumn, numberColumn}, null, null, null);
        // A null cursor yields an empty list instead of failing.
        while (cursor != null && cursor.moveToNext()) {
            ListEntry entry = new ListEntry();
            entry.name = cursor.getString(0);
            entry.number = cursor.getString(1);
            // The label starts out as the number itself.
            entry.label = entry.number;
            entries.add(entry);
        }
        if (cursor != null) {
            cursor.close();
        }
        return entries;
    }
}
