/*
 * A plain record for one list row: phone number, display name, label, row id, priority and checked
 * flag.
 */
package com.misarel.callconfirm;

public final class ListEntry {
    String number;
    String name;
    String label;
    int id;
    int priority;
    boolean checked;
}
