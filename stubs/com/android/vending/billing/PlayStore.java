// Stand-in for Google Play's billing service. It sells nothing: its purchase screen closes at once
// without a purchase and nothing is owned. Only a test's own call to setOwnedForTest marks an item bought.
package com.android.vending.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

public final class PlayStore extends Activity {
    private static final Set<String> owned = new HashSet<>();

    public static void setOwnedForTest(String sku, boolean isOwned) {
        if (isOwned) {
            owned.add(sku);
        } else {
            owned.remove(sku);
        }
    }

    public static boolean isOwned(String sku) {
        return owned.contains(sku);
    }

    public static Intent purchaseIntent(Context context, String sku) {
        return new Intent(context, PlayStore.class).putExtra("sku", sku);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
