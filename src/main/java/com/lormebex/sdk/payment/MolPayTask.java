/*
 * Posts a MOL point-card payment to the pay endpoint and hands the reply to
 * MolPointFragment.handlePayResult. The order name, amount, session key and card details are fixed
 * at construction from the click. The pay type, order id and extra info are read from the fragment
 * when the request is built.
 */
package com.lormebex.sdk.payment;

import android.content.Context;

import com.lormebex.sdk.BaseNetTask;
import com.lormebex.sdk.Constants.Extras;
import com.lormebex.sdk.GumpSDK;
import com.lormebex.sdk.net.api.ApiClient;
import com.lormebex.sdk.net.api.ApiResponse;

class MolPayTask extends BaseNetTask {

    final MolPointFragment fragment;

    private final String orderName;
    private final float amount;
    private final String sessionKey;
    private final String cardNo;
    private final String cardPwd;

    MolPayTask(MolPointFragment fragment, Context context, String orderName, float amount, String sessionKey, String cardNo, String cardPwd) {
        super(context);
        this.fragment = fragment;
        this.orderName = orderName;
        this.amount = amount;
        this.sessionKey = sessionKey;
        this.cardNo = cardNo;
        this.cardPwd = cardPwd;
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
                .param(Extras.PAY_ID, GumpSDK.payId)
                .param(Extras.SOURCE, "sdk")
                .param(Extras.ORDER_NAME, orderName)
                .param(Extras.AMOUNT, amount)
                .param(Extras.SESSION_KEY, sessionKey)
                .param(Extras.CARD_NO, cardNo)
                .param(Extras.CARD_PWD, cardPwd)
                .param(Extras.PAY_TYPE, fragment.payment.id)
                .param(Extras.ORDER_ID, fragment.orderId)
                .param(Extras.EXTRA_INFO, fragment.extraInfo)
                .param(Extras.CHANNEL_ID, GumpSDK.platformId)
                .execute();
    }

    protected void handlePaymentResponse(ApiResponse response) {
        // The session key passed on is the one given at construction, not the fragment's current
        // field.
        fragment.handlePayResult(fragment.getActivity(), response, this.sessionKey, false);
        // The parent's onPostExecute runs only after the fragment has handled the result.
        super.onPostExecute(response);
    }
}
