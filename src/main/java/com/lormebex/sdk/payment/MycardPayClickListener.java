/*
 * Starts card payment for this screen's payment only when both card fields are filled; otherwise
 * the click does nothing.
 */
package com.lormebex.sdk.payment;

import android.view.View;

class MycardPayClickListener implements View.OnClickListener {
    final MycardFragment owner;

    MycardPayClickListener(MycardFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.isInputValid()) {
            owner.startCardPayment(owner.payment.id);
        }
    }
}
