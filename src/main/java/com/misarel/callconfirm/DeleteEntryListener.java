/*
 * When the first item, the delete action offered by ListItemClickListener, is chosen, deletes the
 * entry's blacklist row by its _id. It then reloads the parent NumberListDialog so the list shows
 * the removal.
 */
package com.misarel.callconfirm;

import android.content.Context;
import android.content.DialogInterface;

final class DeleteEntryListener implements DialogInterface.OnClickListener {
    final ListItemClickListener listener;
    final ListEntry entry;

    DeleteEntryListener(ListItemClickListener listener, ListEntry entry){
        this.listener = listener;
        this.entry = entry;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            Context context = listener.parentDialog.getContext();
            String arg[] = {String.valueOf(entry.id)};
            context.getContentResolver().delete(BlacklistProvider.getContentUri(context), "_id = ?", arg);
            listener.parentDialog.loadNumbers();
        }
    }
}
