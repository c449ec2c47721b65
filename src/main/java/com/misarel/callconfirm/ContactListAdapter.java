/*
 * Backs a ListView of ListEntry rows, keeping the full list in allEntries and the visible subset
 * in shownEntries, which ContactFilter swaps on each filter pass. Count, items and row views are
 * all read from shownEntries, so positions always refer to the filtered rows. Each row shows a
 * name line and a label line. When the layout has a checkbox, checkbox and row clicks write the
 * checked flag back into the entry.
 */
package com.misarel.callconfirm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.TextView;

import java.util.ArrayList;

public final class ContactListAdapter extends ArrayAdapter {
    /**
     * Both start as the same list passed to the constructor; only shownEntries is later replaced.
     */
    ArrayList allEntries;
    ArrayList shownEntries;

    private LayoutInflater inflater;
    private Filter filter;
    private int layoutId;

    public ContactListAdapter(Context context, int layoutId, ArrayList data) {
        super(context, layoutId, data);

        allEntries = data;
        shownEntries = data;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.layoutId = layoutId;
    }

    public ListEntry getEntry(int index) {
        return (ListEntry) shownEntries.get(index);
    }

    @Override
    public int getCount() {
        return shownEntries.size();
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new ContactFilter(this);
        }
        return filter;
    }

    @Override
    public Object getItem(int location) {
        return getEntry(location);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given and inflates the layout only for new rows,
        // without attaching them to parent.
        if (convertView == null) convertView = inflater.inflate(layoutId, parent, false);
        TextView primaryView = (TextView) convertView.findViewById(ViewIds.primaryText);
        TextView secondaryView = (TextView) convertView.findViewById(ViewIds.secondaryText);
        ListEntry entry = (ListEntry) shownEntries.get(position);
        // An entry with no name, or whose name is just its number, hides the name line and shows
        // only the label.
        if (entry.name == null || entry.name.equals(entry.number)) {
            secondaryView.setText(entry.label);
            primaryView.setVisibility(View.GONE);
        } else {
            primaryView.setVisibility(View.VISIBLE);
            primaryView.setText(entry.name);
            secondaryView.setText(entry.label);
        }
        CheckBox checkBox = (CheckBox) convertView.findViewById(ViewIds.checkBox);
        // Layouts without a checkbox get no click listeners; the listeners are recreated on every
        // bind, so a recycled row points at its current position.
        if (checkBox != null) {
            checkBox.setChecked(((ListEntry) shownEntries.get(position)).checked);
            checkBox.setOnClickListener(new ContactCheckListener(this, position));
            convertView.setOnClickListener(new RowClickListener(this, position));
            convertView.setClickable(true);
        }
        return convertView;
    }
}
