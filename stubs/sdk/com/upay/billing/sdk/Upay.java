/*
 * Stand-in for the Upay billing SDK's Upay: one instance per app id, from initInstance until exit.
 * pay() shows nothing and answers at once with onPaymentResult: code 110 (unpaid) unless a test
 * called setPaid(true), then code 200 (paid).
 */
package com.upay.billing.sdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class Upay {

    private static boolean paid;
    private static final Map<String, Upay> instances = new HashMap<String, Upay>();

    private final String appId;

    /** Test hook: true makes every later payment succeed. Defaults to false (unpaid). */
    public static void setPaid(boolean value) {
        paid = value;
    }

    private Upay(String appId) {
        this.appId = appId;
    }

    public static void initInstance(Context context, String appId, String appKey) {
        instances.put(appId, new Upay(appId));
    }

    public static Upay getInstance(String appId) {
        return instances.get(appId);
    }

    public void pay(String goodsKey, String tradeId, UpayCallback callback) {
        if (paid) {
            callback.onPaymentResult(goodsKey, tradeId, 200, 0, tradeId, "Payment successful");
        } else {
            callback.onPaymentResult(goodsKey, tradeId, 110, 0, null, "Payment cancelled");
        }
    }

    public void exit() {
        instances.remove(appId);
    }
}
