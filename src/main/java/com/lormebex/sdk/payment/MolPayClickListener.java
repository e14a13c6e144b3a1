/*
 * On each tap, reads the typed card number and password from MolPointFragment and passes them to
 * its pay method. With them go the order name fixed at creation and the fragment's current amount
 * and session key.
 */
package com.lormebex.sdk.payment;

import android.view.View;

class MolPayClickListener implements View.OnClickListener {

    final MolPointFragment owner;

    private final String orderName;

    MolPayClickListener(MolPointFragment owner, String orderName) {
        this.owner = owner;
        this.orderName = orderName;
    }

	@Override
	public void onClick(View v) {
        String pwd = owner.cardPwdInput.getText().toString();
        String cardNo = owner.cardNoInput.getText().toString();
        owner.pay(orderName, owner.amount, owner.sessionKey, cardNo, pwd);
	}

}
