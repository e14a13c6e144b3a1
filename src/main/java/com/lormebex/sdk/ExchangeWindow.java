/*
 * Shows the downloaded exchange image with a click listener built from the download link and a
 * close button. It saves the display time, so GumpPreference waits more than a day before offering
 * it again. When the window finishes, it calls GumpSDK.start from the activity that launched it;
 * the time was just saved, so that call goes straight to the login container.
 */
package com.lormebex.sdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.lormebex.sdk.util.ResourceUtil;

public class ExchangeWindow extends Activity{
	private ImageView webImage;
	private ImageView closeButton;

	/**
	 * Set by ExchangeFetchTask before launch and cleared after use, so the restart in onDestroy
	 * happens once.
	 */
	public static Activity returnActivity = null;
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getLayoutId(getApplicationContext(), "ex_win"));

		webImage = (ImageView) findViewById(ResourceUtil.getId(getApplicationContext(), "web"));
		closeButton = (ImageView) findViewById(ResourceUtil.getId(getApplicationContext(), "close"));

		Intent i = getIntent();
		String bitmapPath = i.getStringExtra("bitmap");
		final String downUrl = i.getStringExtra("downUrl");
		webImage.setImageBitmap(BitmapFactory.decodeFile(bitmapPath));
		webImage.setOnClickListener(new ExchangeDownloadClickListener(this, downUrl));

		closeButton.setOnClickListener(new ExchangeCloseClickListener(this));

		GumpPreference.getInstance(this).setExchangeTime(System.currentTimeMillis());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A window recreated after a configuration change is not finishing and keeps returnActivity.
		if(returnActivity != null && isFinishing()){
			GumpSDK.start(returnActivity);
			returnActivity = null;
		}
	}

}
