// Stand-in for Google's analytics entry point, under the name the app calls; it reports nothing anywhere.
package com.google.android.gms.internal;

import android.content.Context;

public final class bv {
    public static bv a(Context context) {
        return new bv();
    }

    public com.google.firebase.a.a n() {
        return new com.google.firebase.a.a();
    }
}
