package com.lormebex.sdk.payment;

import android.view.View;

class MolPayClickListener implements View.OnClickListener {

    final MolPointFragment owner;

    private final String passcode;

    MolPayClickListener(MolPointFragment owner, String passcode) {
        this.owner = owner;
        this.passcode = passcode;
    }

	@Override
	public void onClick(View v) {
        String pwd = owner.cardPwdInput.getText().toString();
        String cardNo = owner.cardNoInput.getText().toString();
        owner.pay(passcode, owner.amount, owner.sessionKey, cardNo, pwd);
	}

}
