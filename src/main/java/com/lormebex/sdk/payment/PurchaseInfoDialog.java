/*
 * Runnable that shows a dialog with the purchase details from an Easy2PayFragment and logs them as
 * a warning; its OK button is a ConfirmClickListener, which sets the activity result.
 */
package com.lormebex.sdk.payment;

import android.app.AlertDialog;
import android.util.Log;

class PurchaseInfoDialog implements Runnable {
   PurchaseInfoDialog(Easy2PayFragment fragment, String ptxId, String userId, String txId, String priceId, int purchaseCode, String description) {
      this.host = fragment;
      this.ptxId = ptxId;
      this.userId = userId;
      this.txId = txId;
      this.priceId = priceId;
      this.purchaseCode = purchaseCode;
      this.description = description;
   }

   private final String description;
   final Easy2PayFragment host;
   private final String priceId;
   private final int purchaseCode;
   private final String ptxId;
   private final String txId;
   private final String userId;

   /**
    * Builds and shows an AlertDialog, so run must execute on the UI thread, as Android requires.
    * setCancelable(false) means back or an outside tap cannot close it, so the result is set only
    * through OK.
    */
   public void run() {
      AlertDialog.Builder builder = new AlertDialog.Builder(this.host.getActivity());
      builder.setCancelable(false).setMessage("[Technical info]\n"
                                         + "ptxId  = " + this.ptxId + "\n"
                                         + "userId = " + this.userId + "\n"
                                         + "txId   = " + this.txId + "\n"
                                         + "priceId      = " + this.priceId + "\n"
                                         + "purchaseCode = " + this.purchaseCode + "\n"
                                         + "description  = " + this.description + "\n")
          .setPositiveButton("OK", new ConfirmClickListener(this, this.description, this.ptxId)).show();
      // This log is written right after show returns, not after OK is pressed.
      Log.w("Easy2Pay",
            "onPurchaseResult(ptxId=" + this.ptxId + ", userId=" + this.userId + ", txId=" + this.txId + ", priceId=" + this.priceId + ");\n"
            + "\nPurchareCode(" + this.purchaseCode + ") -- " + this.description);
   }
}
