/*
 * Its back button pops the container's fragment back stack. The pop is enqueued, so the previous
 * fragment returns after the current transaction work runs.
 */
package com.lormebex.sdk;

import android.view.View;

class ContainerBackClickListener implements View.OnClickListener {
	final ContainerActivity activity;

	ContainerBackClickListener(ContainerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.getSupportFragmentManager().popBackStack();
	}
}
