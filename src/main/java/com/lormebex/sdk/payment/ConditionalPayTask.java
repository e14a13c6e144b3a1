/*
 * Background task that sends one card payment to the /p/pay.do endpoint and returns the response
 * to the ConditionalPayFragment that created it. The constructor captures the request values and
 * doInBackground builds and executes the request. onPostExecute passes the ApiResponse to
 * handleResult, which lets the fragment process it before the base task's own post-execute step.
 */
package com.lormebex.sdk.payment;

import android.content.Context;

import com.lormebex.sdk.BaseNetTask;
import com.lormebex.sdk.Constants;
import com.lormebex.sdk.GumpSDK;
import com.lormebex.sdk.net.api.ApiClient;
import com.lormebex.sdk.net.api.ApiResponse;

class ConditionalPayTask extends BaseNetTask {

    final ConditionalPayFragment fragment;
    private final String productName;
    private final String notifyUrl;
    private final float amount;
    private final String productId;
    private final String extraInfo;
    private final String cardInfo;

    /**
     * Arguments are positional: ConditionalPayFragment passes channel, payType, amount, productId,
     * orderNo and cardPwd into these slots, so orderNo travels as extraInfo and cardPwd as
     * cardInfo.
     */
    ConditionalPayTask(ConditionalPayFragment conditionalPayFragment, Context context, String productName,
            String notifyUrl, float amount, String productId, String extraInfo, String cardInfo) {
        super(context);
        this.fragment = conditionalPayFragment;
        this.productName = productName;
        this.notifyUrl = notifyUrl;
        this.amount = amount;
        this.productId = productId;
        this.extraInfo = extraInfo;
        this.cardInfo = cardInfo;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return buildRequest((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleResult((ApiResponse) result);
    }

    protected ApiResponse buildRequest(Void... params) {
        // The global GumpSDK ids and keys are read here, at send time, together with the payment
        // id taken from the fragment.
        return ApiClient.with(this.fragment.getActivity()).path("/p/pay.do").param(Constants.Extras.APP_ID, GumpSDK.appId)
                .param(Constants.Extras.APP_KEY, GumpSDK.appKey).param(Constants.Extras.SOURCE, "sdk")
                .param(Constants.Extras.PAY_ID, GumpSDK.payId).param(Constants.Extras.PRODUCT_NAME, this.productName)
                .param(Constants.Extras.NOTIFY_URL, this.notifyUrl).param(Constants.Extras.AMOUNT, this.amount)
                .param(Constants.Extras.PRODUCT_ID, this.productId).param(Constants.Extras.EXTRA_INFO, this.extraInfo)
                .param(Constants.Extras.CARD_INFO, this.cardInfo)
                .param(Constants.Extras.PAYMENT_ID, this.fragment.payment.id)
                .param(Constants.Extras.PLATFORM_ID, GumpSDK.platformId).execute();
    }

    protected void handleResult(ApiResponse resp) {
        this.fragment.handlePayResult(this.fragment.getActivity(), resp, this.extraInfo, false);
        // This override replaces the base onPostExecute, so the base step runs only because of
        // this call.
        super.onPostExecute(resp);
    }
}
