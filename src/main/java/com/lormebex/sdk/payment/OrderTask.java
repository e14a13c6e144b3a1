/*
 * Network task that asks the server to create an order for the chosen product, then passes the
 * returned order id to GooglePayFragment.launchPurchase. doInBackground and onPostExecute only
 * forward to requestOrder and handleOrderResponse.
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

class OrderTask extends BaseNetTask {
    OrderTask(GooglePayFragment fragment, Context context,
            String productId, String txId, float price,
            String ptxId, String userId) {
        super(context);
        outer = fragment;
        this.productId = productId;
        this.txId = txId;
        this.price = price;
        this.ptxId = ptxId;
        this.userId = userId;
    }

     private final float price;
     private final String ptxId;
     private final String productId;
     private final String txId;
     private final String userId;
     final GooglePayFragment outer;

     protected Object doInBackground(Object[] params) {
        return this.requestOrder(((Void[])params));
     }

     protected void onPostExecute(Object result) {
        this.handleOrderResponse(((ApiResponse)result));
     }

     protected ApiResponse requestOrder(Void... params) {
        // Sends the product, both transaction ids, the user, the payment id and the price as
        // amount, together with the app, pay and platform ids and the app key held statically on
        // GumpSDK; payType is always gp here.
        return ApiClient.with(this.outer.getActivity()).path("/v1/order/generate.do").param(Constants.Extras.APP_ID, GumpSDK.appId).param(Constants.Extras.APP_KEY, GumpSDK.appKey).param(
                Constants.Extras.PRODUCT_ID, this.productId).param(Constants.Extras.TX_ID, this.txId).param("payType", "gp").param(Constants.Extras.PAY_ID,
                GumpSDK.payId).param(Constants.Extras.AMOUNT, this.price).param(Constants.Extras.PTX_ID, this.ptxId).param(Constants.Extras.USER_ID, this.userId).param(Constants.Extras.PAYMENT_ID,
                this.outer.payment.id).param(Constants.Extras.PLATFORM_ID, GumpSDK.platformId).execute();
     }

     protected void handleOrderResponse(ApiResponse resp) {
        if(resp != null) {
           Log.d("PaypalFragment", resp.getBody() + "");
           JsonObject json = (JsonObject)resp.getData();
           // Only a non-null response whose data is a JsonObject with code 100000 leads to a
           // purchase; any other code, or a null response, starts nothing, and there is no retry.
           if(json != null && json.getInt("code") == 100000) {
              this.outer.orderId = json.getJsonObject("data").getString("orderId");
              this.outer.launchPurchase(this.outer.orderId, this.productId);
           }
        }

        // super.onPostExecute runs in every case, including a null response, after any
        // launchPurchase call.
        super.onPostExecute(resp);
     }
}
