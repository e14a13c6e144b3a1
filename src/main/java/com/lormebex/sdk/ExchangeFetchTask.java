/*
 * Fetches, for GumpSDK.appId, an app's download link and picture in the background, downloads the
 * picture to a local file, then opens ExchangeWindow with the file path and link. If the request
 * or any later step fails, it opens the login container with the stored login type instead.
 */
package com.lormebex.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.gump.lib.client.image.ImageFetcher;
import com.lormebex.sdk.json.JsonObject;
import com.lormebex.sdk.net.api.ApiClient;
import com.lormebex.sdk.net.api.ApiResponse;

import java.io.File;

class ExchangeFetchTask extends BaseNetTask{

	private final Activity activity;
	ExchangeFetchTask(Context context, Activity activity){
		super(context);
		this.activity = activity;
	}

    @Override
    protected Object doInBackground(Object... params) {
        return fetchExchange((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showExchange((String[])result);
    }


    protected String[] fetchExchange(Void... params){
		ApiResponse apiResponse = ApiClient.with(activity)
				.path("/v1/pay/appExchange.do")
				.param("appId", GumpSDK.appId).execute();

		try {
			Log.d("Exchange", "" + apiResponse.getStatus());
			JsonObject result = (JsonObject) apiResponse.getData();
			// Only response code 100000 counts as success; any other code or a null body returns
			// null, and an exception from the JSON lookups or the download is caught and also
			// returns null.
			if (result != null && result.getInt("code") == 100000) {
				final String downUrl = result.getJsonObject("data").getJsonObject("app").getString("downloadUrl");
				final String picUrl = result.getJsonObject("data").getJsonObject("app").getString("picUrl");
				File bitmap = ImageFetcher.downloadBitmap(activity, picUrl);
				// Index 0 holds the local image path and index 1 the download link, the order
				// showExchange reads.
				return new String[]{bitmap.getAbsolutePath(),downUrl};
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	protected void showExchange(String[] params) {

		if(params != null){
			ExchangeWindow.returnActivity = activity;
			Intent exWin = new Intent(activity,ExchangeWindow.class);
			exWin.putExtra("bitmap", params[0]);
			exWin.putExtra("downUrl", params[1]);
			activity.startActivity(exWin);
		}else{
			int loginType = GumpPreference.getInstance(activity).getLoginType();
			GumpSDK.startContainer(activity, loginType);
		}
		// Calls the base onPostExecute so the loading dialog is dismissed, since the override
		// above skips it.
		super.onPostExecute(params);
	}
}
