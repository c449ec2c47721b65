/*
 * Copies a row checkbox's checked state into the ListEntry at a fixed position of the adapter's
 * shownEntries, so the entry's flag matches the box.
 */
package com.misarel.callconfirm;

import android.view.View;
import android.widget.CheckBox;

public final class ContactCheckListener implements View.OnClickListener {
    private int position;
    final ContactListAdapter adapter;

    public ContactCheckListener(ContactListAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view){
        // A CheckBox toggles itself before calling its click listener, so the state read here is
        // already the new one.
        boolean newState = ((CheckBox)view).isChecked();
        ListEntry entry=(ListEntry)adapter.shownEntries.get(position);
        entry.checked=newState;
        adapter.shownEntries.set(position, entry);
    }
}
