/*
 * Posts a points-card payment to the pay endpoint and hands the reply to
 * PointsFragment.handlePayResult. The constructor takes amount, sessionKey, orderName, cardNo,
 * cardPwd, orderId and extraInfo by position, so callers must pass them in that order. Only the
 * pay type is read from the fragment's payment when the request is built.
 */
package com.lormebex.sdk.payment;

import android.content.Context;

import com.lormebex.sdk.BaseNetTask;
import com.lormebex.sdk.Constants.Extras;
import com.lormebex.sdk.GumpSDK;
import com.lormebex.sdk.net.api.ApiClient;
import com.lormebex.sdk.net.api.ApiResponse;

class PointsPayTask extends BaseNetTask {

    final PointsFragment fragment;

    private final float amount;
    private final String sessionKey;
    private final String orderName;
    private final String cardNo;
    private final String cardPwd;

    private final String orderId;
    private final String extraInfo;

    PointsPayTask(PointsFragment fragment, Context context, float amount, String sessionKey, String orderName, String cardNo, String cardPwd, String orderId, String extraInfo) {
        super(context);
        this.fragment = fragment;

        this.amount = amount;
        this.sessionKey = sessionKey;
        this.orderName = orderName;
        this.cardNo = cardNo;
        this.cardPwd = cardPwd;

        this.orderId = orderId;
        this.extraInfo = extraInfo;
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
                .param(Extras.AMOUNT, amount)
                .param(Extras.SESSION_KEY, sessionKey)
                .param(Extras.ORDER_NAME, orderName)
                .param(Extras.CARD_NO, cardNo)
                .param(Extras.CARD_PWD, cardPwd)
                .param(Extras.PAY_TYPE, fragment.payment.id)
                .param(Extras.ORDER_ID, orderId)
                .param(Extras.EXTRA_INFO, extraInfo)
                .param(Extras.CHANNEL_ID, GumpSDK.platformId)
                .execute();
    }

    protected void handlePaymentResponse(ApiResponse response) {

        // The session key given at construction is passed on, together with false as in the other
        // card tasks.
        fragment.handlePayResult(fragment.getActivity(), response, sessionKey, false);

        // The parent's onPostExecute runs only after the fragment has handled the result.
        super.onPostExecute(response);
    }

}
