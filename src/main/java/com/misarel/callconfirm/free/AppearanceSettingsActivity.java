/*
 * Hosts the appearance preference screen under a toolbar whose up arrow closes it, and unlocks its
 * pro-only controls when refreshProState runs. onCreate adds an AppearanceSettingsFragment under
 * the tag held in prefRoot and runs that transaction at once. It then creates the ProUnlockManager
 * and starts its license check. refreshProState later finds the fragment by that same tag, so the
 * tag and the immediate commit have to stay in step. Purchase results come back through
 * onActivityResult, where the billing helper gets the first chance to handle them.
 */
package com.misarel.callconfirm.free;

import android.content.Intent;
import android.os.Bundle;
import android.preference.ListPreference;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.misarel.callconfirm.AppPreferences;

public class AppearanceSettingsActivity extends AppCompatActivity implements ProStateListener {
    /**
     * Tag used both when the fragment is added and when refreshProState looks it up; if only one
     * side changes, the lookup returns null.
     */
    private final String prefRoot = "appearance";
    /**
     * Assigned in onCreate; onActivityResult and onClickGetPRO dereference it, so they rely on
     * onCreate having run first.
     */
    private ProUnlockManager billingHelper = null;

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        Log.d("DEBUG", "onActivityResult(" + i + "," + i2 + "," + intent);
        // The helper returns true when it consumed the result, for example from its purchase flow;
        // only otherwise does the default handling run.
        if (billingHelper.handleActivityResult(i, i2, intent)) {
            Log.d("DEBUG", "onActivityResult handled by IABUtil.");
            return;
        } else {
            super.onActivityResult(i, i2, intent);
            return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_appearence);
        AppearanceSettingsFragment fragment = new AppearanceSettingsFragment();
        Bundle args = new Bundle();
        // Argument key that names the preference root; here it is always the appearance screen.
        args.putString("android.support.v7.preference.PreferenceFragmentCompat.PREFERENCE_ROOT", "pref_appearance");
        fragment.setArguments(args);
        getFragmentManager().beginTransaction().add(R.id.fragment_container, fragment, prefRoot).commit();
        // Runs the add now so the fragment can be found by its tag straight away.
        getFragmentManager().executePendingTransactions();
        billingHelper = new ProUnlockManager(this);
        // Starts the license check only after the fragment is in place.
        billingHelper.verifyProLicense();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;

        // Home (the up arrow) closes this screen; any other item gets the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;

            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    /**
     * Unlocks the pro-only appearance controls. It hides the buy button, enables the five pro
     * preferences and attaches the reset and font-size listeners. It also fills the font-size
     * summaries from stored values, then updates the main settings screen as well.
     */
    @Override
    public final void refreshProState() {
        ((Button) findViewById(R.id.buttonGetPRO)).setVisibility(View.GONE);
        AppearanceSettingsFragment fragment = (AppearanceSettingsFragment) getFragmentManager().findFragmentByTag(prefRoot);
        fragment.findPreference("pref_buttons_color").setEnabled(true);
        fragment.findPreference("pref_font_size_line1").setEnabled(true);
        fragment.findPreference("pref_font_size_line2").setEnabled(true);
        fragment.findPreference("pref_swap_buttons").setEnabled(true);
        fragment.findPreference("pref_appearance_reset").setEnabled(true);
        fragment.findPreference("pref_appearance_reset").setOnPreferenceClickListener(new ResetAppearanceClickListener(this, fragment));
        ListPreference preference = (ListPreference) fragment.findPreference("pref_font_size_line1");
        // The summary is the font-size label, a space and the stored value, or the default
        // resource when nothing is stored; for example "<label> 18".
        preference.setSummary(getString(R.string.font_size) + " " + AppPreferences.getStringPreference(this, "pref_font_size_line1", getString(R.string.default_font_size_line1)));
        preference.setOnPreferenceChangeListener(new FontSizeLine1ChangeListener(this, preference));
        ListPreference preference2 = (ListPreference) fragment.findPreference("pref_font_size_line2");
        preference2.setSummary(getString(R.string.font_size) + " " + AppPreferences.getStringPreference(this, "pref_font_size_line2", getString(R.string.default_font_size_line2)));
        preference2.setOnPreferenceChangeListener(new FontSizeLine2ChangeListener(this, preference2));
        // Both static helpers return without doing anything when no SettingsActivity instance is
        // alive.
        SettingsActivity.hideProButton();
        SettingsActivity.updatePreferenceScreen("pref_settings");
    }

    /**
     * Public and taking a View, which is the signature a layout onClick attribute needs; it starts
     * the pro purchase.
     */
    public void onClickGetPRO(View view) {
        billingHelper.purchasePro();
    }

}
