/* Stand-in for the Easy2Pay SDK's Easy2PayListener: errors, events and purchase results of a charge. */
package com.android.easy2pay;

public interface Easy2PayListener {

    void onError(String ptxId, String userId, String txId, int errorCode, String errorMessage);

    void onEvent(String ptxId, String userId, String txId, int eventCode, String eventMessage);

    void onPurchaseResult(String ptxId, String userId, String txId, String priceId, int step, String desc);
}
