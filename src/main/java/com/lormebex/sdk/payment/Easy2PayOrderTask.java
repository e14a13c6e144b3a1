/*
 * Generates a backend order for the Easy2Pay channel and, when it succeeds, starts the purchase on
 * the owning Easy2PayFragment's client. The request runs in doInBackground, and the response goes
 * through onPostExecute to handleOrderResponse, which ends with the base post-execute step. The
 * amount and txId are read from the owner when the request is built, so onPaymentPrepared must
 * have stored the txId first.
 */
package com.lormebex.sdk.payment;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.lormebex.sdk.BaseNetTask;
import com.lormebex.sdk.Constants;
import com.lormebex.sdk.GumpSDK;
import com.lormebex.sdk.bean.Payment;
import com.lormebex.sdk.json.JsonObject;
import com.lormebex.sdk.net.api.ApiClient;
import com.lormebex.sdk.net.api.ApiResponse;
import com.lormebex.sdk.util.ResourceUtil;

class Easy2PayOrderTask extends BaseNetTask {

    private final Context requestContext;
    private final String productId;

    private final String payOrderId;

    private final String userId;

    private final Payment payment;
    private final Easy2PayFragment owner;

    Easy2PayOrderTask(Easy2PayFragment owner, Context context, Context requestContext, String payOrderId, String userId, String productId, Payment payment) {
        super(context);
        this.owner = owner;
        this.requestContext = requestContext;
        this.payOrderId = payOrderId;
        this.userId = userId;
        this.productId = productId;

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
     * Uses the same order endpoint as the Coda task; the payType value "easy2pay" tells the two
     * requests apart.
     */
    protected ApiResponse requestOrder(Void... params) {
        return ApiClient
                .with(requestContext)
                .path("/v1/order/generate.do")
                .param(Constants.Extras.APP_ID, GumpSDK.appId)
                .param(Constants.Extras.APP_KEY, GumpSDK.appKey)
                .param(Constants.Extras.PAY_ID, GumpSDK.payId)
                .param(Constants.Extras.PAY_ORDER_ID, payOrderId)
                .param(Constants.Extras.USER_ID, userId)
                .param("payType", "easy2pay")
                .param(Constants.Extras.PRODUCT_ID, productId)
                .param(Constants.Extras.AMOUNT, owner.selectedAmount)
                .param(Constants.Extras.EXTRA_DATA, owner.txId)
                .param(Constants.Extras.PAYMENT_ID, payment.id)
                .param(Constants.Extras.PLATFORM_ID, GumpSDK.platformId)
                .execute();

    }


    /**
     * A non-null response with code 100000 starts the purchase. A non-null response with any other
     * code, or with no JSON data, does nothing more here. Only a null response shows the pay_error
     * toast.
     */
    protected void handleOrderResponse(ApiResponse resp) {
        if (resp != null) {
            Log.d("Easy2PayFragment", resp.getBody() + "");
            JsonObject json = (JsonObject) resp.getData();
            if (json != null && json.getInt("code") == 100000) {
                String orderId = json.getJsonObject("data")
                        .getString(Constants.Extras.ORDER_ID);


                // Gets the server's order id, with the SDK pay id and the owner's selected amount
                // each turned into text by string concatenation.
                owner.easy2Pay.purchase(orderId, GumpSDK.payId + "", owner.selectedAmount + "");

            }
        } else {
            Toast.makeText(requestContext, ResourceUtil.getString(requestContext, "pay_error"), Toast.LENGTH_SHORT)
                    .show();
        }
        super.onPostExecute(resp);
    }

}
