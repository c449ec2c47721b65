/*
 * Lets a plain main method drive the app under Robolectric by running the single test in Run
 * through JUnitCore and printing any failure traces to stderr. Run either launches the app through
 * Host or dials the number given as the dial system property. It then prints the screen the app
 * ends on as text.
 */
package com.misarel.callconfirm;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The app's start in its host, Robolectric, as a phone starts it: the launcher with the five
 * permissions granted, each screen it hands on to, then the screen it lands on. With -Ddial=NUMBER
 * it dials that number instead and prints the screen that appears. Not a test of anything.
 */
public final class AppStart {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Run.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Status 1 on any failure lets a calling script tell a broken run from a normal print.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * The h1000dp qualifier gives the emulated screen a height of 1000dp.
     */
    @RunWith(RobolectricTestRunner.class)
    @Config(qualifiers = "h1000dp")
    public static final class Run {
        @Test
        public void start() {
            String number = System.getProperty("dial", "");
            Host.registerPhoneProviders();
            if (number.isEmpty()) {
                System.out.print(Host.describe(Host.launch()));
                return;
            }
            Activity screen = Host.dial(number);
            System.out.print(screen == null ? "The call to " + number + " goes through.\n" : Host.describe(screen));
        }
    }
}
