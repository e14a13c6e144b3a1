/*
 * Sends one pay order for the channel the user picked on MycardWalletFragment's amount screen,
 * then hands the server's reply back to that fragment. The fragment builds the task from its
 * prepared bundle. doInBackground builds and runs the request, and onPostExecute casts the result
 * back to ApiResponse for handleResult. The amount is not a constructor value: it is taken from
 * the owner's selectedAmount when the request is built, so that field must be settled before the
 * task is executed.
 */
package com.lormebex.sdk.payment;

import android.content.Context;

import com.lormebex.sdk.BaseNetTask;
import com.lormebex.sdk.Constants;
import com.lormebex.sdk.GumpSDK;
import com.lormebex.sdk.bean.Payment;
import com.lormebex.sdk.net.api.ApiClient;
import com.lormebex.sdk.net.api.ApiResponse;

/**
 * Places the order for a channel picked in MycardWalletFragment and passes the reply, null
 * included, to the fragment's handlePayResult.
 */
class MycardOrderTask extends BaseNetTask {
    final MycardWalletFragment owner;
    private final String productName;
    private final String productId;
    private final String notifyUrl;
    private final String orderId;
    private final Payment payment;
    private final Context requestContext;

    /**
     * context goes to the base task; requestContext is kept for the API client and for result
     * handling.
     */
    MycardOrderTask(MycardWalletFragment fragment, Context context,Context requestContext, String productName, String productId, String notifyUrl, String orderId, Payment payment) {
        super(context);
        this.owner = fragment;
        this.requestContext=requestContext;
        this.productName = productName;
        this.productId = productId;
        this.notifyUrl = notifyUrl;
        this.orderId = orderId;
        this.payment = payment;
    }

    @Override
    protected Object doInBackground(Object... params) {
        // buildRequest never reads its params; the cast only fits its Void... signature.
        return buildRequest((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleResult((ApiResponse) result);
    }

    protected ApiResponse buildRequest(Void... params) {
        // The request uses requestContext, the same context that is later handed to
        // handlePayResult.
        ApiClient api = ApiClient.with(requestContext);

        // The amount sent is whatever owner.selectedAmount holds at this moment. The pay channel
        // is the id of the Payment the user chose on the wallet screen.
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
        // A null reply is passed on unchanged, so handlePayResult must cope with a failed request.
        // This task passes true as the last flag, where SimplePayTask passes false.
        owner.handlePayResult(requestContext,result, orderId, true);
        // The base task's post-execute step runs only after the fragment has handled the reply.
        super.onPostExecute(result);
    }
}
