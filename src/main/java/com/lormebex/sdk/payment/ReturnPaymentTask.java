package com.lormebex.sdk.payment;

import android.content.Context;

import com.lormebex.sdk.BaseNetTask;
import com.lormebex.sdk.Constants;
import com.lormebex.sdk.GumpSDK;
import com.lormebex.sdk.bean.Payment;
import com.lormebex.sdk.net.api.ApiClient;
import com.lormebex.sdk.net.api.ApiResponse;

/**
 * Sends the pay request for the owning BoaPaymentFragment and hands the server response back to
 * it.
 */
class ReturnPaymentTask extends BaseNetTask {
    private final Context payContext;
    private final String productId;
    private final String orderNo;
    private final String serviceId;
    private final String merchantId;
    private final Payment payment;
    final BoaPaymentFragment owner;

    ReturnPaymentTask(BoaPaymentFragment owner, Context context, Context payContext, String productId, String orderNo, String serviceId, String merchantId, Payment payment) {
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
        // This cast holds only when the argument array's runtime type is Void[]; any other array
        // type throws ClassCastException.
        return executePay((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleResult((ApiResponse) result);
    }

    /**
     * The amount is read from the owner when the request is built, so a later change to
     * owner.amount is what gets sent.
     */
    protected ApiResponse executePay(Void... params) {
        return ApiClient.with(payContext).path("/p/pay.do")
                .param(Constants.Extras.appId, GumpSDK.appId)
                .param(Constants.Extras.appKey, GumpSDK.appKey)
                .param(Constants.Extras.source, "sdk")
                .param(Constants.Extras.payId, GumpSDK.payId)
                .param(Constants.Extras.productId, productId)
                .param(Constants.Extras.orderNo, orderNo)
                .param(Constants.Extras.serviceId, serviceId)
                .param(Constants.Extras.amount, owner.amount)
                .param(Constants.Extras.merchantId, merchantId)
                .param(Constants.Extras.paymentId, payment.id)
                .param(Constants.Extras.platformId, GumpSDK.platformId)
                .send();
    }

    /**
     * The owner handles the response with payContext first; the base onPostExecute runs only after
     * that.
     */
    protected void handleResult(ApiResponse response) {
        owner.handlePayResult(payContext, response, merchantId, true);
        super.onPostExecute(response);
    }
}
