/*
 * OK-button handler for the dialog that PurchaseInfoDialog builds. It packs the dialog's
 * description and ptxId, plus the host fragment's txId, into a result Intent and sets that Intent
 * on the host activity.
 */
package com.lormebex.sdk.payment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.lormebex.sdk.Constants;

/**
 * Gives the host activity result RESULT_OK with code 100000, the same code OrderTask
 * requires before it launches a purchase.
 */
final class ConfirmClickListener implements DialogInterface.OnClickListener {
   ConfirmClickListener(PurchaseInfoDialog dialog, String description, String ptxId) {
      this.owner = dialog;
      this.description = description;
      this.ptxId = ptxId;
   }

   private final String description;
   final PurchaseInfoDialog owner;
   private final String ptxId;

   public final void onClick(DialogInterface dialogInterface, int which) {
      Intent intent = new Intent();
      intent.putExtra(Constants.Extras.RESULT_CODE, 100000);
      intent.putExtra(Constants.Extras.RESULT_MESSAGE, this.description);
      intent.putExtra(Constants.Extras.RESULT_PTX_ID, this.ptxId);
      intent.putExtra(Constants.Extras.TX_ID, this.owner.host.txId);
      // setResult only records the result, and the caller receives it when the activity finishes.
      // The dialog's purchaseCode is not passed in, so the code stays the same whatever
      // purchaseCode was.
      this.owner.host.getActivity().setResult(Activity.RESULT_OK, intent);
   }
}
