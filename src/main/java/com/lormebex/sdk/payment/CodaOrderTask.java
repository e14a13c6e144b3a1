/*
 * Asks the backend to generate an order for the Coda channel and, once an order id comes back,
 * starts the Coda SDK checkout with it. The request runs in doInBackground, and onPostExecute
 * hands the response to handleOrderResponse, which ends with the base post-execute step. The
 * amount, txId, merchant key and service codes are all read from the owning CodaPaymentFragment,
 * so onPaymentPrepared must set them before this task runs.
 */
package com.lormebex.sdk.payment;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.zensara.sdk.CodaSDK;
import com.zensara.sdk.model.ItemInfo;
import com.zensara.sdk.model.PayInfo;
import com.lormebex.sdk.BaseNetTask;
import com.lormebex.sdk.Constants;
import com.lormebex.sdk.GumpSDK;
import com.lormebex.sdk.bean.Payment;
import com.lormebex.sdk.json.JsonObject;
import com.lormebex.sdk.net.api.ApiClient;
import com.lormebex.sdk.net.api.ApiResponse;
import com.lormebex.sdk.util.ResourceUtil;

import java.util.ArrayList;

class CodaOrderTask extends BaseNetTask {

    private final Context requestContext;
    private final String productId;

    private final String payOrderId;

    private final String userId;

    private final Payment payment;
    private final CodaPaymentFragment owner;

    CodaOrderTask(CodaPaymentFragment owner, Context context, Context requestContext, String payOrderId, String userId, String productId, Payment payment) {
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
     * EXTRA_DATA is the owner's txId read at request time. The fixed payType tells the server
     * which channel this is.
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
                .param(Constants.Extras.PRODUCT_ID, productId)
                .param(Constants.Extras.AMOUNT, owner.selectedAmount)
                .param(Constants.Extras.EXTRA_DATA, owner.txId)
                .param("payType", "coda")
                .param(Constants.Extras.PAYMENT_ID, payment.id)
                .param(Constants.Extras.PLATFORM_ID, GumpSDK.platformId)
                .execute();

    }


    /**
     * Success needs a non-null response whose data is a JsonObject with code 100000; the order id
     * is then read from its nested data object. A null response, missing data or any other code
     * shows the pay_error toast instead.
     */
    protected void handleOrderResponse(ApiResponse resp) {
        if (resp != null) {
            Log.d("CodaFragment", "result:" + resp.getBody());

            JsonObject json = (JsonObject) resp.getData();

            if (json != null && json.getInt("code") == 100000) {
                String orderId = json.getJsonObject("data")
                        .getString(Constants.Extras.ORDER_ID);
                // The class passed here is CodaPaymentFragment, which implements
                // PaymentResultHandler through its handleResult and handleClose methods.
                CodaSDK codaSDK = CodaSDK.getInstance(owner.getActivity(), CodaPaymentFragment.class);
                ArrayList<ItemInfo> list = new ArrayList<ItemInfo>();
                // A single item is sent, using the product id as both its id and name, and the
                // owner's current selected amount.
                list.add(new ItemInfo(productId, productId, owner.selectedAmount, (short) 0));
                // The merchant key and both service codes were chosen in onPaymentPrepared from
                // the payment id; if the id matched neither branch, they keep their earlier
                // values, which are null and 0 on a new fragment.
                codaSDK.pay(new PayInfo(owner.currentMerchantId, orderId, owner.primaryServiceCode, owner.secondaryServiceCode, "Production", list));


            } else {
                Toast.makeText(requestContext, ResourceUtil.getString(requestContext, "pay_error"), Toast.LENGTH_SHORT)
                        .show();
            }
        } else {
            Toast.makeText(requestContext, ResourceUtil.getString(requestContext, "pay_error"), Toast.LENGTH_SHORT)
                    .show();
        }
        // Placed after both branches so the base post-execute step runs for every response, null
        // included.
        super.onPostExecute(resp);
    }

}
