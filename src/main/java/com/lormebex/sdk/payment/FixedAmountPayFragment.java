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
    protected void onCardPay(String productId, float amount, String orderNo, String cardNo,
            String cardPwd, String channel, String payType) {
        reportPaySubmit(new StringBuilder(String.valueOf(this.payment.id)).toString());
        new FixedAmountPayTask(this, getActivity(), channel, payType, amount, orderNo, cardPwd,
                productId).executeIfConnected();
    }
}
