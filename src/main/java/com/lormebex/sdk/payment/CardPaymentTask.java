package com.lormebex.sdk.payment;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.lormebex.sdk.BaseNetTask;
import com.lormebex.sdk.Constants;
import com.lormebex.sdk.GumpSDK;
import com.lormebex.sdk.net.api.ApiClient;
import com.lormebex.sdk.net.api.ApiResponse;

/**
 * Sends the billing pay request with the amount and store product the user selected.
 */
class CardPaymentTask extends BaseNetTask {
    final BillingFragment owner;
    private final FragmentActivity activity;

    CardPaymentTask(BillingFragment owner, Context context, FragmentActivity activity) {
        super(context);
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return executePay((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleResult((ApiResponse) result);
    }

    /**
     * Fields are read from the owner when this runs, so it sends whatever is selected at that
     * moment. selectedAmount is non-null only after an amount list has loaded.
     */
    protected ApiResponse executePay(Void... params) {
        return ApiClient
                .with(owner.getActivity())
                .path("/p/pay.do")
                .param(Constants.Extras.appId, GumpSDK.appId)
                .param(Constants.Extras.appKey, GumpSDK.appKey)
                .param(Constants.Extras.source, "sdk")
                .param(Constants.Extras.payId, GumpSDK.payId)
                .param(Constants.Extras.productId, owner.productId)
                .param(Constants.Extras.orderNo, owner.orderNo)
                .param(Constants.Extras.serviceId, owner.serviceId)
                .param(Constants.Extras.amount, owner.selectedAmount.price)
                .param(Constants.Extras.merchantId, owner.merchantId)
                .param(Constants.Extras.paymentId, owner.payment.id)
                .param(Constants.Extras.platformId, GumpSDK.platformId)
                .param(Constants.Extras.storeProductId, owner.selectedAmount.storeProductServiceId)
                .send();
    }

    /**
     * Result handling uses the activity passed at start; the owner handles the response before the
     * base onPostExecute runs.
     */
    protected void handleResult(ApiResponse response) {
        owner.handlePayResult(activity, response, owner.merchantId, true);
        super.onPostExecute(response);
    }
}
