/*
 * Handles the pay button: it reads the typed card number and password and calls the fragment's
 * onCardPay with the order fields already loaded.
 */
package com.lormebex.sdk.payment.ui;

import android.view.View;

class CardPayClickListener implements View.OnClickListener{
    final BaseCardPaymentFragment fragment;

    CardPayClickListener(BaseCardPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String cardNo = fragment.cardNoInput.getText().toString();
        String cardPwd = fragment.cardPwdInput.getText().toString();
        // fragment.amount is a Float and is unboxed here; if it were null this call would throw.
        fragment.onCardPay(fragment.productId, fragment.amount, fragment.orderNo, cardNo, cardPwd, fragment.channel, fragment.payType);
    }
}
