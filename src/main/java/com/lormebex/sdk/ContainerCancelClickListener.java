/*
 * Its cancel button finishes the container activity and leaves the SDK's screens.
 */
package com.lormebex.sdk;

import android.view.View;

class ContainerCancelClickListener implements View.OnClickListener {
	final ContainerActivity activity;

	ContainerCancelClickListener(ContainerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
