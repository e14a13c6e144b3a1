package com.lormebex.sdk.payment;

import android.content.Context;

import com.lormebex.sdk.BaseNetTask;
import com.lormebex.sdk.Constants;
import com.lormebex.sdk.GumpSDK;
import com.lormebex.sdk.net.api.ApiClient;
import com.lormebex.sdk.net.api.ApiResponse;

/**
 * Task to handle card payment request.
 * 
 */
class SimplePayTask extends BaseNetTask {
    final SimplePayFragment owner;
    private final String productName;
    private final String extraInfo;
    private final float amount;
    private final String orderId;
    private final String cardNo;
    private final String notifyUrl;

    /**
     * Fields are stored one place over from their parameter names: productTitle becomes
     * productName, productName becomes extraInfo, extraInfo becomes orderId, and orderId becomes
     * cardNo. buildRequest sends the fields under their own names.
     */
    SimplePayTask(SimplePayFragment fragment, Context context, String productTitle, String productName, float amount, String extraInfo, String orderId, String notifyUrl) {
        super(context);
        this.owner = fragment;
        this.productName = productTitle;
        this.extraInfo = productName;
        this.amount = amount;
        this.orderId = extraInfo;
        this.cardNo = orderId;
        this.notifyUrl=notifyUrl;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return buildRequest((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleResult((ApiResponse) result);
    }

    /**
     * No CARD_NO is sent. cardNo goes out as CARD_PASSWORD, and the channel is read from
     * owner.payment at send time.
     */
    protected ApiResponse buildRequest(Void... params) {
        ApiClient api = ApiClient.with(owner.getActivity());

        return api.path("/p/pay.do")
                .param(Constants.Extras.APP_ID, GumpSDK.appId)
                .param(Constants.Extras.APP_KEY, GumpSDK.appKey)
                .param(Constants.Extras.SOURCE, "sdk")
                .param(Constants.Extras.PAY_ID, GumpSDK.payId)

                .param(Constants.Extras.PRODUCT_NAME, productName)
                .param(Constants.Extras.PRODUCT_ID, extraInfo)
                .param(Constants.Extras.AMOUNT, amount)
                .param(Constants.Extras.ORDER_ID, orderId)
                .param(Constants.Extras.CARD_PASSWORD, cardNo)
                .param(Constants.Extras.PAY_CHANNEL, owner.payment.id)
                .param(Constants.Extras.NOTIFY_URL,notifyUrl)
                .param(Constants.Extras.PLATFORM_ID, GumpSDK.platformId)
                .execute();
    }

    /**
     * The stored orderId field is passed on. The last argument is false here, while the order
     * tasks pass true.
     */
    protected void handleResult(ApiResponse result) {
        owner.handlePayResult(owner.getActivity(),result, orderId, false);
        super.onPostExecute(result);
    }
}
