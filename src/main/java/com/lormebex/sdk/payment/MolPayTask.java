package com.lormebex.sdk.payment;

import android.content.Context;

import com.lormebex.sdk.BaseNetTask;
import com.lormebex.sdk.Constants.Extras;
import com.lormebex.sdk.GumpSDK;
import com.lormebex.sdk.net.api.ApiClient;
import com.lormebex.sdk.net.api.ApiResponse;

class MolPayTask extends BaseNetTask {

    final MolPointFragment fragment;

    private final String cardNo;
    private final float amount;
    private final String orderName;
    private final String orderId;
    private final String sessionKey;

    MolPayTask(MolPointFragment fragment, Context applicationContext, String cardNo, float amount, String orderName, String orderId, String sessionKey) {
        super(applicationContext);
        this.fragment = fragment;
        this.cardNo = cardNo;
        this.amount = amount;
        this.orderName = orderName;
        this.orderId = orderId;
        this.sessionKey = sessionKey;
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
                .param(Extras.ORDER_NAME, cardNo)
                .param(Extras.AMOUNT, Float.valueOf(amount))
                .param(Extras.SESSION_KEY, orderName)
                .param(Extras.CARD_NO, orderId)
                .param(Extras.CARD_PWD, sessionKey)
                .param(Extras.PAY_TYPE, Integer.valueOf(fragment.payment.id))
                .param(Extras.ORDER_ID, fragment.orderName)
                .param(Extras.EXTRA_INFO, fragment.orderId)
                .param(Extras.CHANNEL_ID, GumpSDK.platformId)
                .execute();
    }

    protected void handlePaymentResponse(ApiResponse response) {
        fragment.handlePayResult(fragment.getActivity(), response, this.orderName, false);
        super.onPostExecute(response);
    }
}
