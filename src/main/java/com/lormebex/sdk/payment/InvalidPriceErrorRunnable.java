/*
 * Shows a dialog saying the price id is invalid or the mobile network is not supported, then logs
 * the identifiers, error code and message at warning level. Easy2PayFragment posts it for error
 * code 301; UnsupportedNetworkErrorRunnable shows the same text for code 304.
 */
package com.lormebex.sdk.payment;

import android.app.AlertDialog;
import android.util.Log;

class InvalidPriceErrorRunnable implements Runnable {


    private final String ptxId;
    private final String userId;
    private final String txId;
    private final int errorCode;
    private final String errorMessage;
    private final Easy2PayFragment owner;

    InvalidPriceErrorRunnable(Easy2PayFragment owner, String ptxId, String userId, String txId, int errorCode, String errorMessage) {
        this.owner = owner;
        this.ptxId = ptxId;
        this.userId = userId;
        this.txId = txId;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(owner.getActivity());
        // Turning cancel off leaves the OK button as the only way to close the dialog.
        builder.setCancelable(false);
        builder.setMessage("Price ID is invalid or your mobile network does not support!")
                .setPositiveButton("OK", null)
                .show();
        Log.w("Easy2Pay", "onError(ptxId=" + ptxId + ", userId=" + userId + ", txId=" + txId + ");\n\nError(" + errorCode + ") -- " + errorMessage);
    }
}
