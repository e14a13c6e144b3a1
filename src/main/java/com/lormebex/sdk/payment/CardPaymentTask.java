/*
 * Sends the billing payment to the pay endpoint and passes the response to the owning fragment's
 * handlePayResult. The request is built from the fragment's fields and static values on GumpSDK
 * when the task runs, so the latest amount choice is the one sent.
 */
package com.lormebex.sdk.payment;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.lormebex.sdk.BaseNetTask;
import com.lormebex.sdk.Constants;
import com.lormebex.sdk.GumpSDK;
import com.lormebex.sdk.net.api.ApiClient;
import com.lormebex.sdk.net.api.ApiResponse;

class CardPaymentTask extends BaseNetTask {
    final BillingFragment owner;
    /**
     * This is the activity given to startPayment; result handling uses it, while the base task
     * gets the context.
     */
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

    protected ApiResponse executePay(Void... params) {
        // AMOUNT carries the chosen item's integer Price rather than the float amount argument,
        // and STORE_PRODUCT_ID carries that item's store product id.
        return ApiClient
                .with(owner.getActivity())
                .path("/p/pay.do")
                .param(Constants.Extras.APP_ID, GumpSDK.appId)
                .param(Constants.Extras.APP_KEY, GumpSDK.appKey)
                .param(Constants.Extras.SOURCE, "sdk")
                .param(Constants.Extras.PAY_ID, GumpSDK.payId)
                .param(Constants.Extras.PRODUCT_ID, owner.productId)
                .param(Constants.Extras.ORDER_NO, owner.orderNo)
                .param(Constants.Extras.SERVICE_ID, owner.serviceId)
                .param(Constants.Extras.AMOUNT, owner.selectedAmount.price)
                .param(Constants.Extras.MERCHANT_ID, owner.merchantId)
                .param(Constants.Extras.PAYMENT_ID, owner.payment.id)
                .param(Constants.Extras.PLATFORM_ID, GumpSDK.platformId)
                .param(Constants.Extras.STORE_PRODUCT_ID, owner.selectedAmount.storeProductServiceId)
                .execute();
    }

    protected void handleResult(ApiResponse response) {
        // The fragment handles the result before the base class's onPostExecute runs.
        owner.handlePayResult(activity, response, owner.merchantId, true);
        super.onPostExecute(response);
    }
}
