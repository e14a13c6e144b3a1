package com.lormebex.sdk.payment;

import android.os.Bundle;

import com.lormebex.sdk.payment.ui.BaseCardPaymentFragment;

public class FixedAmountPayFragment extends BaseCardPaymentFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.cardNoInput.setVisibility(8);
    }

    @Override
    protected void onCardPay(String cardCode, float amount, String cardType, String cardState,
            String loginId, String productName, String cardDesc) {
        reportPaySubmit(new StringBuilder(String.valueOf(this.payment.id)).toString());
        new FixedAmountPayTask(this, getActivity(), productName, cardDesc, amount, cardType, loginId,
                cardCode).executeIfConnected();
    }
}
