/*
 * Background task that sends a wallet payment to /p/pay.do and returns the response to
 * RixtyPayFragment. doInBackground builds the request from the captured values. onPostExecute
 * passes the ApiResponse to handleResult, which hands it to the fragment and then runs the base
 * step.
 */
package com.lormebex.sdk.payment;

import android.content.Context;

import com.lormebex.sdk.BaseNetTask;
import com.lormebex.sdk.Constants;
import com.lormebex.sdk.GumpSDK;
import com.lormebex.sdk.bean.Payment;
import com.lormebex.sdk.net.api.ApiClient;
import com.lormebex.sdk.net.api.ApiResponse;

class RixtyPayTask extends BaseNetTask {

    final RixtyPayFragment fragment;
    private final String productName;
    private final String notifyUrl;
    private final String productId;
    private final String extraInfo;
    private final Payment payment;
    /**
     * Context given to handlePayResult; it can differ from the one passed to the base task.
     */
    private final Context resultContext;

    RixtyPayTask(RixtyPayFragment rixtyPayFragment, Context context, String productName, String notifyUrl,
            String productId, String extraInfo, Payment payment, Context resultContext) {
        super(context);
        this.fragment = rixtyPayFragment;
        this.productName = productName;
        this.notifyUrl = notifyUrl;
        this.productId = productId;
        this.extraInfo = extraInfo;
        this.payment = payment;
        this.resultContext = resultContext;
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
        return ApiClient.with(this.fragment.getActivity()).path("/p/pay.do").param(Constants.Extras.APP_ID, GumpSDK.appId)
                .param(Constants.Extras.APP_KEY, GumpSDK.appKey).param(Constants.Extras.SOURCE, "sdk")
                .param(Constants.Extras.PAY_ID, GumpSDK.payId).param(Constants.Extras.PRODUCT_NAME, this.productName)
                .param(Constants.Extras.NOTIFY_URL, this.notifyUrl).param(Constants.Extras.PRODUCT_ID, this.productId)
                .param(Constants.Extras.AMOUNT, this.fragment.selectedAmount)
                .param(Constants.Extras.EXTRA_INFO, this.extraInfo)
                .param(Constants.Extras.PAYMENT_ID, this.payment.id)
                .param(Constants.Extras.PLATFORM_ID, GumpSDK.platformId).execute();
    }

    protected void handleResult(ApiResponse resp) {
        // Unlike the card tasks, this passes true as the last argument and uses the captured
        // result context.
        this.fragment.handlePayResult(this.resultContext, resp, this.extraInfo, true);
        super.onPostExecute(resp);
    }
}
