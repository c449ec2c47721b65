/*
 * Shows a titled menu with four choices (from contacts, from call log, by hand, clear list) when
 * the number dialog's menu button is clicked.
 */
package com.misarel.callconfirm;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import java.util.Vector;

final class MenuClickListener implements View.OnClickListener {
    final NumberListDialog dialog;

    MenuClickListener(NumberListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Context context = dialog.getContext();
        int mode = dialog.mode;
        // items and actions are filled in step, so the label at index i comes from the string id
        // stored at actions[i]. ModeSelectListener gets those ids, the context and the dialog's
        // mode, and maps the tapped index back to its id.
        Vector<String> items = new Vector<>();
        Vector<Integer> actions = new Vector<>();
        items.add(context.getString(StringIds.fromContacts));
        actions.add(StringIds.fromContacts);
        items.add(context.getString(StringIds.fromCallLog));
        actions.add(StringIds.fromCallLog);
        items.add(context.getString(StringIds.byHand));
        actions.add(StringIds.byHand);
        items.add(context.getString(StringIds.clearList));
        actions.add(StringIds.clearList);
        CharSequence[] list = items.toArray(new CharSequence[0]);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(StringIds.menuTitle));
        builder.setItems(list, new ModeSelectListener(actions, context, mode));
        AlertDialog alert = builder.create();
        alert.show();
    }
}
