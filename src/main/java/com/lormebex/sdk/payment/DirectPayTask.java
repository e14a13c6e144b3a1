/*
 * Sends a direct pay request to /p/pay.do for a DefaultPayFragment and hands whatever comes back,
 * null included, to the fragment's handlePayResult. The request runs in doInBackground, and
 * onPostExecute routes the response to handleOrderResponse, which ends with the base post-execute
 * step. Unlike the order tasks, this task carries the extra data itself rather than reading it
 * from the owner.
 */
package com.lormebex.sdk.payment;

import android.content.Context;

import com.lormebex.sdk.BaseNetTask;
import com.lormebex.sdk.Constants;
import com.lormebex.sdk.GumpSDK;
import com.lormebex.sdk.bean.Payment;
import com.lormebex.sdk.net.api.ApiClient;
import com.lormebex.sdk.net.api.ApiResponse;

class DirectPayTask extends BaseNetTask {

    private final Context requestContext;

    private final String payOrderId;

    private final String userId;
    private final String productId;
    private final String extraData;

    private final Payment payment;
    private final DefaultPayFragment owner;

    /**
     * context goes to the base task, while requestContext is used for the request and for
     * handlePayResult.
     */
    DirectPayTask(DefaultPayFragment owner, Context context,Context requestContext, String payOrderId, String userId, String productId, String extraData, Payment payment) {
        super(context);
        this.owner = owner;
        this.requestContext = requestContext;
        this.payOrderId = payOrderId;
        this.userId = userId;
        this.productId = productId;
        this.extraData = extraData;
        this.payment = payment;

    }

    @Override
    protected Object doInBackground(Object... params) {
        return requestOrder((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object o) {
        handleOrderResponse((ApiResponse) o);
    }

    /**
     * Every value except the amount is fixed when the task is built; the amount is read from the
     * owner's selectedAmount when the request is assembled on the background thread.
     */
    protected ApiResponse requestOrder(Void... params) {
        return ApiClient
                .with(requestContext)
                .path("/p/pay.do")
                .param(Constants.Extras.APP_ID, GumpSDK.appId)
                .param(Constants.Extras.APP_KEY, GumpSDK.appKey)
                .param(Constants.Extras.SOURCE, "sdk")
                .param(Constants.Extras.PAY_ID, GumpSDK.payId)
                .param(Constants.Extras.PAY_ORDER_ID, payOrderId)
                .param(Constants.Extras.USER_ID, userId)
                .param(Constants.Extras.PRODUCT_ID, productId)
                .param(Constants.Extras.AMOUNT, owner.selectedAmount)
                .param(Constants.Extras.EXTRA_DATA, extraData)
                .param(Constants.Extras.PAYMENT_ID, payment.id)
                .param(Constants.Extras.PLATFORM_ID, GumpSDK.platformId)
                .execute();

    }


    protected void handleOrderResponse(ApiResponse resp) {
        // The extra data is passed on, the same value that is sent under EXTRA_DATA. This
        // task always passes true as the flag.
        owner.handlePayResult(requestContext, resp, extraData, true);
        // Runs only after the owner has handled the result, and it runs for every response.
        super.onPostExecute(resp);
    }


}
