/*
 * Submits a card number and password for one card channel and acts on the server's reply.
 * MycardFragment creates the task with the channel id, and buildRequest reads the order values and
 * the two card inputs from that fragment when the request is built. handleResult has three
 * outcomes. A null response, null data or any code other than 100000 shows a pay_error toast. A
 * success with no url finishes the activity with RESULT_OK and the reply's values. A success with
 * a url passes it to the fragment's returnResult.
 */
package com.lormebex.sdk.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.lormebex.sdk.BaseNetTask;
import com.lormebex.sdk.Constants;
import com.lormebex.sdk.GumpSDK;
import com.lormebex.sdk.json.JsonObject;
import com.lormebex.sdk.net.api.ApiClient;
import com.lormebex.sdk.net.api.ApiResponse;
import com.lormebex.sdk.util.ResourceUtil;

/**
 * Task to handle card payment request.
 * 
 */
class MycardPayTask extends BaseNetTask {
    final MycardFragment parent;
    /**
     * This is the channel sent as PAY_CHANNEL; handleResult uses the channel named in the reply
     * instead.
     */
    private final int channelId;

    MycardPayTask(MycardFragment fragment, Context ctx, int channelId) {
        super(ctx);
        this.parent = fragment;
        this.channelId = channelId;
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
        // The client is bound to the fragment's activity, so the fragment must still be attached
        // when the request is built.
        ApiClient api = ApiClient.with(parent.getActivity());

        // The card number and password are the current text of the fragment's inputs, so whatever
        // the fields hold at send time is what goes out.
        return api.path("/p/pay.do")
                .param(Constants.Extras.APP_ID, GumpSDK.appId)
                .param(Constants.Extras.APP_KEY, GumpSDK.appKey)
                .param(Constants.Extras.SOURCE, "sdk")
                .param(Constants.Extras.PAY_ID, GumpSDK.payId)

                .param(Constants.Extras.PRODUCT_NAME, parent.orderNo)
                .param(Constants.Extras.PRODUCT_ID, parent.productId)
                .param(Constants.Extras.NOTIFY_URL, parent.merchantId)

                .param(Constants.Extras.AMOUNT, parent.amount)
                .param(Constants.Extras.ORDER_ID, parent.serviceId)

                .param(Constants.Extras.CARD_NO, parent.cardNoInput.getText().toString())
                .param(Constants.Extras.CARD_PASSWORD, parent.cardPwdInput.getText().toString())

                .param(Constants.Extras.PAY_CHANNEL, channelId)
                .param(Constants.Extras.PLATFORM_ID, GumpSDK.platformId)
                .execute();
    }

    protected void handleResult(ApiResponse result) {
        if (result != null) {
            // String concatenation turns a missing body into the text "null", so the log call
            // never gets a null message.
            Log.d("MycardFragment result:" ,result.getBody() + "");
            JsonObject root = (JsonObject) result.getData();

            if (root != null) {
                // Only this code leads to either success path; every other code falls through to
                // the pay_error toast.
                if (root.getInt("code") == 100000) {
                    final String url = root.getString("url");
                    // This local shadows the channelId field, so the extras and returnResult get
                    // the channel the server replied with, not the one that was sent.
                    final int channelId = root.getInt(Constants.Extras.CHANNEL_ID);
                    // TextUtils.isEmpty treats a null url and an empty url alike. Either one makes
                    // the payment end here with a result.
                    if (TextUtils.isEmpty(url)) {
                        Intent response = new Intent();
                        response.putExtra(Constants.Extras.CODE, root.getInt(Constants.Extras.CODE));
                        response.putExtra(Constants.Extras.MSG, root.getString(Constants.Extras.MSG));
                        response.putExtra(Constants.Extras.CHANNEL, channelId);
                        response.putExtra(Constants.Extras.ORDER_ID,
                                root.getString(Constants.Extras.ORDER_ID));
                        // The reply's code and msg are copied as they are, and the payment
                        // activity is finished with RESULT_OK.
                        parent.getActivity().setResult(Activity.RESULT_OK, response);
                        parent.getActivity().finish();
                    } else {
                        // Example: a success reply with orderId "A1" and a url gives
                        // returnResult(replyChannel, "A1", url), and the activity stays open.
                        parent.returnResult(channelId, root.getString(Constants.Extras.ORDER_ID),url);
                    }
                } else {
                    // No failure path sets a result or finishes the activity; each shows only the
                    // same short toast.
                    Toast.makeText(parent.getActivity(),
                            ResourceUtil.getString(parent.getActivity(),
                                    "pay_error"), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(parent.getActivity(),
                        ResourceUtil.getString(parent.getActivity(),
                                "pay_error"), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(parent.getActivity(),
                    ResourceUtil.getString(parent.getActivity(),
                            "pay_error"), Toast.LENGTH_SHORT).show();
        }

        // This runs last on every path, even after the activity may already have been finished.
        super.onPostExecute(result);
    }
}
