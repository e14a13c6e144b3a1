/*
 * Posts a wallet-account payment to the pay endpoint and hands the reply to the fragment's result
 * handling. Every order field is fixed at construction except the amount. The amount is read from
 * fragment.selectedAmount when the request is built, so whatever the fragment holds at that moment
 * is what gets sent.
 */
package com.lormebex.sdk.payment;

import android.content.Context;

import com.lormebex.sdk.BaseNetTask;
import com.lormebex.sdk.Constants.Extras;
import com.lormebex.sdk.GumpSDK;
import com.lormebex.sdk.bean.Payment;
import com.lormebex.sdk.net.api.ApiClient;
import com.lormebex.sdk.net.api.ApiResponse;

class IndomogAccountPayTask extends BaseNetTask {

    final IndomogAccountFragment fragment;
    /**
     * This context is used for the request and for handlePayResult, kept apart from the one given
     * to the parent task.
     */
    private final Context requestContext;
    private final String orderName;
    private final String orderId;
    private final String extraInfo;
    private final String sessionKey;
    private final Payment payment;

    IndomogAccountPayTask(IndomogAccountFragment fragment, Context context, Context requestContext, String orderId, String extraInfo, String orderName, String sessionKey, Payment payment) {
        super(context);
        this.fragment = fragment;
        this.requestContext = requestContext;
        this.orderName = orderName;
        this.orderId = orderId;
        this.extraInfo = extraInfo;
        this.sessionKey = sessionKey;
        this.payment = payment;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return requestPayment();
    }

    @Override
    protected void onPostExecute(Object response) {
        handlePaymentResponse((ApiResponse) response);
    }

    protected ApiResponse requestPayment(Void... params) {
        // Unlike IndomogPayTask, this request sends no card field, and its pay type is the wallet
        // payment's id.
        return ApiClient.with(requestContext).path("/p/pay.do")
                .param(Extras.APP_ID, GumpSDK.appId)
                .param(Extras.APP_KEY, GumpSDK.appKey)
                .param(Extras.SOURCE, "sdk")
                .param(Extras.PAY_ID, GumpSDK.payId)
                .param(Extras.ORDER_ID, orderId)
                .param(Extras.EXTRA_INFO, extraInfo)
                .param(Extras.ORDER_NAME, orderName)
                .param(Extras.AMOUNT, fragment.selectedAmount)
                .param(Extras.SESSION_KEY, sessionKey)
                .param(Extras.PAY_TYPE, payment.id)
                .param(Extras.CHANNEL_ID, GumpSDK.platformId).execute();

    }

    protected void handlePaymentResponse(ApiResponse response) {

        // The final argument is true here, whereas the card-based tasks in this package pass
        // false.
        fragment.handlePayResult(requestContext, response, sessionKey, true);

        // The parent's onPostExecute runs only after the fragment has handled the result.
        super.onPostExecute(response);
    }

}
