/*
 * Toggles the row's checkbox when the whole row is clicked and copies the new state into the
 * ListEntry at the bound position of shownEntries.
 */
package com.misarel.callconfirm;

import android.view.View;
import android.widget.CheckBox;

public final class RowClickListener implements View.OnClickListener {
    private int position;
    final ContactListAdapter adapter;

    public RowClickListener(ContactListAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view){
        CheckBox checkBox = (CheckBox) view.findViewById(ViewIds.checkBox);
        // A row click does not toggle the box by itself, so the new state is the inverse of the
        // current one and is set by hand.
        boolean newState = !checkBox.isChecked();
        checkBox.setChecked(newState);
        ListEntry entry = (ListEntry) adapter.shownEntries.get(position);
        entry.checked=newState;
        adapter.shownEntries.set(position, entry);
    }
}
