/*
 * Hosts the SDK's account screens: it inflates a header with back button, cancel button, title and
 * logo, then places an ActionFragment in the container view with the "action_type" intent extra,
 * or -1 when absent. GumpSDK.startContainer passes the stored login type here. Fragments shown
 * later adjust the header through the public setters, which need initViews to have run, as it does
 * first in onCreate. The back key pops the fragment back stack while it has entries and only then
 * falls through to the default handling.
 */
package com.lormebex.sdk;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lormebex.sdk.login.ActionFragment;
import com.lormebex.sdk.util.ResourceUtil;

public class ContainerActivity extends FragmentActivity {

	private ImageView btnBack;
	private ImageView btnCancel;
	private TextView titleView;
	private ImageView logoView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showFragment(getIntent().getIntExtra("action_type", -1));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& getSupportFragmentManager().getBackStackEntryCount() > 0) {
			getSupportFragmentManager().popBackStack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void setBtnBackVisibility(int visibility) {
		btnBack.setVisibility(visibility);
	}

	public void setBtnCancelVisibility(int visibility) {
		btnCancel.setVisibility(visibility);
	}

	public void setLogoVisibility(int visibility) {
		logoView.setVisibility(visibility);
	}

	public void setLogoImageResource(int resId) {
		logoView.setImageResource(resId);
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	/**
	 * The layout is set on every creation, including after recreation, so the header views exist
	 * before the restored-fragment check returns early.
	 */
	private void showFragment(int actionType) {
		initViews();
		// The back button starts hidden on each creation; a fragment has to make it visible.
		setBtnBackVisibility(View.INVISIBLE);
		// A recreated container keeps the screen it restored.
		if (getSupportFragmentManager().findFragmentById(ResourceUtil.getId(this, "container")) != null) {
			return;
		}
		Fragment actionFragment = new ActionFragment();
		Bundle argsBundle = new Bundle();
		argsBundle.putInt("actionType", actionType);
		actionFragment.setArguments(argsBundle);
		getSupportFragmentManager()
				.beginTransaction()
				.add(ResourceUtil.getId(this, "container"),
						actionFragment).commit();
	}

	private void initViews() {
		setContentView(ResourceUtil.getLayoutId(this, "container"));
		btnBack = (ImageView) findViewById(ResourceUtil
				.getId(this, "btn_back"));
		btnCancel = (ImageView) findViewById(ResourceUtil.getId(this, "btn_cancel"));
		titleView = (TextView) findViewById(ResourceUtil
				.getId(this, "title"));
		logoView = (ImageView) findViewById(ResourceUtil.getId(this, "log"));
		btnBack.setOnClickListener(new ContainerBackClickListener(this));
		btnCancel.setOnClickListener(new ContainerCancelClickListener(this));
	}

}
