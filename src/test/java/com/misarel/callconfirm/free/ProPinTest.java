/*
 * Checks the PRO unlock and the PIN setup it enables. PlayStore.setOwnedForTest decides whether
 * SettingsActivity sees PRO as bought, and tearDown clears it so later tests start unowned.
 * Without ownership the purchase ends cancelled and PIN setup stays disabled. With it, a PIN is
 * saved as its hash and PasswordActivity then asks for it on launch.
 */
package com.misarel.callconfirm.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.view.View;
import android.widget.EditText;

import com.android.vending.billing.PlayStore;
import com.misarel.callconfirm.AppPreferences;
import com.misarel.callconfirm.PinSetupDialog;
import com.misarel.callconfirm.Host;
import com.misarel.callconfirm.SettingsStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProPinTest {
    @After
    public void tearDown() {
        PlayStore.setOwnedForTest(ProUnlockManager.SKU_PRO, false);
    }

    /**
     * Each preference screen is a fragment tagged with its root key; the nested password screen
     * exists only after it has been opened.
     */
    private static PreferenceFragmentCompat fragment(SettingsActivity activity, String root) {
        return (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentByTag(root);
    }

    @Test
    public void proStaysLockedAndThePurchaseEndsUnpaid() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("Available in PRO", fragment(settings, "pref_settings").findPreference("pref_appearance").getSummary().toString());
        settings.findViewById(R.id.buttonGetPRO).performClick();
        // Get PRO starts the purchase for a result, and that intent is given to a PlayStore
        // activity built here.
        Intent purchase = shadowOf(settings).getNextStartedActivityForResult().intent;
        Activity store = Robolectric.buildActivity(PlayStore.class, purchase).setup().get();
        // Owning nothing, the store finishes at once with RESULT_CANCELED.
        assertTrue(store.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(store).getResultCode());
        // Robolectric passes a result on only when told, so both results are fed back by hand.
        shadowOf(settings).receiveResult(purchase, Activity.RESULT_CANCELED, null);
        // Even a result that claims success unlocks nothing while the store owns nothing.
        shadowOf(settings).receiveResult(purchase, Activity.RESULT_OK, new Intent());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.buttonGetPRO).getVisibility());
        fragment(settings, "pref_settings").findPreference("pref_password_settings").performClick();
        // PIN setup stays disabled while PRO is locked.
        assertFalse(fragment(settings, "pref_password_settings").findPreference("pref_setup_password").isEnabled());
    }

    @Test
    public void boughtProUnlocksThePinWhichIsThenAskedOnStart() {
        PlayStore.setOwnedForTest(ProUnlockManager.SKU_PRO, true);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Owned PRO hides the button and clears the locked summary.
        assertEquals(View.GONE, settings.findViewById(R.id.buttonGetPRO).getVisibility());
        assertEquals(null, fragment(settings, "pref_settings").findPreference("pref_appearance").getSummary());
        fragment(settings, "pref_settings").findPreference("pref_password_settings").performClick();
        fragment(settings, "pref_password_settings").findPreference("pref_setup_password").performClick();
        Dialog setup = ShadowDialog.getLatestDialog();
        // Saving with an empty field keeps the dialog open.
        setup.findViewById(R.id.saveButton).performClick();
        assertTrue(setup.isShowing());
        ((EditText) setup.findViewById(R.id.pinInput)).setText("1234");
        setup.findViewById(R.id.saveButton).performClick();
        assertFalse(setup.isShowing());
        // Only the PIN's hash is stored, under pin_code_value, and pref_pin_set records that a PIN
        // exists.
        assertEquals(PinSetupDialog.hash("1234"), SettingsStore.getStringSetting(settings, "pin_code_value", null));
        assertTrue(AppPreferences.getBooleanPreference(settings, "pref_pin_set", false));

        AppPreferences.setBooleanPreference(settings, "pref_password_on_start", true);
        // With PIN on start turned on, the launch chain ends on PasswordActivity instead of
        // settings.
        PasswordActivity password = (PasswordActivity) Host.launch();
        EditText pin = (EditText) password.findViewById(R.id.pinInput);
        pin.setText("4321");
        password.findViewById(R.id.buttonEnter).performClick();
        // The toast goes through the main looper, so the looper is drained before the toast is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Wrong PIN", ShadowToast.getTextOfLatestToast());
        assertFalse(password.isFinishing());
        pin.setText("1234");
        password.findViewById(R.id.buttonEnter).performClick();
        // The right PIN finishes the password screen and hands on to settings.
        assertTrue(password.isFinishing());
        assertEquals(SettingsActivity.class.getName(), shadowOf(password).getNextStartedActivity().getComponent().getClassName());
    }
}
