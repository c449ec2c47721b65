/*
 * Checks the confirm-before-call flow. Host sends the outgoing-call broadcast, the app holds the
 * call and opens CallConfirmActivity, and each test presses that screen's buttons or menu items
 * and reads the intents Robolectric records. Other tests show how the two stored lists and the
 * PIN-on-call setting decide what is held. The last test pins down the phone-number formatter's
 * grouping.
 */
package com.misarel.callconfirm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CallConfirmTest {
    @Before
    public void setUp() {
        Host.registerPhoneProviders();
    }

    /**
     * Stores a bare number through ContactStore in list 0, the numbers never confirmed, or in list
     * 1, the selected numbers; only the number field is set.
     */
    private static void store(int list, String number) {
        ListEntry entry = new ListEntry();
        entry.number = number;
        ContactStore.addEntry(Host.app(), list, entry);
    }

    @Test
    public void aDialledNumberIsHeldAndCallPlacesItThrough() {
        Host.addContact("Anna Petrova", "+7 999 123-45-67");
        // The dialled digits carry no spaces or dashes, yet they still match the stored contact,
        // whose number is shown in its stored form.
        CallConfirmActivity screen = (CallConfirmActivity) Host.dial("+79991234567");
        assertEquals("Anna Petrova", ((TextView) screen.findViewById(ViewIds.nameText)).getText().toString());
        assertEquals("+7 999 123-45-67", ((TextView) screen.findViewById(ViewIds.numberText)).getText().toString());

        screen.findViewById(ViewIds.callButton).performClick();
        // Call starts ACTION_CALL, and the tel URI is percent-encoded, so + appears as %2B.
        Intent call = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:%2B79991234567", call.getData().toString());
        assertTrue(screen.isFinishing());
        // After Call, the next broadcast for this number keeps its result data, so it goes through
        // to the phone.
        assertEquals("+79991234567", Host.outgoingCall("+79991234567"));
        // It goes through once: the next call is held again.
        assertNull(Host.outgoingCall("+79991234567"));
    }

    @Test
    public void cancelDropsTheCallAndTheMenuSendsAnSms() {
        CallConfirmActivity screen = (CallConfirmActivity) Host.dial("5551234");
        assertEquals(android.view.View.GONE, screen.findViewById(ViewIds.nameText).getVisibility());
        screen.findViewById(ViewIds.cancelButton).performClick();
        assertTrue(screen.isFinishing());
        assertNull(shadowOf(Host.app()).getNextStartedActivity());

        screen = (CallConfirmActivity) Host.dial("5551234");
        screen.findViewById(ViewIds.menuButton).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent sms = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:5551234", sms.getData().toString());
    }

    @Test
    public void theListsDecideWhichCallsAreHeld() {
        // The stored hyphen does not stop 5550001 from matching its list 0 entry, so that call
        // goes through unconfirmed, while an unlisted number is held.
        store(0, "555-0001");
        store(1, "5550002");
        assertEquals("5550001", Host.outgoingCall("5550001"));
        assertNull(Host.outgoingCall("5550003"));
        // With selected-numbers-only on, only list 1 numbers are held: the unlisted 5550003 now
        // goes through, while the listed 5550002 still opens the screen.
        AppPreferences.setBooleanPreference(Host.app(), "pref_selected_numbers_only", true);
        assertEquals("5550003", Host.outgoingCall("5550003"));
        CallConfirmActivity screen = (CallConfirmActivity) Host.dial("5550002");
        // A listed number's menu removes it from its list.
        screen.findViewById(ViewIds.menuButton).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // The removal completes on the main looper, so the looper is drained before list 1 is
        // read.
        Host.idle();
        assertEquals(0, ContactStore.getNumbers(Host.app(), 1).size());
    }

    @Test
    public void withAPinOnCallAWrongPinIsRefusedAndTheRightOneCalls() {
        // Writes the hash of 1234 under pin_code_value in the settings file directly, then also
        // sets the PIN through PinPreferences.
        Host.app().getSharedPreferences("com.misarel.callconfirm.Settings", 0).edit().putString("pin_code_value", PinSetupDialog.hash("1234")).commit();
        PinPreferences.setPin(Host.app(), "1234");
        // With PIN on call turned on, Call checks the screen's PIN field before placing anything.
        AppPreferences.setBooleanPreference(Host.app(), "pref_password_on_call", true);
        CallConfirmActivity screen = (CallConfirmActivity) Host.dial("5551234");
        EditText pin = (EditText) screen.findViewById(ViewIds.pinInput);
        pin.setText("9999");
        screen.findViewById(ViewIds.callButton).performClick();
        AlertDialog refusal = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Wrong PIN", shadowOf(refusal).getMessage().toString());
        // Dismissing the refusal clears the field once the looper runs, and no call has been
        // started.
        refusal.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        assertEquals("", pin.getText().toString());
        assertNull(shadowOf(Host.app()).getNextStartedActivity());

        // The screen stays open after a refusal, so the right PIN can be retried on the same
        // screen.
        pin.setText("1234");
        screen.findViewById(ViewIds.callButton).performClick();
        assertNotNull(shadowOf(Host.app()).getNextStartedActivity());
    }

    @Test
    public void aContactWithSeveralNumbersIsAskedWhichToCall() {
        Host.addContact("Ivan", "5550010");
        Host.addContact("Ivan", "+7 999 000-11-22");
        CallConfirmActivity screen = (CallConfirmActivity) Host.dial("5550010");
        // Two numbers stored under one name make Call ask which one to dial; item 1 is the +7
        // number, the one added second.
        screen.findViewById(ViewIds.callButton).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("tel:%2B79990001122", shadowOf(Host.app()).getNextStartedActivity().getData().toString());
    }

    @Test
    public void formatterRules() {
        // Null comes back as null, and text holding ? or * and # comes back exactly as typed.
        assertEquals(null, PhoneNumberFormatter.formatPhoneNumber(null));
        assertEquals("1234", PhoneNumberFormatter.formatPhoneNumber("1234"));
        assertEquals("12?45", PhoneNumberFormatter.formatPhoneNumber("12?45"));
        assertEquals("*#06#12", PhoneNumberFormatter.formatPhoneNumber("*#06#12"));
        // Spaces, dashes and parentheses are dropped before grouping. Four digits or fewer stay
        // plain, five and six split as 3-2 and 3-3, and seven become 3-2-2.
        assertEquals("123", PhoneNumberFormatter.formatPhoneNumber("1-2-3"));
        assertEquals("123-45", PhoneNumberFormatter.formatPhoneNumber("12345"));
        assertEquals("123-456", PhoneNumberFormatter.formatPhoneNumber("123456"));
        assertEquals("123-45-67", PhoneNumberFormatter.formatPhoneNumber("123 45 67"));
        // Past seven digits, the last seven keep the 3-2-2 shape and the rest go in front in
        // groups of three counted from the right. Twelve digits give 12 345 then 678-90-12, and a
        // leading + is kept.
        assertEquals("1 234-56-78", PhoneNumberFormatter.formatPhoneNumber("12345678"));
        assertEquals("12 345-67-89", PhoneNumberFormatter.formatPhoneNumber("123456789"));
        assertEquals("123 456-78-90", PhoneNumberFormatter.formatPhoneNumber("1234567890"));
        assertEquals("+7 999 123-45-67", PhoneNumberFormatter.formatPhoneNumber("+7 (999) 123-45-67"));
        assertEquals("12 345 678-90-12", PhoneNumberFormatter.formatPhoneNumber("123456789012"));
    }
}
