package com.lormebex.sdk.payment.ui;

import android.view.View;

/**
 * Sends a wallet payment with the amount screen's current state when its pay button is pressed.
 */
class WalletPayClickListener implements View.OnClickListener{
    final WalletAmountChoiceFragment fragment;

    WalletPayClickListener(WalletAmountChoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Passes the fragment's own payment and extra bundle; the chosen amount stays in
        // selectedAmount.
        fragment.onPaymentPrepared(fragment.getActivity(), fragment.payment, fragment.extraBundle);
    }
}
