/*
 * Narrows a ContactListAdapter's entries to those matching typed text, with performFiltering run
 * off the UI thread and publishResults on it, as android.widget.Filter does. An entry matches when
 * any space-separated word of its lowercased name, or its number when the name is null, starts
 * with the text. It also matches when its number, with separators removed and a leading plus
 * possibly dropped, starts with the text. The result replaces adapter.shownEntries while
 * allEntries is only read, and an empty constraint brings back the full list.
 */
package com.misarel.callconfirm;

import android.telephony.PhoneNumberUtils;
import android.widget.Filter;

import java.util.ArrayList;

final class ContactFilter extends Filter {
    final ContactListAdapter adapter;

    ContactFilter(ContactListAdapter adapter){
        this.adapter = adapter;
    }

    /**
     * Scans the words left to right and stops at the first that starts with needle; for example,
     * "john smith" with "sm" matches on the second word.
     */
    private static boolean containsWordStartingWith(String haystack, String needle){
        String words[] = haystack.split(" ");
        boolean result = false;
        int index = 0;
        while (!result && index<words.length){
            result = words[index].startsWith(needle);
            index++;
        }
        return result;
    }

    private static boolean matchesNumberPrefix(String tested, String prefix){
        boolean match;
        if (tested == null || tested.length()<=0){
            match = false;
        } else {
            String updatedTested = PhoneNumberUtils.stripSeparators(tested);
            // When the typed prefix has no leading plus, a stored "+7123" is compared as "7123",
            // so typing "71" matches; a lone "+" is kept. prefix must be non-empty, which
            // performFiltering guarantees.
            if (prefix.charAt(0) != '+' && updatedTested.charAt(0) == '+' && updatedTested.length()>1){
                updatedTested = updatedTested.substring(1);
            }
            match = updatedTested.startsWith(prefix);
        }
        return match;
    }

    @Override
    protected final FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        boolean constraintSet = constraint != null && constraint.length()>0;
        if (constraintSet) {
            ArrayList<ListEntry> filtered = new ArrayList<ListEntry>();
            // The same lowercased text is tested against both the name words and the number.
            String filterString = constraint.toString().toLowerCase();
            ListEntry filteredEntry;
            for (int index = 0; index < adapter.allEntries.size(); index++) {
                filteredEntry = (ListEntry) adapter.allEntries.get(index);
                String searchStringSource = filteredEntry.name;
                if (searchStringSource == null){
                    searchStringSource = filteredEntry.number;
                }
                searchStringSource = searchStringSource.toLowerCase();
                if (containsWordStartingWith(searchStringSource, filterString)||matchesNumberPrefix(filteredEntry.number, filterString)) {
                    filtered.add(filteredEntry);
                }
            }
            results.count = filtered.size();
            results.values = filtered;
        } else {
            // A null or empty constraint yields the allEntries list object itself, so the adapter
            // shows the unfiltered list again.
            synchronized(this) {
                results.count = adapter.allEntries.size();
                results.values = adapter.allEntries;
            }
        }
        return results;
    }

    @Override
    protected final void publishResults(CharSequence prefix, FilterResults results) {
        // The cast holds because values is always an ArrayList here, either the new filtered list
        // or allEntries.
        adapter.shownEntries = (ArrayList<ListEntry>) results.values;
        adapter.notifyDataSetChanged();
        adapter.notifyDataSetInvalidated();
    }
}
