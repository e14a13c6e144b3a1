/*
 * Stand-in for the Easy2Pay SDK's Easy2Pay: purchase() shows nothing and answers at once. Unpaid
 * (the default) is onError with code 306 "charge fail"; after a test calls setPaid(true) it is
 * onPurchaseResult with step 0. The user id is null and the txId a new random id.
 */
package com.android.easy2pay;

import android.app.Activity;

import java.util.UUID;

public class Easy2Pay {

    public enum Language {
        TH, EN
    }

    private static boolean paid;

    private Easy2PayListener listener;

    /** Test hook: true makes every later purchase succeed. Defaults to false (unpaid). */
    public static void setPaid(boolean value) {
        paid = value;
    }

    public Easy2Pay(Activity activity, String merchantId, String secretKey, int timeoutSeconds, boolean showDialog,
                    Language language) {
    }

    public void setEasy2PayListener(Easy2PayListener listener) {
        this.listener = listener;
    }

    public void purchase(String ptxId, String priceId, String amount) {
        String txId = UUID.randomUUID().toString();
        if (paid) {
            listener.onPurchaseResult(ptxId, null, txId, priceId, 0, "Charged " + amount);
        } else {
            listener.onError(ptxId, null, txId, 306, "charge fail");
        }
    }

    public void onActivityPause() {
    }

    public void onActivityResume() {
    }
}
