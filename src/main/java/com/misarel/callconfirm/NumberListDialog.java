/*
 * A dialog that lists stored numbers for a mode; mode 0 is titled as excepted numbers and any
 * other mode as selected numbers. display builds and shows it. onCreate sets the layout, loads the
 * entries and wires the menu and cancel buttons. loadNumbers fetches entries from ContactStore
 * into a new ContactListAdapter each time, so it also serves to refresh the list after a deletion.
 */
package com.misarel.callconfirm;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;

public final class NumberListDialog extends Dialog {
    /**
     * Holds the most recently constructed dialog; refresh reloads that one and needs a dialog to
     * have been constructed first.
     */
    private static NumberListDialog instance;
    int mode;

    private NumberListDialog(Context context, int mode) {
        super(context);
        instance = this;
        this.mode = mode;
    }

    public static void refresh() {
        instance.loadNumbers();
    }

    public static void display(Context context, int mode, DialogInterface.OnCancelListener listener) {
        NumberListDialog dialog = new NumberListDialog(context, mode);
        dialog.setOnCancelListener(listener);
        dialog.show();
    }

    final void loadNumbers() {
        ArrayList<ListEntry> data = ContactStore.loadEntries(getContext(), mode);

        ListView list = (ListView) findViewById(ViewIds.contactList);
        ContactListAdapter adapter = new ContactListAdapter(getContext(), LayoutIds.listItemLayout, data);
        list.setAdapter(adapter);
        // A fresh ListItemClickListener is bound to each new adapter, so row taps always look up
        // entries in the adapter now shown.
        list.setItemsCanFocus(false);
        list.setOnItemClickListener(new ListItemClickListener(this, adapter));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.dialogLayout);

        if (mode == 0) {
            setTitle(StringIds.exceptedNumbersTitle);
        } else {
            setTitle(StringIds.selectedNumbersTitle);
        }

        loadNumbers();

        findViewById(ViewIds.menuButton).setOnClickListener(new MenuClickListener(this));
        findViewById(ViewIds.cancelButton).setOnClickListener(new CancelDialogListener(this));
    }
}
