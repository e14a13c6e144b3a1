/*
 * Sends a payment request to the pay endpoint for a MolWalletFragment and passes the response to
 * that fragment's handlePayResult. Product, order, service, merchant and payment are fixed at
 * construction, while the static GumpSDK values are read when the request is built.
 */
package com.lormebex.sdk.payment;

import android.content.Context;

import com.lormebex.sdk.BaseNetTask;
import com.lormebex.sdk.Constants;
import com.lormebex.sdk.GumpSDK;
import com.lormebex.sdk.bean.Payment;
import com.lormebex.sdk.net.api.ApiClient;
import com.lormebex.sdk.net.api.ApiResponse;

class PaymentRequestTask extends BaseNetTask {
    /**
     * Used both for the request and for result handling; the base task gets the separate context
     * argument.
     */
    private final Context payContext;
    private final String productId;
    private final String orderNo;
    private final String serviceId;
    private final String merchantId;
    /**
     * Only its id is sent.
     */
    private final Payment payment;
    final MolWalletFragment owner;

    PaymentRequestTask(MolWalletFragment owner, Context context, Context payContext, String productId, String orderNo, String serviceId, String merchantId, Payment payment) {
        super(context);
        this.owner = owner;
        this.payContext = payContext;
        this.productId = productId;
        this.orderNo = orderNo;
        this.serviceId = serviceId;
        this.merchantId = merchantId;
        this.payment = payment;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return executePay((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        // A null response passes through the cast unchanged; handlePayResult decides what to do
        // with it.
        handleResult((ApiResponse) result);
    }

    /**
     * The amount is read from the owner when the request is built, not at construction, so a later
     * change to owner.selectedAmount is what gets sent.
     */
    protected ApiResponse executePay(Void... params) {
        return ApiClient.with(payContext).path("/p/pay.do")
                .param(Constants.Extras.APP_ID, GumpSDK.appId)
                .param(Constants.Extras.APP_KEY, GumpSDK.appKey)
                .param(Constants.Extras.SOURCE, "sdk")
                .param(Constants.Extras.PAY_ID, GumpSDK.payId)
                .param(Constants.Extras.PRODUCT_ID, productId)
                .param(Constants.Extras.ORDER_NO, orderNo)
                .param(Constants.Extras.SERVICE_ID, serviceId)
                .param(Constants.Extras.AMOUNT, owner.selectedAmount)
                .param(Constants.Extras.MERCHANT_ID, merchantId)
                .param(Constants.Extras.PAYMENT_ID, payment.id)
                .param(Constants.Extras.PLATFORM_ID, GumpSDK.platformId)
                .execute();
    }

    protected void handleResult(ApiResponse response) {
        // The fragment sees the result before the base class's onPostExecute runs.
        owner.handlePayResult(payContext, response, merchantId, true);
        super.onPostExecute(response);
    }
}
