/*
 * Forwards a pay-button tap to BillingFragment.startPayment with the fragment's activity, its
 * payment and the pay-args bundle given at construction.
 */
package com.lormebex.sdk.payment;

import android.os.Bundle;
import android.view.View;

class PayClickListener implements View.OnClickListener {
    private final Bundle args;
    final BillingFragment owner;

    PayClickListener(BillingFragment owner, Bundle args) {
        this.owner = owner;
        this.args = args;
    }

    @Override
    public void onClick(View v) {
        owner.startPayment(owner.getActivity(), owner.payment, args);
    }
}
