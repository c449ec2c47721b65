/*
 * Checks how SettingsActivity behaves. The tests cover the nested password screen and its action
 * bar, the vibration length choice, and the switch that enables the selected numbers. They also
 * cover the menu route to store searches and the PRO-locked appearance screen with its reset.
 * tearDown clears the PRO ownership that one test sets.
 */
package com.misarel.callconfirm.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.support.v7.preference.Preference;

import afzkl.development.colorpickerview.preference.ColorPickerPreference;

import com.android.vending.billing.PlayStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * JUnit makes a new instance for each test, so every test gets a freshly built settings
     * screen.
     */
    private final SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();

    private Preference preference(String root, String key) {
        // Each preference screen is a SettingsFragment tagged with its root key.
        return ((SettingsFragment) activity.getSupportFragmentManager().findFragmentByTag(root)).findPreference(key);
    }

    @After
    public void tearDown() {
        PlayStore.setOwnedForTest(ProUnlockManager.SKU_PRO, false);
    }

    @Test
    public void leavingTheNestedPasswordScreenPutsTitleAndUpArrowBack() {
        ActionBar bar = activity.getSupportActionBar();
        // Opening the nested screen sets its title and shows the up arrow; Back puts the root
        // title back and clears the arrow.
        preference("pref_settings", "pref_password_settings").performClick();
        assertEquals("Password", bar.getTitle().toString());
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // PIN setup is disabled here because PRO is not owned.
        assertFalse(preference("pref_password_settings", "pref_setup_password").isEnabled());
        activity.onBackPressed();
        assertEquals("Call Confirm", bar.getTitle().toString());
        assertEquals(0, bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
    }

    @Test
    public void choosingAVibrationLengthSetsTheTitleAndVibrates() {
        Preference vibration = preference("pref_settings", "pref_vibration_length");
        assertEquals("Vibration: off", vibration.getTitle().toString());
        // callChangeListener runs the listener as if 300 had been picked, without saving it. It
        // returns true when the value is accepted, and the listener retitles the preference and
        // vibrates for 300 ms.
        assertTrue(vibration.callChangeListener("300"));
        assertEquals("Vibration: 300 ms", vibration.getTitle().toString());
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(300, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void selectedNumbersOnlyEnablesTheSelectedNumbers() {
        Preference selected = preference("pref_settings", "pref_selected_numbers");
        // The preference is disabled by default; each click toggles selected-numbers-only, and
        // this preference follows it.
        assertFalse(selected.isEnabled());
        preference("pref_settings", "pref_selected_numbers_only").performClick();
        assertTrue(selected.isEnabled());
        preference("pref_settings", "pref_selected_numbers_only").performClick();
        assertFalse(selected.isEnabled());
    }

    @Test
    public void theMenuOpensMoreFeaturesWhoseButtonsOpenTheStore() {
        // The action_settings menu item opens MoreFeaturesActivity, which is built here from the
        // recorded intent.
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        Intent next = shadowOf(activity).getNextStartedActivity();
        MoreFeaturesActivity more = Robolectric.buildActivity(MoreFeaturesActivity.class, next).setup().get();
        int[] buttons = {R.id.buttonGetCallsBlacklist, R.id.buttonGetCallsBlacklistPro, R.id.buttonGetCallBlocker};
        String[] searches = {"Calls Blacklist", "Calls Blacklist PRO", "Call Blocker"};
        for (int i = 0; i < buttons.length; i++) {
            more.findViewById(buttons[i]).performClick();
            Intent store = shadowOf(more).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            // Each button opens a market search for its entry in searches, encoded with
            // Uri.encode.
            assertEquals("market://search?q=" + Uri.encode(searches[i]), store.getData().toString());
        }
    }

    @Test
    public void appearanceIsLockedUntilProIsBoughtThenItsResetPutsTheDefaultsBack() {
        preference("pref_settings", "pref_appearance").performClick();
        // The appearance preference starts AppearanceSettingsActivity, whose fragment sits in the
        // platform fragment manager rather than the support one.
        Intent open = shadowOf(activity).getNextStartedActivity();
        AppearanceSettingsActivity locked = Robolectric.buildActivity(AppearanceSettingsActivity.class, open).setup().get();
        AppearanceSettingsFragment fragment = (AppearanceSettingsFragment) locked.getFragmentManager().findFragmentByTag("appearance");
        // Without PRO the reset item is disabled.
        assertFalse(fragment.findPreference("pref_appearance_reset").isEnabled());

        PlayStore.setOwnedForTest(ProUnlockManager.SKU_PRO, true);
        // A new screen is built once PRO is owned; the locked screen is not reused.
        AppearanceSettingsActivity appearance = Robolectric.buildActivity(AppearanceSettingsActivity.class).setup().get();
        fragment = (AppearanceSettingsFragment) appearance.getFragmentManager().findFragmentByTag("appearance");
        assertTrue(fragment.findPreference("pref_buttons_color").isEnabled());
        // Non-default values are written first so the reset has something to undo.
        PreferenceManager.getDefaultSharedPreferences(appearance).edit().putString("pref_font_size_line1", "30").putBoolean("pref_swap_buttons", true).commit();
        // Position 4 in the screen's list opens the reset's confirmation.
        fragment.getPreferenceScreen().onItemClick(null, null, 4, 0);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The reset takes effect only after the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        // Reset restores font size 24 and colour #2E7D32, and it removes pref_swap_buttons rather
        // than writing false.
        assertEquals("Font size: 24", fragment.findPreference("pref_font_size_line1").getSummary().toString());
        assertEquals("#2E7D32", fragment.findPreference("pref_buttons_color").getSummary().toString());
        assertEquals(0x2e7d32, PreferenceManager.getDefaultSharedPreferences(appearance).getInt("pref_buttons_color", 0));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(appearance).contains("pref_swap_buttons"));
    }
}
