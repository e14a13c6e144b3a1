/*
 * Posts an Indomog voucher payment to the pay endpoint and passes the reply to the fragment's
 * handlePayResult. Only the pay type is fixed at construction. The order fields, amount, session
 * key and the text of the card input are all read from the fragment when the request is built.
 */
package com.lormebex.sdk.payment;

import android.content.Context;

import com.lormebex.sdk.BaseNetTask;
import com.lormebex.sdk.Constants.Extras;
import com.lormebex.sdk.GumpSDK;
import com.lormebex.sdk.net.api.ApiClient;
import com.lormebex.sdk.net.api.ApiResponse;

class IndomogPayTask extends BaseNetTask {

    final IndomogFragment fragment;
    private final int payType;

    IndomogPayTask(IndomogFragment fragment, Context context, int payType) {
        super(context);
        this.fragment = fragment;
        this.payType = payType;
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
        return ApiClient.with(fragment.getActivity()).path("/p/pay.do")
                .param(Extras.APP_ID, GumpSDK.appId)
                .param(Extras.APP_KEY, GumpSDK.appKey)
                .param(Extras.SOURCE, "sdk")
                .param(Extras.PAY_ID, GumpSDK.payId)
                .param(Extras.ORDER_ID, fragment.orderId)
                .param(Extras.EXTRA_INFO, fragment.extraInfo)
                .param(Extras.ORDER_NAME, fragment.orderName)
                .param(Extras.AMOUNT, fragment.amount)
                .param(Extras.SESSION_KEY, fragment.sessionKey)
                .param(Extras.CARD_PWD, fragment.cardNoInput.getText().toString())
                .param(Extras.PAY_TYPE, payType)
                .param(Extras.CHANNEL_ID, GumpSDK.platformId)

                .execute();
    }

    protected void handlePaymentResponse(ApiResponse response) {

        // false is the same flag that MolPayTask and PointsPayTask pass, while
        // IndomogAccountPayTask passes true.
        fragment.handlePayResult(fragment.getActivity(), response, fragment.sessionKey, false);

        super.onPostExecute(response);
    }

}
