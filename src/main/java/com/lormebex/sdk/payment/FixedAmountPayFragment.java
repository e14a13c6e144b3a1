/*
 * Card payment screen that always hides the card-number field and, on submit, reports the payment
 * id and starts a FixedAmountPayTask.
 */
package com.lormebex.sdk.payment;

import android.os.Bundle;
import android.view.View;

import com.lormebex.sdk.payment.ui.BaseCardPaymentFragment;

public class FixedAmountPayFragment extends BaseCardPaymentFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.cardNoInput.setVisibility(View.GONE);
    }

    @Override
    protected void onCardPay(String productId, float amount, String orderNo, String cardNo,
            String cardPwd, String channel, String payType) {
        reportPaySubmit(String.valueOf(this.payment.id));
        // Only cardPwd is forwarded from the card fields, as the task's card info; orderNo goes in
        // as extra info.
        new FixedAmountPayTask(this, getActivity(), channel, payType, amount, orderNo, cardPwd,
                productId).executeIfConnected();
    }
}
