package com.lormebex.sdk.payment;

import android.content.Context;

import com.lormebex.sdk.BaseNetTask;
import com.lormebex.sdk.Constants;
import com.lormebex.sdk.GumpSDK;
import com.lormebex.sdk.net.api.ApiClient;
import com.lormebex.sdk.net.api.ApiResponse;

/**
 * Sends a card pay request and leaves all response handling to the owning fragment.
 */
class YandexFragmentPayTask extends BaseNetTask {

    private final float amount;
    private final String txId;
    private final String payOrderId;
    private final String userId;
    private final String productId;
    private final String from;
    private final String returnUrl;
    private final YandexPaymentFragment owner;

    /**
     * Arguments are stored by position. The request keys below decide what each one means to the
     * server, so reorder parameters only together with every caller.
     */
    YandexFragmentPayTask(YandexPaymentFragment owner, Context context, String orderId, String from, float amount, String txId, String productId, String userId, String returnUrl) {
        super(context);
        this.owner = owner;
        this.payOrderId = orderId;
        this.userId = from;
        this.amount = amount;
        this.txId = txId;
        this.productId = productId;
        this.from = userId;
        this.returnUrl = returnUrl;

    }

    @Override
    protected Object doInBackground(Object... params) {
        return requestPayment((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object o) {
        handlePayResponse((ApiResponse) o);
    }

    protected ApiResponse requestPayment(Void... params) {
        return ApiClient
                .with(owner.getActivity())
                .path("/p/pay.do")
                .param(Constants.Extras.APP_ID, GumpSDK.appId)
                .param(Constants.Extras.APP_KEY, GumpSDK.appKey)
                .param(Constants.Extras.SOURCE, "sdk")
                .param(Constants.Extras.PAY_ID, GumpSDK.payId)
                .param(Constants.Extras.PAY_ORDER_ID, payOrderId)
                .param(Constants.Extras.USER_ID, userId)
                .param(Constants.Extras.AMOUNT, amount)
                .param(Constants.Extras.EXTRA_DATA, txId)
                .param(Constants.Extras.ITEM_NAME, productId)
                .param(Constants.Extras.CURRENCY, from)
                .param(Constants.Extras.PAYMENT_ID, owner.payment.id)
                .param(Constants.Extras.PRODUCT_ID, returnUrl)
                .param(Constants.Extras.PLATFORM_ID, GumpSDK.platformId)
                .execute();

    }


    protected void handlePayResponse(ApiResponse resp) {
        // txId is passed as the extra data to echo back. The flag is false here, where
        // DirectPayTask passes true.
        owner.handlePayResult(owner.getActivity(), resp, txId, false);
        // Runs after the owner has handled the result, even when resp is null.
        super.onPostExecute(resp);
    }

}
