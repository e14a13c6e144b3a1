/*
 * Background task that creates an order for a Upay payment and, when the server accepts it, starts
 * the Upay purchase. doInBackground posts the product details, the payment id and the global SDK
 * ids to /v1/order/generate.do with payType upay. onPostExecute passes the ApiResponse to
 * handleResult. That method either calls startUpayPayment with the returned order id or shows the
 * pay_error message.
 */
package com.lormebex.sdk.payment;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.lormebex.sdk.BaseNetTask;
import com.lormebex.sdk.Constants;
import com.lormebex.sdk.GumpSDK;
import com.lormebex.sdk.json.JsonObject;
import com.lormebex.sdk.net.api.ApiClient;
import com.lormebex.sdk.net.api.ApiResponse;
import com.lormebex.sdk.util.ResourceUtil;

class UpayOrderTask extends BaseNetTask {

    final UpayFragment fragment;
    private final String productName;
    private final String notifyUrl;
    private final String productId;
    private final String extraInfo;

    UpayOrderTask(UpayFragment upayFragment, Context context, String productName, String notifyUrl, String productId,
            String extraInfo) {
        super(context);
        this.fragment = upayFragment;
        this.productName = productName;
        this.notifyUrl = notifyUrl;
        this.productId = productId;
        this.extraInfo = extraInfo;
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
        return ApiClient.with(this.fragment.getActivity()).path("/v1/order/generate.do")
                .param(Constants.Extras.APP_ID, GumpSDK.appId).param(Constants.Extras.APP_KEY, GumpSDK.appKey)
                .param(Constants.Extras.PAY_ID, GumpSDK.payId).param(Constants.Extras.PRODUCT_NAME, this.productName)
                .param(Constants.Extras.NOTIFY_URL, this.notifyUrl).param("payType", "upay")
                .param(Constants.Extras.PRODUCT_ID, this.productId).param(Constants.Extras.AMOUNT, 0)
                .param(Constants.Extras.EXTRA_INFO, this.extraInfo)
                .param(Constants.Extras.PAYMENT_ID, this.fragment.payment.id)
                .param(Constants.Extras.PLATFORM_ID, GumpSDK.platformId).execute();
    }

    protected void handleResult(ApiResponse resp) {
        if (resp != null) {
            Log.d("UPayFragment", resp.getBody() + "");
            JsonObject json = (JsonObject) resp.getData();
            // Success needs a non-null parsed body whose code is 100000. The order id is then read
            // from the nested data object using the ORDER_ID key.
            if (json != null && json.getInt("code") == 100000) {
                this.fragment.startUpayPayment(json.getJsonObject("data").getString(Constants.Extras.ORDER_ID), this.extraInfo);
            } else {
                Toast.makeText(this.fragment.getActivity(),
                        ResourceUtil.getString(this.fragment.getActivity(), "pay_error"), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this.fragment.getActivity(),
                    ResourceUtil.getString(this.fragment.getActivity(), "pay_error"), Toast.LENGTH_SHORT).show();
        }
        // Called on every branch, after the toast or after the Upay payment has been started.
        super.onPostExecute(resp);
    }
}
