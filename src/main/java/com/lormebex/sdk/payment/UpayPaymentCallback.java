/*
 * Receives Upay purchase events for one order and turns the final result into a
 * PaymentResultRunnable carrying the order id and extra info captured at creation.
 */
package com.lormebex.sdk.payment;

import com.upay.billing.sdk.UpayCallback;

class UpayPaymentCallback implements UpayCallback {

    final UpayFragment fragment;
    private final String orderId;
    private final String extraInfo;

    UpayPaymentCallback(UpayFragment upayFragment, String orderId, String extraInfo) {
        this.fragment = upayFragment;
        this.orderId = orderId;
        this.extraInfo = extraInfo;
    }

    @Override
    public void onPaymentResult(String goodsKey, String tradeId, int paymentCode, int price,
            String purchase, String message) {
        // Posting through the fragment's Handler runs the result on that Handler's thread instead
        // of inside the library callback. purchase becomes the message and paymentCode the status
        // code.
        this.fragment.handler.post(new PaymentResultRunnable(this, purchase, this.orderId, this.extraInfo, paymentCode));
    }

    @Override
    public void onTradeProgress(String goodsKey, String tradeId, int paymentCode, int price,
            String purchase, int status) {
        String progress = "tradeProgress返回的参数---->扣费成功-----goodsKey=" + goodsKey + "--tradeId=" + tradeId
                + "--price=" + paymentCode + "--paid=" + price + "--extra=" + purchase;
    }
}
