/*
 * Places the order for a channel chosen on NganFragment and returns the reply to that fragment. It
 * sends the same /p/pay.do fields as MycardOrderTask, with the amount taken from the owner's
 * selectedAmount when the request is built. Two contexts are kept. The one given to the base task
 * is the activity, and requestContext is used only when the reply is handed to handlePayResult.
 * The request itself is bound to the owner's current activity.
 */
package com.lormebex.sdk.payment;

import android.content.Context;

import com.lormebex.sdk.BaseNetTask;
import com.lormebex.sdk.Constants;
import com.lormebex.sdk.GumpSDK;
import com.lormebex.sdk.bean.Payment;
import com.lormebex.sdk.net.api.ApiClient;
import com.lormebex.sdk.net.api.ApiResponse;

class NganOrderTask extends BaseNetTask {
    final NganFragment owner;
    private final String productName;
    private final String productId;
    private final String notifyUrl;
    private final String orderId;
    private final Payment payment;
    /**
     * This context is handed back with the reply and is not used to build the request.
     */
    private final Context requestContext;

    NganOrderTask(NganFragment fragment, Context context, String productName, String productId, String notifyUrl, String orderId, Payment payment, Context requestContext) {
        super(context);
        this.owner = fragment;
        this.productName = productName;
        this.productId = productId;
        this.notifyUrl = notifyUrl;
        this.orderId = orderId;
        this.payment = payment;
        this.requestContext = requestContext;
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
        // Unlike MycardOrderTask, the client uses owner.getActivity(), so the fragment must be
        // attached when this runs.
        ApiClient api = ApiClient.with(owner.getActivity());

        // Apart from the amount and the chosen Payment's id, every value comes from the
        // constructor or from GumpSDK's static fields.
        return api.path("/p/pay.do")
                .param(Constants.Extras.APP_ID, GumpSDK.appId)
                .param(Constants.Extras.APP_KEY, GumpSDK.appKey)
                .param(Constants.Extras.SOURCE, "sdk")
                .param(Constants.Extras.PAY_ID, GumpSDK.payId)

                .param(Constants.Extras.PRODUCT_NAME, productName)
                .param(Constants.Extras.PRODUCT_ID, productId)
                .param(Constants.Extras.NOTIFY_URL, notifyUrl)

                .param(Constants.Extras.AMOUNT, owner.selectedAmount)
                .param(Constants.Extras.ORDER_ID, orderId)

                .param(Constants.Extras.PAY_CHANNEL, payment.id)
                .param(Constants.Extras.PLATFORM_ID, GumpSDK.platformId)
                .execute();
    }

    protected void handleResult(ApiResponse result) {
        // A null reply is passed on unchanged, and handlePayResult decides what it means.
        owner.handlePayResult(requestContext, result, orderId, true);
        super.onPostExecute(result);
    }
}
