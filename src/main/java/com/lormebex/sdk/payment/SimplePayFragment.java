/*
 * Card-payment screen that needs only a password. It hides the card number input and sends the
 * remaining values through SimplePayTask.
 */
package com.lormebex.sdk.payment;

import android.os.Bundle;
import android.view.View;

import com.lormebex.sdk.payment.ui.BaseCardPaymentFragment;

public class SimplePayFragment extends BaseCardPaymentFragment {

    public SimplePayFragment() {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The card number field is hidden because the request sends no card number.
        cardNoInput.setVisibility(View.GONE);
    }

    @Override
    protected void onCardPay(String productId, float amount, String orderNo, String cardNo, String cardPwd, String channel, String payType) {
        // The submit is reported before the request starts.
        reportPaySubmit("" + payment.id);
        new SimplePayTask(this, getActivity(), channel,payType,amount,orderNo,cardPwd,productId).executeIfConnected();
    }
}
