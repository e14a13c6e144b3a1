/*
 * Hosts the payment flow: it sets the pay layout, wires the back view and shows
 * PaymentChoiceFragment with the bundle that GumpSDK.pay put in the launching intent, rewrapped
 * under the same key. Back, from the header view or the key, pops fragments on the back stack
 * before closing the activity. Results from activities started during payment are handed first to
 * GooglePayFragment.helper when it is set, then to the default handling.
 */
package com.lormebex.sdk;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.lormebex.sdk.payment.GooglePayFragment;
import com.lormebex.sdk.payment.PaymentChoiceFragment;
import com.lormebex.sdk.util.ResourceUtil;

public class PaymentActivity extends FragmentActivity {

	private TextView titleView;
	private static Bundle argsBundle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		showPayFragment();
	}

	private void showPayFragment() {
		Fragment payFragment = new PaymentChoiceFragment();
		argsBundle = new Bundle();
		argsBundle.putBundle(Constants.Extras.PAY_BUNDLE, getIntent()
				.getBundleExtra(Constants.Extras.PAY_BUNDLE));
		payFragment.setArguments(argsBundle);
		// replace rather than add, so after recreation the new choice fragment takes the place of
		// any restored one in the container.
		getSupportFragmentManager()
				.beginTransaction()
				.replace(ResourceUtil.getId(this, "container"),
						payFragment).commit();
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	private void initViews() {
		setContentView(ResourceUtil.getLayoutId(getApplicationContext(),
				"pay_container"));
		titleView = (TextView) findViewById(ResourceUtil
				.getId(getApplicationContext(), "title"));
		final View btnBackView = findViewById(ResourceUtil.getId(
				getApplicationContext(), "back"));
		btnBackView.setOnClickListener(new PayBackClickListener(this));
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (GooglePayFragment.helper != null ) {
			GooglePayFragment.helper.a(requestCode, resultCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onBackPressed() {
		if(getSupportFragmentManager().getBackStackEntryCount()>0)
			getSupportFragmentManager().popBackStack();
		else
			super.onBackPressed();
	}
	
}
