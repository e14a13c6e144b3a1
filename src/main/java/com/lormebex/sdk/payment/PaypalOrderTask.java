/*
 * Background task that asks the order service to create a PayPal order and, on success, starts
 * checkout for it. doInBackground posts the product, amount and global SDK ids to
 * /v1/order/generate.do with payType paypal. onPostExecute passes the ApiResponse to
 * handleOrderResult, which stores the returned orderId on the fragment before calling
 * PaypalFragment.startCheckout.
 */
package com.lormebex.sdk.payment;

import android.content.Context;
import android.util.Log;

import com.lormebex.sdk.BaseNetTask;
import com.lormebex.sdk.Constants;
import com.lormebex.sdk.GumpSDK;
import com.lormebex.sdk.json.JsonObject;
import com.lormebex.sdk.net.api.ApiClient;
import com.lormebex.sdk.net.api.ApiResponse;

class PaypalOrderTask extends BaseNetTask {

    final PaypalFragment fragment;
    private final String productId;
    private final String extraInfo;
    private final float amount;
    private final String productName;
    private final String notifyUrl;

    PaypalOrderTask(PaypalFragment paypalFragment, Context context, String productId, String extraInfo, float amount,
            String productName, String notifyUrl) {
        super(context);
        this.fragment = paypalFragment;
        this.productId = productId;
        this.extraInfo = extraInfo;
        this.amount = amount;
        this.productName = productName;
        this.notifyUrl = notifyUrl;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return requestOrder((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleOrderResult((ApiResponse) result);
    }

    protected ApiResponse requestOrder(Void... params) {
        return ApiClient.with(this.fragment.getActivity()).path("/v1/order/generate.do")
                .param(Constants.Extras.APP_ID, GumpSDK.appId).param(Constants.Extras.APP_KEY, GumpSDK.appKey)
                .param(Constants.Extras.PRODUCT_ID, this.productId).param(Constants.Extras.EXTRA_INFO, this.extraInfo)
                .param("payType", "paypal").param(Constants.Extras.PAY_ID, GumpSDK.payId)
                .param(Constants.Extras.AMOUNT, this.amount).param(Constants.Extras.PRODUCT_NAME, this.productName)
                .param(Constants.Extras.PAYMENT_ID, this.fragment.payment.id)
                .param(Constants.Extras.NOTIFY_URL, this.notifyUrl)
                .param(Constants.Extras.PLATFORM_ID, GumpSDK.platformId).execute();
    }

    protected void handleOrderResult(ApiResponse resp) {
        // A null response, or any code other than 100000, starts no checkout and shows nothing
        // here; only the base post-execute step runs.
        if (resp != null) {
            Log.d("PaypalFragment", resp.getBody() + "");
            JsonObject json = (JsonObject) resp.getData();
            if (json != null && json.getInt("code") == 100000) {
                // The orderId is read from the nested data object of the reply and written to the
                // fragment before checkout is started with it.
                this.fragment.orderId = json.getJsonObject("data").getString("orderId");
                PaypalFragment.startCheckout(this.fragment, this.fragment.orderId, this.productId, this.amount);
            }
        }
        // Runs for every outcome, after any checkout has been started.
        super.onPostExecute(resp);
    }
}
