/*
 * Logs an Easy2Pay event's identifiers and message at warning level under the Easy2Pay tag, with
 * the message placed after a blank line. Easy2PayFragment posts it for event codes 201 to 203.
 */
package com.lormebex.sdk.payment;

import android.util.Log;

class EventLogRunnable implements Runnable {


    private final String ptxId;
    private final String userId;
    private final String txId;
    private final String eventMessage;
    private final Easy2PayFragment owner;

    EventLogRunnable(Easy2PayFragment owner, String ptxId, String userId, String txId, String eventMessage) {
        this.owner = owner;
        this.ptxId = ptxId;
        this.userId = userId;
        this.txId = txId;
        this.eventMessage = eventMessage;
    }

    @Override
    public void run() {
        Log.w("Easy2Pay", "onEvent(ptxId=" + ptxId + ", userId=" + userId + ", txId=" + txId + ") -- \n\n" + eventMessage);
    }
}
