/*
 * First callback after the helper is built. When result.c() is false, it logs and stops, so no
 * inventory call follows; otherwise, if helper is still set, it calls helper.a with
 * inventoryListener.
 */
package com.lormebex.sdk.payment;

import android.util.Log;

final class SetupFinishedListener implements com.a.a.a.a.d.d_2 {
   SetupFinishedListener(GooglePayFragment fragment) {
      this.outer = fragment;
   }

   final GooglePayFragment outer;

   public final void a(com.a.a.a.a.k result) {
      Log.d("GoogleFragment", "Setup finished.");
      if (!result.c()) {
         Log.d("GoogleFragment", "Problem setting up in-app billing: " + result);
      } else if (GooglePayFragment.helper != null) {
         Log.d("GoogleFragment", "Setup successful. Querying inventory.");
         GooglePayFragment.helper.a(this.outer.inventoryListener);
      }
   }
}
