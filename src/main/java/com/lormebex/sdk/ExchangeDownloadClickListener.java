/*
 * A click opens downUrl with an ACTION_VIEW intent that names no component, so the system picks
 * the app. Driver records such intents in its opened list.
 */
package com.lormebex.sdk;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class ExchangeDownloadClickListener implements View.OnClickListener {
	final ExchangeWindow activity;
	private final String downUrl;

	ExchangeDownloadClickListener(ExchangeWindow activity, String downUrl) {
		this.activity = activity;
		this.downUrl = downUrl;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downUrl)));
	}
}
