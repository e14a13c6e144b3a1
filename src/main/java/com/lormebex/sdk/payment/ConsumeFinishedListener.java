/*
 * Listener that PurchaseFinishedListener passes to helper.a along with a single purchase; it only
 * logs, and it writes the second log line only while the static helper is still set.
 */
package com.lormebex.sdk.payment;

import android.util.Log;

final class ConsumeFinishedListener implements com.a.a.a.a.d.a {
    ConsumeFinishedListener(GooglePayFragment fragment) {
        this.outer = fragment;
    }

    public final void a(com.a.a.a.a.m purchase, com.a.a.a.a.k result) {
        Log.d("GoogleFragment", "Consumption finished. Purchase: " + purchase + ", result: " + result);
        if (GooglePayFragment.helper != null) {
            Log.d("GoogleFragment", "consume result:" + result);
        }
    }

    final GooglePayFragment outer;
}
