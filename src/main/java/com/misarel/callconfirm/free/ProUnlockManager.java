/*
 * Purchase helper for an activity that must also implement ProStateListener, because a confirmed
 * purchase calls back into it through a cast. purchasePro starts the store flow for a result, and
 * the activity hands its results to handleActivityResult. A successful result then runs
 * verifyProLicense, which sets proPurchased only when the store reports the item owned.
 */
package com.misarel.callconfirm.free;

import android.app.Activity;
import android.content.Intent;

import com.android.vending.billing.PlayStore;

/**
 * Asks the store whether pro is owned, runs its purchase, and unlocks the activity's pro options.
 */
final class ProUnlockManager {
    static final String SKU_PRO = "com.misarel.callconfirm.pro";
    static final int REQUEST_PURCHASE = 10001;

    final Activity activity;
    boolean proPurchased = false;

    ProUnlockManager(Activity activity) {
        this.activity = activity;
    }

    final void verifyProLicense() {
        if (PlayStore.isOwned(SKU_PRO)) {
            proPurchased = true;
            ((ProStateListener) activity).refreshProState();
        }
    }

    final void purchasePro() {
        activity.startActivityForResult(PlayStore.purchaseIntent(activity, SKU_PRO), REQUEST_PURCHASE);
    }

    /**
     * Returns whether the result is the purchase's; a completed purchase is checked with the store
     * before it unlocks.
     */
    final boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PURCHASE) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK) {
            verifyProLicense();
        }
        return true;
    }
}
