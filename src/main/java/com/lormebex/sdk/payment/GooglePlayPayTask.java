/*
 * Sends a completed purchase to the server for confirmation and ends the payment activity with the
 * outcome. requestPurchase posts the app id, the channel id and two values taken from the purchase
 * object. handlePurchaseResponse then sets RESULT_OK with code 100000 when the reply confirms the
 * purchase, or RESULT_CANCELED otherwise, before finishing the activity. The fragment's order id
 * and txId are returned in both cases.
 */
package com.lormebex.sdk.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lormebex.sdk.BaseNetTask;
import com.lormebex.sdk.GumpSDK;
import com.lormebex.sdk.json.JsonObject;
import com.lormebex.sdk.net.api.ApiClient;
import com.lormebex.sdk.net.api.ApiResponse;

class GooglePlayPayTask extends BaseNetTask {

    final GooglePayFragment fragment;
    private final com.a.a.a.a.m purchase;

    GooglePlayPayTask(GooglePayFragment fragment,
                      Context context, com.a.a.a.a.m purchase) {
        super(context);
        this.fragment = fragment;
        this.purchase = purchase;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return requestPurchase();
    }

    @Override
    protected void onPostExecute(Object response) {
        handlePurchaseResponse((ApiResponse) response);
    }

    protected ApiResponse requestPurchase(Void... params) {
        return ApiClient
                .with(fragment.getActivity())
                .path("/v1/pay/gp.do")
                .param("appId", GumpSDK.appId)
                .param("channelId", GumpSDK.platformId)
                .param("purchase",
                        purchase.d())
                .param("sig", purchase.e())
                .execute();

    }

    protected void handlePurchaseResponse(ApiResponse response) {
        Intent intent = new Intent();
        intent.putExtra("orderId", fragment.orderId);
        // The fragment's txId travels back under the "extraInfo" key.
        intent.putExtra("extraInfo", fragment.txId);
        if (isPurchaseConfirmed(response)) {
            intent.putExtra("code", 100000);
            intent.putExtra("msg", "");
            fragment.getActivity().setResult(Activity.RESULT_OK, intent);
        } else {
            // A cancelled result carries only the order id and extraInfo, with no code or msg
            // extras.
            fragment.getActivity().setResult(Activity.RESULT_CANCELED, intent);
        }
        fragment.getActivity().finish();
        // The parent's onPostExecute runs only after the result is set and finish() has been
        // called.
        super.onPostExecute(response);
    }

    /**
     * Confirmation needs a non-null reply whose data is a JsonObject with code 100000. A null
     * reply, non-JSON data or any other code, such as 100001, counts as unconfirmed and leads to
     * RESULT_CANCELED.
     */
    private static boolean isPurchaseConfirmed(ApiResponse response) {
        if (response == null) {
            return false;
        }
        Object data = response.getData();
        return data instanceof JsonObject && ((JsonObject) data).getInt("code") == 100000;
    }

}
