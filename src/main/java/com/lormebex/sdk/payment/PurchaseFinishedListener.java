/*
 * Listener passed to launchPurchase. When helper is set and result.d() is false, it first starts
 * reportPurchase for the purchase, then hands the same purchase to helper.a with consumeListener.
 */
package com.lormebex.sdk.payment;

import android.util.Log;

final class PurchaseFinishedListener implements com.a.a.a.a.d.c {
   PurchaseFinishedListener(GooglePayFragment fragment) {
      this.outer = fragment;
   }

   final GooglePayFragment outer;

   public final void a(com.a.a.a.a.k result, com.a.a.a.a.m purchase) {
      Log.d("GoogleFragment", "Purchase finished: " + result + ", purchase: " + purchase);
      if (GooglePayFragment.helper != null && (!result.d())) {
         Log.d("GoogleFragment", "Purchase successful.");
         this.outer.reportPurchase(purchase);
         GooglePayFragment.helper.a(purchase, this.outer.consumeListener);
      }
   }
}
