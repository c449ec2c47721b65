/*
 * Click handler for a list's menu dialog: the tapped position is mapped through actions to a
 * string id, and that id chooses the path. Picking from contacts or the call log builds entries
 * with ContactStore and shows a filterable checklist. Typing by hand shows a phone-number field,
 * and clearing deletes every row of the list. Each path that changes the store ends with
 * NumberListDialog.refresh, so the open list shows the change.
 */
package com.misarel.callconfirm;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Runs the option tapped in the list dialog's menu on list mode: add from contacts, from the call
 * log or by hand, or empty the list.
 */
final class ModeSelectListener implements DialogInterface.OnClickListener {
    /**
     * Maps menu positions to the string ids that labelled them, so its order must match the items
     * shown.
     */
    final Vector<Integer> actions;
    final Context context;
    /**
     * The list number, 0 or 1, that additions and clearing act on.
     */
    final int mode;

    ModeSelectListener(Vector<Integer> actions, Context context, int mode) {
        this.actions = actions;
        this.context = context;
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Branches compare string ids, so each item is recognised by its label's id rather than by
        // its position.
        int action = actions.get(which);
        if (action == StringIds.fromContacts) {
            showPicker(ContactStore.loadPhoneEntries(context, ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER));
        } else if (action == StringIds.fromCallLog) {
            showPicker(ContactStore.loadPhoneEntries(context, CallLog.Calls.CONTENT_URI, CallLog.Calls.CACHED_NAME, CallLog.Calls.NUMBER));
        } else if (action == StringIds.byHand) {
            askNumber();
        } else if (action == StringIds.clearList) {
            // Only this list's rows are deleted; rows of the other list stay.
            String[] args = {String.valueOf(mode)};
            context.getContentResolver().delete(BlacklistProvider.getContentUri(context), "list = ?", args);
            NumberListDialog.refresh();
        }
    }

    /**
     * Lists the entries with checkboxes; typing filters them, and the add button stores every
     * checked one.
     */
    private void showPicker(ArrayList<ListEntry> entries) {
        final Dialog picker = new Dialog(context);
        picker.setContentView(LayoutIds.pickerLayout);
        picker.setTitle(StringIds.menuTitle);
        final ContactListAdapter adapter = new ContactListAdapter(context, LayoutIds.pickerItemLayout, entries);
        ((ListView) picker.findViewById(ViewIds.contactList)).setAdapter(adapter);
        ((EditText) picker.findViewById(ViewIds.filterInput)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // Filter.filter runs asynchronously, so the list updates shortly after each change
                // to the text.
                adapter.getFilter().filter(text);
            }

            @Override
            public void afterTextChanged(Editable text) {
            }
        });
        picker.findViewById(ViewIds.addButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each checked entry is inserted as its own row, with no check for numbers the
                // list already holds.
                for (Object entry : adapter.allEntries) {
                    if (((ListEntry) entry).checked) {
                        ContactStore.addEntry(context, mode, (ListEntry) entry);
                    }
                }
                // The list is refreshed once after all inserts, and then the picker closes.
                NumberListDialog.refresh();
                picker.dismiss();
            }
        });
        picker.show();
    }

    /**
     * Stores a typed number; an empty one is not stored.
     */
    private void askNumber() {
        final EditText input = new EditText(context);
        input.setId(ViewIds.numberInput);
        // The phone input type brings up a dial-pad style keyboard.
        input.setInputType(InputType.TYPE_CLASS_PHONE);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(StringIds.byHand);
        builder.setView(input);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ListEntry entry = new ListEntry();
                // Whitespace is trimmed first, so a field holding only spaces counts as empty and
                // stores nothing.
                entry.number = input.getText().toString().trim();
                // The label mirrors the number, as it does for rows read from the phone; name
                // stays null.
                entry.label = entry.number;
                if (entry.number.length() > 0) {
                    ContactStore.addEntry(context, mode, entry);
                    NumberListDialog.refresh();
                }
            }
        });
        // A null listener makes cancel simply dismiss the dialog.
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.create().show();
    }
}
