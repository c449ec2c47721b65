/*
 * Checks the launcher, CheckPermissionsActivity, on each path. With all permissions granted it
 * hands on to settings. With none it explains, requests them, and hands on once they are granted.
 * After an earlier request its button leads to the system's page for this app, and Close just
 * finishes it.
 */
package com.misarel.callconfirm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import android.widget.TextView;

import com.misarel.callconfirm.free.CheckPermissionsActivity;
import com.misarel.callconfirm.free.R;
import com.misarel.callconfirm.free.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startLandsOnTheSettingsScreen() {
        Host.registerPhoneProviders();
        // Host.launch grants everything, so the printed screen is the settings one, with its
        // excepted count and PRO button.
        String screen = Host.describe(Host.launch());
        assertTrue(screen, screen.contains("Numbers never confirmed: 0"));
        assertTrue(screen, screen.contains("Get PRO"));
    }

    @Test
    public void withheldPermissionsAreAskedForThenTheAppHandsOn() {
        // Nothing is granted in this test, so the launcher stays open and explains why.
        CheckPermissionsActivity activity = Robolectric.buildActivity(CheckPermissionsActivity.class).setup().get();
        String summary = ((TextView) activity.findViewById(R.id.textSummary)).getText().toString();
        assertTrue(summary, summary.startsWith("Call Confirm needs access"));
        activity.findViewById(R.id.buttonContinue).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Continue asks for all five at once, in Host.PERMISSIONS order, under code 1001.
        assertEquals(1001, request.requestCode);
        assertArrayEquals(Host.PERMISSIONS, request.requestedPermissions);

        shadowOf(Host.app()).grantPermissions(Host.PERMISSIONS);
        // A zero-filled int array reads as five PERMISSION_GRANTED results, since that constant is
        // 0.
        activity.onRequestPermissionsResult(1001, Host.PERMISSIONS, new int[5]);
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The launcher finishes once it has handed on.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void afterAnEarlierRequestContinueLeadsToTheSystemSettings() {
        // pref_permissions_asked marks an earlier request, which turns Continue into a Settings
        // button.
        AppPreferences.setBooleanPreference(Host.app(), "pref_permissions_asked", true);
        CheckPermissionsActivity activity = Robolectric.buildActivity(CheckPermissionsActivity.class).setup().get();
        Button button = (Button) activity.findViewById(R.id.buttonContinue);
        assertEquals("Settings", button.getText().toString());
        button.performClick();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void closeClosesThePermissionsScreen() {
        CheckPermissionsActivity activity = Robolectric.buildActivity(CheckPermissionsActivity.class).setup().get();
        activity.findViewById(R.id.buttonClose).performClick();
        assertTrue(activity.isFinishing());
    }
}
