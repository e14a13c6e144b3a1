package com.lormebex.sdk.payment;

import android.os.Bundle;
import android.view.View;

import com.lormebex.sdk.payment.ui.BaseCardPaymentFragment;

public class SimplePayFragment extends BaseCardPaymentFragment {

    public SimplePayFragment() {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // This channel sends no card number, so only the password field is shown.
        cardNoInput.setVisibility(View.GONE);
    }

    /**
     * Reports the channel first, then sends the request with the values of the shared card form.
     */
    @Override
    protected void onCardPay(String notifyUrl, float amount, String extraInfo, String productInfo, String productName, String productTitle, String orderId) {
        reportPaySubmit("" + payment.id);
        new SimplePayTask(this, getActivity(), productTitle,orderId,amount,extraInfo,productName,notifyUrl).executeIfConnected();
    }
}
