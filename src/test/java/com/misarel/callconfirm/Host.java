/*
 * Drives the app under Robolectric the way the phone would. The contacts and call-log providers
 * must be registered before any row is added or any screen reads them. launch and dial grant the
 * five permissions; follow then drains the main looper and builds each screen of the app that was
 * asked for, in order, and returns the last. dial first sends the ordered outgoing-call broadcast
 * and follows only when the app held the call.
 */
package com.misarel.callconfirm;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.providers.PhoneDataProvider;
import com.misarel.callconfirm.free.CheckPermissionsActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the app in Robolectric the way the phone does: its launcher, the screens it hands on to,
 * and the ordered outgoing-call broadcast. Shared by AppStart and the tests.
 */
public final class Host {
    /**
     * Listed in the order the launcher requests them, as StartTest checks.
     */
    static final String[] PERMISSIONS = {Manifest.permission.READ_CONTACTS, Manifest.permission.READ_CALL_LOG,
            Manifest.permission.WRITE_CALL_LOG, Manifest.permission.CALL_PHONE, Manifest.permission.PROCESS_OUTGOING_CALLS};

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Work the app posts to the main looper, such as broadcast delivery and dialog results, runs
     * only when this is called.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Filtering runs on its own thread and hands its result to the main looper.
     */
    static void filter(ContactListAdapter adapter, String text) throws InterruptedException {
        final java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        adapter.getFilter().filter(text, new android.widget.Filter.FilterListener() {
            @Override
            public void onFilterComplete(int count) {
                done.countDown();
            }
        });
        // Sleeping and idling in turn lets the worker thread finish and also runs the listener
        // that the filter posts to the main looper. The loop has no time limit.
        while (done.getCount() > 0) {
            Thread.sleep(5);
            idle();
        }
    }

    /**
     * The phone's contacts and call log, which the host provides.
     */
    static void registerPhoneProviders() {
        Robolectric.setupContentProvider(PhoneDataProvider.class, ContactsContract.AUTHORITY);
        Robolectric.setupContentProvider(PhoneDataProvider.class, CallLog.AUTHORITY);
    }

    /**
     * A row as the phone's own apps insert it: a contact's number, or a call in the call log.
     */
    static void addPhoneRow(android.net.Uri uri, String nameColumn, String name, String numberColumn, String number) {
        // name may be null, as for a call-log row with no cached name.
        android.content.ContentValues values = new android.content.ContentValues();
        values.put(nameColumn, name);
        values.put(numberColumn, number);
        app().getContentResolver().insert(uri, values);
    }

    static void addContact(String name, String number) {
        addPhoneRow(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, name,
                ContactsContract.CommonDataKinds.Phone.NUMBER, number);
    }

    public static Activity launch() {
        shadowOf(app()).grantPermissions(PERMISSIONS);
        // setup() takes the launcher through create, start and resume before follow looks at what
        // it started.
        return follow(Robolectric.buildActivity(CheckPermissionsActivity.class).setup().get());
    }

    /**
     * Starts each screen of this app that was asked for, in turn, and returns the last one.
     */
    static Activity follow(Activity activity) {
        while (true) {
            // Idling first lets the screen just built post its own start requests before the queue
            // is checked.
            idle();
            Intent next = shadowOf(app()).peekNextStartedActivity();
            // An intent with no component, such as ACTION_CALL, leaves the app. It stays queued
            // for the test to read with getNextStartedActivity.
            if (next == null || next.getComponent() == null) {
                return activity;
            }
            // Only now is the intent taken off the queue, so the next pass sees the following
            // request.
            shadowOf(app()).getNextStartedActivity();
            try {
                Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                // The screen is built with its intent so that its extras reach it.
                activity = Robolectric.buildActivity(screen, next).setup().get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Dials as the phone does; returns the number the call goes through to, or null where it is held.
     */
    static String outgoingCall(String number) {
        // A one-slot array lets the anonymous receiver hand its value back.
        final String[] placed = new String[1];
        Intent intent = new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, number);
        // The final receiver runs after the app's receivers. Result data starts as the number, and
        // it is null here when the app holds the call.
        app().sendOrderedBroadcast(intent, null, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent result) {
                placed[0] = getResultData();
            }
        }, null, Activity.RESULT_OK, number, null);
        // Delivery happens on the main looper, so placed is set only after idling.
        idle();
        return placed[0];
    }

    /**
     * Dials and returns the screen that appears, or null where the call goes straight through.
     */
    static Activity dial(String number) {
        shadowOf(app()).grantPermissions(PERMISSIONS);
        // Drops screens started by earlier dials so that follow sees only what this dial starts;
        // follow(null) stays null if nothing starts.
        shadowOf(app()).clearNextStartedActivities();
        if (outgoingCall(number) != null) {
            return null;
        }
        return follow(null);
    }

    /**
     * The screen's title and its visible texts, one a line.
     */
    static String describe(Activity activity) {
        StringBuilder out = new StringBuilder("== " + activity.getTitle() + " ==\n");
        texts(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        // Invisible or gone views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons are TextViews, so their labels are printed too; empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
