/* Stand-in for the Upay billing SDK's UpayCallback: the result and progress of pay(). */
package com.upay.billing.sdk;

public interface UpayCallback {

    void onPaymentResult(String goodsKey, String tradeId, int paymentCode, int price, String purchase, String message);

    void onTradeProgress(String goodsKey, String tradeId, int paymentCode, int price, String purchase, int status);
}
