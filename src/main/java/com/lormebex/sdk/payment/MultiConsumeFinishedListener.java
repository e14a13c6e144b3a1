/*
 * Listener for the list call made by InventoryQueryListener. It walks only the results, logs each
 * one whose c() is false along with its a(), and writes the closing log line whatever the
 * outcomes.
 */
package com.lormebex.sdk.payment;

import android.util.Log;

import java.util.Iterator;
import java.util.List;

final class MultiConsumeFinishedListener implements com.a.a.a.a.d.b {
    MultiConsumeFinishedListener(GooglePayFragment fragment) {
        this.outer = fragment;
    }

    public final void a(List purchases, List results) {
        Iterator iterator = results.iterator();
        while (iterator.hasNext()) {
            com.a.a.a.a.k result = (com.a.a.a.a.k) iterator.next();
            if (!result.c()) {
                Log.d("GoogleFragment", "comsume fail :" + result + "," + result.a());
            }
        }
        Log.d("GoogleFragment", "multi purchases consumed");
    }

    final GooglePayFragment outer;
}
