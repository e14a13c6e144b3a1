/*
 * Coda payment screen. When the user confirms an amount, onPaymentPrepared stores the caller's
 * txId, picks the merchant key and service codes for the chosen payment id, and starts a
 * CodaOrderTask. That task reads these fields back and launches the Coda checkout. The SDK's
 * result and close callbacks both end in showResult, which returns the order to the calling
 * activity on success and shows an error toast otherwise.
 */
package com.lormebex.sdk.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.zensara.sdk.interfaces.PaymentResultHandler;
import com.zensara.sdk.model.PayResult;
import com.lormebex.sdk.Constants;
import com.lormebex.sdk.bean.Payment;
import com.lormebex.sdk.payment.ui.WalletAmountChoiceFragment;
import com.lormebex.sdk.util.ResourceUtil;

public class CodaPaymentFragment extends WalletAmountChoiceFragment implements PaymentResultHandler {


    private final String environment = "Production";

    private final String primaryMerchantKey = "YOUR_CODA_API_KEY_1";
    private final short primaryPriceCode = 608;
    private final short primaryServiceId = 702;

    private final String secondaryMerchantKey = "YOUR_CODA_API_KEY_2";
    private final short secondaryPriceCode = 608;
    private final short secondaryServiceId = 702;


    /**
     * These three are set in onPaymentPrepared and read by CodaOrderTask when it builds the
     * PayInfo, so they must be assigned before that task's post-execute step runs.
     */
    String currentMerchantId;
    short primaryServiceCode;
    short secondaryServiceCode;
    //user extra
    String txId;

    @Override
    protected void onPaymentPrepared(Context context, Payment payment, Bundle extraBundle) {
        reportPaySubmit(payment.id + "");
        extraBundle.getFloat(Constants.Extras.AMOUNT);
        String productId = extraBundle.getString(Constants.Extras.PRODUCT_ID);
        // Kept so the task can send it as the order's extra data and showResult can put it back in
        // the result intent.
        txId = extraBundle.getString(Constants.Extras.EXTRA_DATA);
        String payOrderId = extraBundle.getString(Constants.Extras.PAY_ORDER_ID);
        String userId = extraBundle.getString(Constants.Extras.USER_ID);

        // each Coda channel has its own key and codes
        if (payment.id == 1020000) {
            currentMerchantId = primaryMerchantKey;
            primaryServiceCode = primaryServiceId;
            secondaryServiceCode = primaryServiceId;
        } else if (payment.id == 1019000) {
            currentMerchantId = secondaryMerchantKey;
            primaryServiceCode = secondaryPriceCode;
            secondaryServiceCode = secondaryPriceCode;
        }


        // The same context serves as both the base task context and the request context.
        new CodaOrderTask(this, context, context, payOrderId, userId, productId, payment)
                .executeIfConnected();
    }


    @Override
    public void handleClose(PayResult payResult) {
        Log.d("CodaFragment", "handle close," + payResult.getResultDesc());
        showResult(payResult);
    }

    @Override
    public void handleResult(PayResult payResult) {
        Log.d("CodaFragment", "handle Result," + payResult.getResultDesc());
        showResult(payResult);
    }

    /**
     * A result code of 0 is the only success case: the description, order id and txId go back
     * under code 100000 with RESULT_OK, and the activity finishes. Any other code leaves the
     * screen open and shows a toast, but only while the fragment still has an activity.
     */
    private void showResult(PayResult payResult) {


        if (payResult.getResultCode() == 0) {
            Intent data = new Intent();
            data.putExtra(Constants.Extras.RESULT_CODE, 100000);
            data.putExtra(Constants.Extras.RESULT_MESSAGE, payResult.getResultDesc());
            data.putExtra(Constants.Extras.ORDER_ID, payResult.getOrderId());
            data.putExtra(Constants.Extras.EXTRA_DATA, txId);
            getActivity().setResult(Activity.RESULT_OK, data);
            getActivity().finish();
        } else if (getActivity() != null) {
            Toast.makeText(getActivity(), ResourceUtil.getString(getActivity(), "pay_error"), Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
