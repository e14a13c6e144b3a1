/*
 * Requests a payment through /p/pay.do for a YandexPayFragment and, when the server answers with a
 * URL, ends the fragment through YandexPayFragment.callFinishWithResult. The request runs in
 * doInBackground with the owner's activity as its context and selectedAmount as its amount.
 * onPostExecute routes the response to handlePayResponse.
 */
package com.lormebex.sdk.payment;

import android.content.Context;
import android.text.TextUtils;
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

class YandexPayTask extends BaseNetTask {


    private final String payOrderId;

    private final String userId;

    private final String productId;
    private final String extraData;


    private final Payment payment;
    private final YandexPayFragment owner;

    YandexPayTask(YandexPayFragment owner, Context context, String payOrderId, String userId, String productId, String extraData, Payment payment) {
        super(context);
        this.owner = owner;
        this.payOrderId = payOrderId;
        this.userId = userId;
        this.productId = productId;
        this.extraData = extraData;
        this.payment = payment;

    }

    @Override
    protected Object doInBackground(Object... params) {
        return requestPayment((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object o) {
        handlePayResponse((ApiResponse) o);
    }

    protected ApiResponse requestPayment(Void... params) {
        return ApiClient
                .with(owner.getActivity())
                .path("/p/pay.do")
                .param(Constants.Extras.APP_ID, GumpSDK.appId)
                .param(Constants.Extras.APP_KEY, GumpSDK.appKey)
                .param(Constants.Extras.SOURCE, "sdk")
                .param(Constants.Extras.PAY_ID, GumpSDK.payId)
                .param(Constants.Extras.PAY_ORDER_ID, payOrderId)
                .param(Constants.Extras.USER_ID, userId)
                .param(Constants.Extras.PRODUCT_ID, productId)
                .param(Constants.Extras.AMOUNT, owner.selectedAmount)
                .param(Constants.Extras.EXTRA_DATA, extraData)
                .param(Constants.Extras.PAYMENT_ID, payment.id)
                .param(Constants.Extras.PLATFORM_ID, GumpSDK.platformId)
                .execute();

    }


    /**
     * Success needs a non-null response, JSON code 100000 and a non-empty url; only then are the
     * sync order id, the response's extra data and the url passed to callFinishWithResult. A
     * non-null response that fails any of these checks shows the pay_error toast, while a null
     * response shows nothing.
     */
    protected void handlePayResponse(ApiResponse resp) {
        if (resp != null) {
            Log.d("YandexFragment result:", resp.getBody() + "");
            JsonObject json = (JsonObject) resp.getData();
            if (json != null && json.getInt("code") == 100000) {
                String url = json.getString("url");
                int syncOrderId = json.getInt(Constants.Extras.SYNC_ORDER_ID);

                if (!TextUtils.isEmpty(url)) {
                    // The extra data handed back comes from the response JSON, not from the
                    // extraData field sent in the request.
                    YandexPayFragment.callFinishWithResult(owner, syncOrderId, json.getString(Constants.Extras.EXTRA_DATA), url);
                    // Called before the early return so that the base post-execute step still runs
                    // exactly once on the success path.
                    super.onPostExecute(resp);
                    return;
                }
            }
            Toast.makeText(owner.getActivity(), ResourceUtil.getString(owner.getActivity(), "pay_error"), Toast.LENGTH_SHORT)
                    .show();
        }
        super.onPostExecute(resp);
    }


}
