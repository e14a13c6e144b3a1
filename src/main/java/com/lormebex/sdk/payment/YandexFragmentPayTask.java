/*
 * Sends a pay request to /p/pay.do for a YandexPaymentFragment, using the values captured in the
 * constructor, and passes the response, null included, to the fragment's handlePayResult. Unlike
 * DirectPayTask, it also sends an item name and a currency. It takes its request context and
 * payment id from the owner when the request runs.
 */
package com.lormebex.sdk.payment;

import android.content.Context;

import com.lormebex.sdk.BaseNetTask;
import com.lormebex.sdk.Constants;
import com.lormebex.sdk.GumpSDK;
import com.lormebex.sdk.net.api.ApiClient;
import com.lormebex.sdk.net.api.ApiResponse;

class YandexFragmentPayTask extends BaseNetTask {

    /**
     * The amount is taken as given to the constructor rather than read from a selected amount on
     * the owner.
     */
    private final float amount;
    private final String extraData;
    private final String payOrderId;
    private final String userId;
    private final String itemName;
    private final String currency;
    private final String productId;
    private final YandexPaymentFragment owner;

    YandexFragmentPayTask(YandexPaymentFragment owner, Context context, String payOrderId, String userId, float amount, String extraData, String itemName, String currency, String productId) {
        super(context);
        this.owner = owner;
        this.payOrderId = payOrderId;
        this.userId = userId;
        this.amount = amount;
        this.extraData = extraData;
        this.itemName = itemName;
        this.currency = currency;
        this.productId = productId;

    }

    @Override
    protected Object doInBackground(Object... params) {
        return requestPayment((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object o) {
        handlePayResponse((ApiResponse) o);
    }

    /**
     * The request context and the payment id are both read from the owner at this point, on the
     * background thread, and not when the task was built.
     */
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
                .param(Constants.Extras.EXTRA_DATA, extraData)
                .param(Constants.Extras.ITEM_NAME, itemName)
                .param(Constants.Extras.CURRENCY, currency)
                .param(Constants.Extras.PAYMENT_ID, owner.payment.id)
                .param(Constants.Extras.PRODUCT_ID, productId)
                .param(Constants.Extras.PLATFORM_ID, GumpSDK.platformId)
                .execute();

    }


    protected void handlePayResponse(ApiResponse resp) {
        // The extra data is passed on to echo back. The flag is false here, where DirectPayTask
        // passes true.
        owner.handlePayResult(owner.getActivity(), resp, extraData, false);
        // The base post-execute step always follows the owner's handling.
        super.onPostExecute(resp);
    }

}
