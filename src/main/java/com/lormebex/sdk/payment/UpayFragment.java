/*
 * Payment screen for the Upay billing library that starts an order as soon as its activity exists.
 * onActivityCreated reads the Payment and its pay parameters, initialises Upay and calls
 * createOrder. The UpayOrderTask that createOrder starts calls back into startUpayPayment with the
 * created order id, and payment results arrive through UpayPaymentCallback. onDestroy closes the
 * Upay instance.
 */
package com.lormebex.sdk.payment;

import android.os.Bundle;
import android.os.Handler;

import com.lormebex.sdk.Constants;
import com.lormebex.sdk.bean.Payment;
import com.lormebex.sdk.payment.ui.PaymentResultFragment;
import com.upay.billing.sdk.Upay;

public class UpayFragment extends PaymentResultFragment {

    /**
     * Created with the looper of the thread that constructs the fragment; UpayPaymentCallback
     * posts results through it.
     */
    Handler handler = new Handler();
    Payment payment;
    private Bundle paymentArgs;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        this.payment = args.getParcelable(Constants.Extras.PAYMENT);
        this.paymentArgs = args.getBundle(Constants.Extras.PAY_PARAMS);
        // initInstance runs before any getInstance call below, and all three calls use the same
        // app id string.
        Upay.initInstance(getActivity(), "YOUR_UPAY_APP_ID", "YOUR_UPAY_APP_KEY");
        createOrder();
    }

    protected void startUpayPayment(String tradeId, String extraInfo) {
        Upay.getInstance("YOUR_UPAY_APP_ID").pay("gump_12call", tradeId,
                new UpayPaymentCallback(this, tradeId, extraInfo));
    }

    private void createOrder() {
        reportPaySubmit(String.valueOf(this.payment.id));
        String productId = this.paymentArgs.getString(Constants.Extras.PRODUCT_ID);
        String extraInfo = this.paymentArgs.getString(Constants.Extras.EXTRA_INFO);
        String productName = this.paymentArgs.getString(Constants.Extras.PRODUCT_NAME);
        String notifyUrl = this.paymentArgs.getString(Constants.Extras.NOTIFY_URL);
        new UpayOrderTask(this, getActivity(), productName, notifyUrl, productId, extraInfo)
                .executeIfConnected();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Upay.getInstance("YOUR_UPAY_APP_ID").exit();
    }
}
