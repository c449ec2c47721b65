/*
 * Main settings screen, which hosts SettingsFragment instances tagged by their preference root.
 * onCreate stores itself in the static instance field and takes the root from an intent extra,
 * falling back to pref_settings. It adds the fragment under that root as its tag, starts the pro
 * license check and runs the database and settings setup calls. Nested screens open through
 * onPreferenceStartScreen as new fragments on the back stack, each tagged with its key, which is
 * how updatePreferenceScreen finds them. While instance is set, the static helpers let
 * AppearanceSettingsActivity update this screen; onDestroy clears it.
 */
package com.misarel.callconfirm.free;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.preference.PreferenceScreen;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.internal.bv;
import com.misarel.callconfirm.DatabaseInitializer;
import com.misarel.callconfirm.SettingsStore;

public class SettingsActivity extends AppCompatActivity
        implements PreferenceFragmentCompat.OnPreferenceStartScreenCallback, ProStateListener {
    /**
     * Filled in onCreate by a call whose exceptions are swallowed, so it can stay null.
     */
    private com.google.firebase.a.a analyticsHelper;
    private ProUnlockManager billingHelper = null;

    /**
     * Static handle to the live activity, set in onCreate and cleared in onDestroy; the static
     * helpers return early while it is null.
     */
    static SettingsActivity instance = null;

    /**
     * Unlocks the pro-only items on the fragment tagged root. It clears the password and
     * appearance summaries, enables the three password preferences and attaches
     * ClearDataPreferenceListener to the setup item. Each step is guarded by a null check, so a
     * root that is not on screen, or a screen without those items, is skipped.
     */
    public static void updatePreferenceScreen(String root) {
        SettingsFragment fragment;

        if (instance == null) {
            return;
        }

        fragment = (SettingsFragment) instance.getSupportFragmentManager().findFragmentByTag(root);
        if (fragment != null) {
            Preference passwordSettings = fragment.findPreference("pref_password_settings");
            if (passwordSettings != null) {
                passwordSettings.setSummary(null);
                fragment.findPreference("pref_password_on_call").setEnabled(true);
                fragment.findPreference("pref_password_on_start").setEnabled(true);
                fragment.findPreference("pref_setup_password").setEnabled(true);
                fragment.findPreference("pref_setup_password").setOnPreferenceClickListener(new ClearDataPreferenceListener());
            }
            Preference appearanceSettings = fragment.findPreference("pref_appearance");
            if (appearanceSettings != null) {
                appearanceSettings.setSummary(null);
            }
        }
    }

    /**
     * Hides the buy button in the live instance's layout; it does nothing when no instance exists.
     */
    public static void hideProButton() {
        if (instance == null) {
            return;
        }

        ((Button) instance.findViewById(R.id.buttonGetPRO)).setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("DEBUG", "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        // The billing helper gets the first chance to handle the result; only otherwise does the
        // default handling run.
        if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            Log.d("DEBUG", "onActivityResult handled by IABUtil.");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_actions, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Once back has popped the last nested screen, no entries remain and the title goes back
        // to the app name.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            getSupportActionBar().setTitle(getString(R.string.app_name));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared here so the static helpers stop reaching into a destroyed activity.
        instance = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        android.support.v4.app.FragmentManager fragmentManager = getSupportFragmentManager();

        switch (item.getItemId()) {
            case android.R.id.home:
                // Up pops one nested screen and resets the title; at the top level it does
                // nothing.
                if (fragmentManager.getBackStackEntryCount() > 0) {
                    fragmentManager.popBackStack();
                    getSupportActionBar().setTitle(getString(R.string.app_name));
                }
                break;
            // This menu item opens MoreFeaturesActivity.
            case R.id.action_settings:
                startActivity(new Intent(this, MoreFeaturesActivity.class));
                break;

            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent;
        String prefRoot;
        Bundle args;
        SettingsFragment fragment;

        super.onCreate(savedInstanceState);

        instance = this;

        // Any exception from this call is swallowed, so the screen still starts.
        try {
            analyticsHelper = bv.a(this).n();
        } catch (Exception e) {

        }

        setContentView(R.layout.settings);
        SettingsStore.setIntSetting(this, "old_version_updated", 1);
        intent = getIntent();
        prefRoot = null;
        if (intent != null) {
            // A caller can open a specific root through this extra; when the extra is missing,
            // pref_settings is used.
            prefRoot = intent.getStringExtra("android.support.v7.preference.PreferenceFragmentCompat.PREFERENCE_ROOT");
        }
        if (prefRoot == null) {
            prefRoot = "pref_settings";
        }
        fragment = new SettingsFragment();
        args = new Bundle();
        args.putString("android.support.v7.preference.PreferenceFragmentCompat.PREFERENCE_ROOT", prefRoot);
        fragment.setArguments(args);
        // Using the root as the tag is what lets updatePreferenceScreen find this fragment later.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment, prefRoot).commit();
        // Runs the replace now, so the fragment can be found by its tag straight away.
        getSupportFragmentManager().executePendingTransactions();
        billingHelper = new ProUnlockManager(this);
        billingHelper.verifyProLicense();
        // The top level shows no up arrow; onPreferenceStartScreen turns it on for nested screens.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportFragmentManager().addOnBackStackChangedListener(new BackStackChangeListener(this));

        DatabaseInitializer.initialize(this, null);
        SettingsStore.setIntSetting(this, "dbE164_updated", 1);
        SettingsStore.setSkipTime(this, 0L);
    }

    // Opens a nested preference screen in its own fragment on the back stack
    @Override
    public final boolean onPreferenceStartScreen(PreferenceFragmentCompat caller, PreferenceScreen ps) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        SettingsFragment fragment = new SettingsFragment();
        Bundle args = new Bundle();
        String prefRoot = ps.getKey();
        args.putString("android.support.v7.preference.PreferenceFragmentCompat.PREFERENCE_ROOT", prefRoot);
        fragment.setArguments(args);
        // Tagging the fragment with the screen key is what lets updatePreferenceScreen find nested
        // screens such as pref_password_settings.
        transaction.replace(R.id.fragment_container, fragment, ps.getKey());
        transaction.addToBackStack(ps.getKey());
        transaction.commit();
        getSupportFragmentManager().executePendingTransactions();
        // refreshProState only updates fragments that exist when it runs, so a password screen
        // opened after the purchase is unlocked here.
        if (billingHelper.proPurchased && prefRoot != null && prefRoot.equals("pref_password_settings")) {
            updatePreferenceScreen(prefRoot);
        }

        // The up arrow is shown only for screens below the top-level root.
        if (prefRoot == null || prefRoot.equals("pref_settings")) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        } else {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setTitle(ps.getTitle());

        return true;
    }

    /**
     * Hides the buy button and unlocks whichever of the top-level screen and the password screen
     * are currently present.
     */
    @Override
    public final void refreshProState() {
        hideProButton();
        updatePreferenceScreen("pref_settings");
        updatePreferenceScreen("pref_password_settings");
    }

    /**
     * Public and taking a View, the signature a layout onClick attribute needs; it starts the pro
     * purchase.
     */
    public void onClickGetPRO(View view) {
        billingHelper.purchasePro();
    }
}
