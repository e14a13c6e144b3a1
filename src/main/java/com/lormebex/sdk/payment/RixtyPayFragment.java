/*
 * Wallet amount-choice screen that sets the Rixty title and summary heading. When a payment is
 * prepared, it reports the payment id and sends the payment with a RixtyPayTask.
 */
package com.lormebex.sdk.payment;

import android.content.Context;
import android.os.Bundle;

import com.lormebex.sdk.Constants;
import com.lormebex.sdk.PaymentActivity;
import com.lormebex.sdk.bean.Payment;
import com.lormebex.sdk.payment.ui.WalletAmountChoiceFragment;
import com.lormebex.sdk.util.ResourceUtil;

public class RixtyPayFragment extends WalletAmountChoiceFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((PaymentActivity) getActivity()).setTitle(ResourceUtil.getString(getActivity(), "title_rixty"));
        this.summaryTitle.setText(ResourceUtil.getString(getActivity(), "summary_title"));
    }

    @Override
    protected void onPaymentPrepared(Context context, Payment payment, Bundle args) {
        reportPaySubmit(String.valueOf(payment.id));
        String productName = args.getString(Constants.Extras.PRODUCT_NAME);
        String notifyUrl = args.getString(Constants.Extras.NOTIFY_URL);
        String extraInfo = args.getString(Constants.Extras.EXTRA_INFO);
        String productId = args.getString(Constants.Extras.PRODUCT_ID);
        // The task sends its request with getActivity() but keeps the context given here for
        // handling the result. The amount is not taken from args; the task reads selectedAmount
        // itself.
        new RixtyPayTask(this, getActivity(), productName, notifyUrl, productId, extraInfo,
                payment, context).executeIfConnected();
    }
}
