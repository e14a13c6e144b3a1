/*
 * Starts the voucher payment only when the card number field is not empty; on an empty field a tap
 * does nothing.
 */
package com.lormebex.sdk.payment;

import android.view.View;

class StartPayClickListener implements View.OnClickListener{
    final IndomogFragment owner;

    StartPayClickListener(IndomogFragment owner) {
        this.owner = owner;
    }

	@Override
	public void onClick(View v) {
        if (owner.isCardNoFilled()){
            owner.requestPayment(owner.payment.id);
		}
	}

}
