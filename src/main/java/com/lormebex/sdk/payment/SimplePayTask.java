/*
 * Sends a password-only card payment to /p/pay.do and hands the reply to SimplePayFragment. Unlike
 * the order tasks, the amount is fixed when the task is built rather than read from the owner.
 */
package com.lormebex.sdk.payment;

import android.content.Context;

import com.lormebex.sdk.BaseNetTask;
import com.lormebex.sdk.Constants;
import com.lormebex.sdk.GumpSDK;
import com.lormebex.sdk.net.api.ApiClient;
import com.lormebex.sdk.net.api.ApiResponse;

/**
 * Task to handle card payment request.
 * 
 */
class SimplePayTask extends BaseNetTask {
    final SimplePayFragment owner;
    private final String productName;
    private final String productId;
    /**
     * This amount is fixed at construction and goes out unchanged, even if the screen's values
     * change later.
     */
    private final float amount;
    private final String orderId;
    private final String cardPwd;
    private final String notifyUrl;

    SimplePayTask(SimplePayFragment fragment, Context context, String productName, String productId, float amount, String orderId, String cardPwd, String notifyUrl) {
        super(context);
        this.owner = fragment;
        this.productName = productName;
        this.productId = productId;
        this.amount = amount;
        this.orderId = orderId;
        this.cardPwd = cardPwd;
        this.notifyUrl=notifyUrl;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return buildRequest((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleResult((ApiResponse) result);
    }

    /**
     * No CARD_NO is sent, and the channel is read from owner.payment at send time.
     */
    protected ApiResponse buildRequest(Void... params) {
        // The client is bound to the fragment's activity when the request is built.
        ApiClient api = ApiClient.with(owner.getActivity());

        return api.path("/p/pay.do")
                .param(Constants.Extras.APP_ID, GumpSDK.appId)
                .param(Constants.Extras.APP_KEY, GumpSDK.appKey)
                .param(Constants.Extras.SOURCE, "sdk")
                .param(Constants.Extras.PAY_ID, GumpSDK.payId)

                .param(Constants.Extras.PRODUCT_NAME, productName)
                .param(Constants.Extras.PRODUCT_ID, productId)
                .param(Constants.Extras.AMOUNT, amount)
                .param(Constants.Extras.ORDER_ID, orderId)
                .param(Constants.Extras.CARD_PASSWORD, cardPwd)
                .param(Constants.Extras.PAY_CHANNEL, owner.payment.id)
                .param(Constants.Extras.NOTIFY_URL,notifyUrl)
                .param(Constants.Extras.PLATFORM_ID, GumpSDK.platformId)
                .execute();
    }

    protected void handleResult(ApiResponse result) {
        // The owner's current activity is used as the context. The flag is false here, where the
        // two order tasks pass true.
        owner.handlePayResult(owner.getActivity(),result, orderId, false);
        // This runs after the reply has been handled, including a null reply.
        super.onPostExecute(result);
    }
}
