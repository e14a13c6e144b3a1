/*
 * Routes a tap on the payment header's back view to PaymentActivity.onBackPressed, which pops a
 * pushed fragment before leaving.
 */
package com.lormebex.sdk;

import android.view.View;

class PayBackClickListener implements View.OnClickListener {
	final PaymentActivity activity;

	PayBackClickListener(PaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
