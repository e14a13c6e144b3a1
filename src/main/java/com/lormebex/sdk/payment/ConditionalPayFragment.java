package com.lormebex.sdk.payment;

import android.os.Bundle;

import com.lormebex.sdk.payment.ui.BaseCardPaymentFragment;

public class ConditionalPayFragment extends BaseCardPaymentFragment {

    @Override // com.lormebex.sdk.payment.ui.BaseCardPaymentFragment
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (this.payment.id == 1010005) {
            this.cardNoInput.setVisibility(8);
        }
    }

    @Override // com.lormebex.sdk.payment.ui.BaseCardPaymentFragment
    protected void onCardPay(String productId, float amount, String orderNo, String cardNo, String cardPwd,
            String channel, String payType) {
        reportPaySubmit(new StringBuilder(String.valueOf(this.payment.id)).toString());
        new ConditionalPayTask(this, getActivity(), channel, payType, amount, productId, orderNo, cardPwd)
                .executeIfConnected();
    }
}
