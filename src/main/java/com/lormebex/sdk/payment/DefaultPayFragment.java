/*
 * Wallet amount-choice screen that reports each prepared payment. It then sends the payment with a
 * DirectPayTask built from the product name, notify URL, product id and extra info in the payment
 * arguments.
 */
package com.lormebex.sdk.payment;

import android.content.Context;
import android.os.Bundle;

import com.lormebex.sdk.Constants;
import com.lormebex.sdk.bean.Payment;
import com.lormebex.sdk.payment.ui.WalletAmountChoiceFragment;

public class DefaultPayFragment extends WalletAmountChoiceFragment {

    @Override
    protected void onPaymentPrepared(Context context, Payment payment, Bundle args) {
        reportPaySubmit(String.valueOf(payment.id));
        args.getFloat(Constants.Extras.AMOUNT);
        String productId = args.getString(Constants.Extras.PRODUCT_ID);
        String extraInfo = args.getString(Constants.Extras.EXTRA_INFO);
        String productName = args.getString(Constants.Extras.PRODUCT_NAME);
        String notifyUrl = args.getString(Constants.Extras.NOTIFY_URL);
        // The same context is passed for both context parameters of the task.
        new DirectPayTask(this, context, context, productName, notifyUrl, productId, extraInfo, payment)
                .executeIfConnected();
    }
}
