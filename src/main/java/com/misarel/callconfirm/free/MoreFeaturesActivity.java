/*
 * Shows the more_features layout with three buttons, each wired to its own click listener. The
 * action bar gets an up arrow and the more_features title, and the up arrow finishes the screen.
 */
package com.misarel.callconfirm.free;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.Button;

public class MoreFeaturesActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_features);
        ((Button) findViewById(R.id.buttonGetCallsBlacklist)).setOnClickListener(new GetCallsBlacklistClickListener(this));
        ((Button) findViewById(R.id.buttonGetCallsBlacklistPro)).setOnClickListener(new GetCallsBlacklistProClickListener(this));
        ((Button) findViewById(R.id.buttonGetCallBlocker)).setOnClickListener(new GetCallBlockerClickListener(this));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.more_features));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;

        // Home (the up arrow) returns to the previous screen by finishing this one; any other item
        // gets the default handling.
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
}
