/*
 * Its close button finishes the exchange window.
 */
package com.lormebex.sdk;

import android.view.View;

class ExchangeCloseClickListener implements View.OnClickListener {
	final ExchangeWindow activity;

	ExchangeCloseClickListener(ExchangeWindow activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
