/*
 * Base for network AsyncTasks that shows a loading dialog while the task runs and does not start
 * when the device is offline. Callers use executeIfConnected, which shows a short toast and stops
 * if there is no network and otherwise executes. onPreExecute opens the dialog on the UI thread
 * and onPostExecute closes it, so a subclass that overrides onPostExecute must still reach this
 * version to dismiss the dialog.
 */
package com.lormebex.sdk;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lormebex.sdk.util.NetworkUtil;
import com.lormebex.sdk.util.ResourceUtil;

public abstract class BaseNetTask extends AsyncTask {

	
	ProgressDialog progressDialog = null;
	Context context = null;
	public BaseNetTask(Context context){
		
		this.context = context;
	}
	
	@Override
	protected void onPostExecute(Object result) {
		if(progressDialog != null && progressDialog.isShowing())
			progressDialog.cancel();
		
		super.onPostExecute(result);
	}
	

	@Override
	protected void onPreExecute() {
		progressDialog = ProgressDialog.show(context, "", ResourceUtil.getString(context,"loading"));
		super.onPreExecute();
	}
	
	private boolean isNetworkAvailable(){
		boolean containNetwork = NetworkUtil.isNetworkAvailable(context);
		if(!containNetwork) 
			Toast.makeText(context, ResourceUtil.getString(context, "net_error"), Toast.LENGTH_SHORT).show();
		return containNetwork;
	}
	
	public void executeIfConnected(){
		if(isNetworkAvailable())
			execute(new Void[0]);
	}

}
