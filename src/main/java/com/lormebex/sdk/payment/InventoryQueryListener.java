/*
 * Listener for the helper.a call made by SetupFinishedListener. When helper is set and result.d()
 * is false, it takes the list from inventory.a(). If that list has entries, it passes all of them
 * with multiConsumeListener to helper.a; a null or empty list is only logged.
 */
package com.lormebex.sdk.payment;

import android.util.Log;

import java.util.List;

final class InventoryQueryListener implements com.a.a.a.a.d.e {
    InventoryQueryListener(GooglePayFragment fragment) {
        this.outer = fragment;
    }

    public final void a(com.a.a.a.a.k result, com.a.a.a.a.l inventory) {
        Log.d("GoogleFragment", "Query inventory finished.");
        if (GooglePayFragment.helper != null && (!result.d())) {
            Log.d("GoogleFragment", "Query inventory was successful.");
            List<com.a.a.a.a.m> purchases = inventory.a();
            if (purchases != null && !purchases.isEmpty()) {
                Log.d("GoogleFragment", "We have gas. Consuming it.");
                GooglePayFragment.helper.a(purchases, this.outer.multiConsumeListener);
            } else {
                Log.d("GoogleFragment", "Initial inventory query finished; enabling main UI.");
            }
        }
    }

    final GooglePayFragment outer;
}
