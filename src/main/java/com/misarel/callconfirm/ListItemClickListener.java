/*
 * Opens a one-item menu for the tapped row of a NumberListDialog list, titled with the entry's
 * name, or with its label when the name is null. Choosing the item hands the entry to
 * DeleteEntryListener.
 */
package com.misarel.callconfirm;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

final class ListItemClickListener implements AdapterView.OnItemClickListener {
    final NumberListDialog parentDialog;
    final ContactListAdapter adapter;

    ListItemClickListener(NumberListDialog dialog, ContactListAdapter adapter) {
        parentDialog = dialog;
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CharSequence[] items = {parentDialog.getContext().getString(StringIds.deleteLabel)};

        // getEntry reads shownEntries, so the position refers to the currently filtered rows, not
        // the full list.
        ListEntry entry = adapter.getEntry(position);
        AlertDialog.Builder builder = new AlertDialog.Builder(parentDialog.getContext());
        if (entry.name != null) {
            builder.setTitle(entry.name);
        } else {
            builder.setTitle(entry.label);
        }
        builder.setItems(items, new DeleteEntryListener(this, entry));
        AlertDialog alert = builder.create();
        alert.show();
    }
}
