/*
 * Start-up guard: when the start-password preference is on, it shows the password layout and gives
 * the Enter button a PinSubmitListener. Otherwise it opens SettingsActivity and finishes, so
 * pressing back does not return here.
 */
package com.misarel.callconfirm.free;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.misarel.callconfirm.AppPreferences;

public class PasswordActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent mainScreen;

        super.onCreate(savedInstanceState);
        if (AppPreferences.getBooleanPreference(this, "pref_password_on_start", false)) {
            setContentView(R.layout.password);
            ((Button) findViewById(R.id.buttonEnter)).setOnClickListener(new PinSubmitListener(this));
            return;
        }
        mainScreen = new Intent(this, SettingsActivity.class);
        startActivity(mainScreen);
        finish();
    }

}
