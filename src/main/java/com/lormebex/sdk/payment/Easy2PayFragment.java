/*
 * Easy2Pay payment screen. It creates the Easy2Pay client once the activity is ready, starts an
 * Easy2PayOrderTask when the user confirms an amount, and turns the client's listener callbacks
 * into dialogs and logs. Each error, event and purchase callback is wrapped in a Runnable and
 * posted to mainHandler, which is bound to the looper of the thread that built the fragment. The
 * client is also told about pause and resume, so it follows the fragment's lifecycle.
 */
package com.lormebex.sdk.payment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.android.easy2pay.Easy2Pay;
import com.android.easy2pay.Easy2PayListener;
import com.lormebex.sdk.Constants;
import com.lormebex.sdk.PaymentActivity;
import com.lormebex.sdk.bean.Payment;
import com.lormebex.sdk.payment.ui.WalletAmountChoiceFragment;
import com.lormebex.sdk.util.ResourceUtil;

public class Easy2PayFragment extends WalletAmountChoiceFragment implements Easy2PayListener {


    //user extra
    String txId;
    /**
     * Created in onActivityCreated, and used by Easy2PayOrderTask's purchase call and by onPause
     * and onResume, so it must exist before any of them run.
     */
    Easy2Pay easy2Pay;
    private Handler mainHandler = new Handler();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((PaymentActivity) getActivity()).setTitle(ResourceUtil.getString(getActivity(), "title_easy2pay"));
        summaryTitle.setText(ResourceUtil.getString(getActivity(), "summary_title"));
        // Payment id 1006000 selects Thai and any other id selects English; the merchant id and
        // secret key come from the payment, and 60 and true are passed as given.
        easy2Pay = new Easy2Pay(getActivity(), payment.merchantId, payment.secretKey, 60, true, payment.id == 1006000 ? Easy2Pay.Language.TH : Easy2Pay.Language.EN);
        easy2Pay.setEasy2PayListener(this);
    }

    @Override
    protected void onPaymentPrepared(Context context, Payment payment, Bundle extraBundle) {
        reportPaySubmit(payment.id + "");
        extraBundle.getFloat(Constants.Extras.AMOUNT);
        String productId = extraBundle.getString(Constants.Extras.PRODUCT_ID);
        // Stored so Easy2PayOrderTask can send it as the order's extra data.
        txId = extraBundle.getString(Constants.Extras.EXTRA_DATA);
        String payOrderId = extraBundle.getString(Constants.Extras.PAY_ORDER_ID);
        String userId = extraBundle.getString(Constants.Extras.USER_ID);


        new Easy2PayOrderTask(this, context, context, payOrderId, userId, productId, payment)
                .executeIfConnected();
    }

    @Override
    public void onError(String ptxId, String userId, String txId, int errorCode, String errorMessage) {
        // Each code from 301 to 306 gets its own dialog runnable; any other code is dropped with
        // no dialog or log.
        switch (errorCode) {
            case 301:
                mainHandler.post(new InvalidPriceErrorRunnable(this, ptxId, userId, txId, errorCode, errorMessage));
                break;
            case 302:
                mainHandler.post(new InternalErrorRunnable(this, ptxId, userId, txId, errorCode, errorMessage));
                break;
            case 303:
                mainHandler.post(new CountryCodeErrorRunnable(this, ptxId, userId, txId, errorCode, errorMessage));
                break;
            case 304:
                mainHandler.post(new UnsupportedNetworkErrorRunnable(this, ptxId, userId, txId, errorCode, errorMessage));
                break;
            case 305:
                mainHandler.post(new SnsFailErrorRunnable(this, ptxId, userId, txId, errorCode, errorMessage));
                break;
            case 306:
                mainHandler.post(new ChargeFailErrorRunnable(this, ptxId, userId, txId, errorCode, errorMessage));
                break;
            default:
                break;
        }
    }

    @Override
    public void onEvent(String ptxId, String userId, String txId, int eventCode, String eventMessage) {

        // Only events 201, 202 and 203 are logged; the client's other events are ignored.
        switch (eventCode) {
            case 201:
            case 202:
            case 203:
                mainHandler.post(new EventLogRunnable(this, ptxId, userId, txId, eventMessage));
                break;
            default:
                break;
        }
    }

    @Override
    public void onPurchaseResult(String ptxId, String userId, String txId, String priceId, int step, String desc) {
        // Every purchase result is posted as a PurchaseInfoDialog, with the step and description
        // passed through unchanged.
        mainHandler.post(new PurchaseInfoDialog(this, ptxId, userId, txId, priceId, step, desc));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwarded after the superclass call; easy2Pay must already have been created in
        // onActivityCreated.
        easy2Pay.onActivityPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        easy2Pay.onActivityResume();
    }
}
