/*
 * Confirmation screen that receives the held number in an intent extra. onCreate finds the
 * contact, lays out the name, the number, an optional PIN field and coloured buttons, and may
 * vibrate. The call button runs through onClickNumber and onNumberChosen to an optional PIN check,
 * then to proceed. proceed opens a short skip window, so OutgoingCallReceiver lets the redialled
 * call through. The fields are filled in onCreate and read later by these handlers and by the
 * listener objects that are given this activity.
 */
package com.misarel.callconfirm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Asks before the held call to phoneNumber goes through, and for the PIN where one is set.
 */
public final class CallConfirmActivity extends Activity {
    /**
     * The number from the intent extra; proceed dials whatever this field holds at the moment it
     * runs.
     */
    String phoneNumber;
    /**
     * Every number found under the matched contact's name, or only phoneNumber when no contact
     * matches, so it is never empty after onCreate.
     */
    ArrayList<String> numbers = new ArrayList<String>();
    /**
     * True only when a PIN is recorded and the on-call option is on; it decides both whether the
     * PIN field shows and whether checkPin runs.
     */
    boolean pinSet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.confirmLayout);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        phoneNumber = getIntent().getStringExtra(IntentExtras.extraPhone);
        pinSet = preferences.getBoolean("pref_pin_set", false) && preferences.getBoolean("pref_password_on_call", false);

        // The contact is the one holding the number; all of its numbers can be picked.
        ArrayList<ListEntry> contacts = ContactStore.loadPhoneEntries(this, ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER);
        // The first row whose number matches gives the name, and later matches don't replace it.
        // PhoneNumberUtils.compare ignores formatting, so "555-1234" matches "5551234".
        String name = null;
        for (ListEntry contact : contacts) {
            if (name == null && PhoneNumberUtils.compare(contact.number, phoneNumber)) {
                name = contact.name;
            }
        }
        // Rows are grouped by display name rather than by contact id, and when name stayed null
        // this loop adds nothing.
        for (ListEntry contact : contacts) {
            if (name != null && name.equals(contact.name)) {
                numbers.add(contact.number);
            }
        }
        // With no matching contact the list holds only the dialled number, so onClickNumber goes
        // straight on without a picker.
        if (numbers.isEmpty()) {
            numbers.add(phoneNumber);
        }

        TextView nameView = (TextView) findViewById(ViewIds.nameText);
        TextView numberView = (TextView) findViewById(ViewIds.numberText);
        nameView.setText(name);
        // A null name hides the line rather than showing empty text.
        nameView.setVisibility(name == null ? View.GONE : View.VISIBLE);
        numberView.setText(PhoneNumberFormatter.formatPhoneNumber(phoneNumber));
        // Font sizes are stored as strings, so the stored value or the resource default must parse
        // as a float or onCreate throws.
        nameView.setTextSize(Float.parseFloat(preferences.getString("pref_font_size_line1", getString(StringIds.defaultFontSizeLine1))));
        numberView.setTextSize(Float.parseFloat(preferences.getString("pref_font_size_line2", getString(StringIds.defaultFontSizeLine2))));

        EditText input = (EditText) findViewById(ViewIds.pinInput);
        input.setVisibility(pinSet ? View.VISIBLE : View.GONE);
        input.setOnKeyListener(new EnterKeyListener(this, input));

        // The colour is stored without alpha, so it is made opaque here.
        int color = 0xFF000000 | preferences.getInt("pref_buttons_color", Integer.parseInt(getString(StringIds.defaultButtonsColor), 16));
        boolean swap = preferences.getBoolean("pref_swap_buttons", false);
        Button call = (Button) findViewById(ViewIds.callButton);
        Button cancel = (Button) findViewById(ViewIds.cancelButton);
        call.setBackgroundColor(color);
        cancel.setBackgroundColor(color);
        // Swapping exchanges the two icons as well as the button order below.
        call.setCompoundDrawablesWithIntrinsicBounds(swap ? DrawableIds.iconSecond : DrawableIds.iconFirst, 0, 0, 0);
        cancel.setCompoundDrawablesWithIntrinsicBounds(swap ? DrawableIds.iconFirst : DrawableIds.iconSecond, 0, 0, 0);
        // Removing the call button and adding it back places it last among its parent's children.
        if (swap) {
            ViewGroup row = (ViewGroup) call.getParent();
            row.removeView(call);
            row.addView(call);
        }
        call.setOnClickListener(new NumberClickListener(this));
        cancel.setOnClickListener(new CancelButtonListener(this));
        findViewById(ViewIds.menuButton).setOnClickListener(new MenuButtonListener(this));

        // The length is stored as a string; the default "0" skips vibration.
        int vibration = Integer.parseInt(preferences.getString("pref_vibration_length", "0"));
        if (vibration > 0) {
            ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(vibration);
        }
    }

    /**
     * Lets the next outgoing call through, places it and closes.
     */
    void proceed() {
        // The window ends ten seconds from now. OutgoingCallReceiver sees the current time is
        // still before it, lets this one call pass and resets the value to zero.
        SettingsStore.setSkipTime(this, System.currentTimeMillis() + 10000L);
        // ACTION_CALL dials at once rather than opening the dialler.
        startActivity(new Intent(Intent.ACTION_CALL, Uri.fromParts("tel", phoneNumber, null)));
        finish();
    }

    /**
     * A right PIN proceeds; a wrong one is said in a dialog whose button clears the field.
     */
    void checkPin(String pin) {
        // The typed text, even an empty one, is hashed and compared with the stored hash.
        if (PinSetupDialog.isStoredPin(this, pin)) {
            proceed();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(StringIds.wrongPin);
            builder.setPositiveButton(android.R.string.ok, new ClearTextListener(this));
            builder.create().show();
        }
    }

    public void onClickNumber(View view) {
        // More than one number opens a pick list; a single number goes straight to onNumberChosen.
        if (numbers.size() > 1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setItems(numbers.toArray(new CharSequence[0]), new NumberPickListener(this));
            builder.create().show();
        } else {
            onNumberChosen();
        }
    }

    void onNumberChosen() {
        // The PIN is read from the field at the moment a number is chosen, not when it is typed.
        if (pinSet) {
            checkPin(((EditText) findViewById(ViewIds.pinInput)).getText().toString());
        } else {
            proceed();
        }
    }

    /**
     * Offers a call, or the number's removal where a list holds it, and an SMS.
     */
    public void onClickMenu(View view) {
        // Both lists are checked, excepted (0) and selected (1), and each check queries the
        // provider afresh.
        boolean isBlock = ContactStore.contains(ContactStore.getNumbers(this, 0), phoneNumber)
                || ContactStore.contains(ContactStore.getNumbers(this, 1), phoneNumber);
        // The first item offers removal when either list holds the number and a call otherwise;
        // the second item is always SMS.
        CharSequence[] items = {getString(isBlock ? StringIds.removeLabel : StringIds.callLabel), getString(StringIds.smsLabel)};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(items, new ActionDialogListener(this, isBlock));
        builder.create().show();
    }

    /**
     * The call was held when this screen opened, so closing drops it.
     */
    public void onClickCancel(View view) {
        finish();
    }
}
