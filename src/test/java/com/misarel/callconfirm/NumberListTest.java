/*
 * Drives the stored-number dialogs opened from the settings screen. Their menu adds numbers from
 * contacts (option 0), from the call log (1) or by hand (2), or empties the list (3). setUp puts
 * three contacts and one unnamed call into the phone's providers before SettingsActivity is built,
 * so the pickers have rows. Results are read back through each dialog's ContactListAdapter and
 * through ContactStore, where list 0 holds the excepted numbers and list 1 the selected ones.
 */
package com.misarel.callconfirm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.provider.CallLog;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.widget.EditText;
import android.widget.ListView;

import com.misarel.callconfirm.free.SettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class NumberListTest {
    private SettingsActivity settings;

    @Before
    public void setUp() {
        Host.registerPhoneProviders();
        Host.addContact("Anna Petrova", "+7 999 123-45-67");
        Host.addContact("Andrei Smirnov", "5550001");
        Host.addContact("Boris", "5550002");
        Host.addPhoneRow(CallLog.Calls.CONTENT_URI, CallLog.Calls.CACHED_NAME, null, CallLog.Calls.NUMBER, "5550100");
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    private Preference preference(String key) {
        return ((PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentByTag("pref_settings")).findPreference(key);
    }

    private static ContactListAdapter adapterOf(Dialog dialog) {
        return (ContactListAdapter) ((ListView) dialog.findViewById(ViewIds.contactList)).getAdapter();
    }

    /**
     * Opens the dialog's menu, picks an option, and drains the looper so the option's effect is
     * complete before the next step.
     */
    private static void menu(Dialog list, int option) {
        list.findViewById(ViewIds.menuButton).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option);
        Host.idle();
    }

    private static void typeNumber(Dialog list, String number) {
        menu(list, 2);
        // Option 2 opens a one-field number prompt, which is filled and confirmed with OK.
        AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) input.findViewById(ViewIds.numberInput)).setText(number);
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
    }

    @Test
    public void numbersAreAddedFromContactsCallLogAndByHandThenDeleted() throws Exception {
        preference("pref_excepted_numbers").performClick();
        Dialog list = ShadowDialog.getLatestDialog();

        menu(list, 0);
        Dialog picker = ShadowDialog.getLatestDialog();
        ContactListAdapter contacts = adapterOf(picker);
        ((EditText) picker.findViewById(ViewIds.filterInput)).setText("an");
        // Because the result arrives from another thread, Host.filter reruns the typed query and
        // waits for it. The query "an" leaves the two names that start with it.
        Host.filter(contacts, "an");
        assertEquals(2, contacts.getCount());
        ListView rows = (ListView) picker.findViewById(ViewIds.contactList);
        // Clicking a built row checks it; Add then copies both checked contacts into the list.
        contacts.getView(0, null, rows).performClick();
        contacts.getView(1, null, rows).performClick();
        picker.findViewById(ViewIds.addButton).performClick();

        // Option 1 opens the call-log picker, whose only row is the call to 5550100. The old
        // ListView serves only as a parent for the row.
        menu(list, 1);
        picker = ShadowDialog.getLatestDialog();
        adapterOf(picker).getView(0, null, rows).performClick();
        picker.findViewById(ViewIds.addButton).performClick();
        typeNumber(list, "5550200");
        // A blank number adds nothing, so the list holds four: two contacts, the call and 5550200.
        typeNumber(list, " ");

        ContactListAdapter stored = adapterOf(list);
        assertEquals(4, stored.getCount());
        // A contact entry keeps its name and shows its number, as stored, in label; a number typed
        // by hand is its own label.
        assertEquals("Anna Petrova", stored.getEntry(0).name);
        assertEquals("+7 999 123-45-67", stored.getEntry(0).label);
        assertEquals("5550100", stored.getEntry(2).number);
        assertEquals("5550200", stored.getEntry(3).label);

        // Clicking stored row 1 opens a menu whose item 0 deletes that entry.
        shadowOf((ListView) list.findViewById(ViewIds.contactList)).performItemClick(1);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Host.idle();
        assertEquals(3, adapterOf(list).getCount());
        // Closing the list updates the preference summary with the new count.
        list.findViewById(ViewIds.cancelButton).performClick();
        Host.idle();
        assertEquals("Numbers never confirmed: 3", preference("pref_excepted_numbers").getSummary().toString());

        // The selected numbers are kept apart from the excepted ones.
        preference("pref_selected_numbers_only").performClick();
        // The click above turned selected-numbers-only on, which this preference needs; its list
        // starts empty, and list 0 keeps its three numbers.
        preference("pref_selected_numbers").performClick();
        list = ShadowDialog.getLatestDialog();
        assertEquals(0, adapterOf(list).getCount());
        typeNumber(list, "5550300");
        list.findViewById(ViewIds.cancelButton).performClick();
        Host.idle();
        assertEquals("Numbers confirmed: 1", preference("pref_selected_numbers").getSummary().toString());
        assertEquals(3, ContactStore.getNumbers(settings, 0).size());
    }

    @Test
    public void emptyingTheListRemovesOnlyItsNumbers() {
        preference("pref_excepted_numbers").performClick();
        Dialog list = ShadowDialog.getLatestDialog();
        typeNumber(list, "5550200");
        ListEntry selected = new ListEntry();
        selected.number = "5550300";
        // A number stored directly in the other list shows that option 3 empties only the open
        // list.
        ContactStore.addEntry(settings, 1, selected);
        menu(list, 3);
        assertEquals(0, adapterOf(list).getCount());
        assertEquals(1, ContactStore.getNumbers(settings, 1).size());
    }

    @Test
    public void filterRules() throws Exception {
        ArrayList<ListEntry> entries = new ArrayList<ListEntry>();
        String[][] rows = {{"Anna Maria Petrova", "+7 999 123-45-67"}, {null, "8 (800) 555-35-35"}, {"Ivan", ""}};
        for (String[] row : rows) {
            ListEntry entry = new ListEntry();
            entry.name = row[0];
            entry.number = row[1];
            entries.add(entry);
        }
        ContactListAdapter adapter = new ContactListAdapter(Host.app(), LayoutIds.pickerItemLayout, entries);
        // Each case pairs a query with its expected row count. MAR finds a name by the start of a
        // word, while aria, inside a word, finds none. 999 in the middle of a number finds none,
        // while 7999 does. +8 misses the number written without a plus, and an empty query shows
        // all three.
        String[][] cases = {{"MAR", "1"}, {"aria", "0"}, {"999", "0"}, {"7999", "1"}, {"+7", "1"}, {"+8", "0"},
                {"8800", "1"}, {"(800", "1"}, {"i", "1"}, {"", "3"}};
        for (String[] check : cases) {
            Host.filter(adapter, check[0]);
            assertEquals(check[0], Integer.parseInt(check[1]), adapter.getCount());
        }
        // After an empty query the adapter shows its full list itself, not a copy.
        assertTrue(adapter.shownEntries == adapter.allEntries);
        // Check marks on shown rows reach the full list.
        Host.filter(adapter, "ivan");
        // Filtered row 0 is entries[2], so clicking it checks that object while entries[0] stays
        // clear.
        adapter.getView(0, null, new ListView(Host.app())).performClick();
        assertTrue(entries.get(2).checked);
        assertFalse(entries.get(0).checked);
    }
}
