/*
 * Static entry point the host app calls. init stores the app credentials, starts the activation
 * report thread and starts PushService; start chooses between the exchange window and the login
 * container; pay opens PaymentActivity. Configuration lives in public static fields, so init must
 * run before start or pay for appId to appear in outgoing requests. The login and payment screens
 * are started for result with the request codes defined here.
 */
package com.lormebex.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class GumpSDK{

	public static final String VERSION = "2.5.4";

	public static String appId;
	public static String appKey;
	public static String payId;
	public static boolean logoShow = false;
    public static String platformId = "1000";

	
	public static final int LOGIN_REQUEST_CODE = 5001;
	/**
	 * LOGOUT and BOUND follow LOGIN, giving 5002 and 5003.
	 */
	public static final int LOGOUT_REQUEST_CODE = LOGIN_REQUEST_CODE + 1;
	public static final int BOUND_REQUEST_CODE = LOGOUT_REQUEST_CODE + 1;
	public static final int PAY_REQUEST_CODE = 9000;




	public static void init(Context context, String appId, String appKey, String platformId) {
		Log.d("GumpSDK", "GumpSDK " + VERSION + " initializing...");
		GumpSDK.appId = appId;
		GumpSDK.appKey = appKey;
		GumpSDK.platformId = platformId;
		startActiveReport(context);
		context.startService(new Intent(context, PushService.class));
	}

	public static void init(Context context, String appId, String appKey) {

		// Uses "1000", the same platform id as the field's initial value.
		init(context, appId, appKey, "1000");
	}
	
	private static void startActiveReport(Context context) {
		new ActiveReportThread(context).start();
	}
	
	public static void setLogoShow(boolean flag){
		logoShow = flag;
	}
	
	public static String getVersion() {
		return VERSION;
	}

	static void startContainer(Activity activity, int actionType) {
		Intent intent = new Intent(activity, ContainerActivity.class);
		intent.putExtra("action_type", actionType);
		// Results return to the host activity under LOGIN_REQUEST_CODE whatever actionType is.
		activity.startActivityForResult(intent, LOGIN_REQUEST_CODE);
	}

	/**
	 * 距上次展示兑换窗口超过一天时先拉取兑换信息, 否则直接进入登录界面.
	 * 
	 * @param activity
	 */
	public static void start(Activity activity) {
		if(GumpPreference.getInstance(activity).shouldShowExchange())
			startExchange(activity);
		else{
			startContainer(activity, GumpPreference.getInstance(activity).getLoginType());
		}

	}

	private static void startExchange(Activity activity){
		// The fetch task opens the login container itself when the fetch fails; when offline it
		// only shows a toast and opens nothing.
		new ExchangeFetchTask(activity, activity).executeIfConnected();
	}

	/**
	 * Touches no stored state or network; it only notifies the callback, and a null callback makes
	 * it a no-op.
	 */
	public static void logout(Activity activity, Callback callback) {
		if (callback != null) {
			callback.onLogout();
		}
	}

	/**
	 * 记录支付ID后发起支付.
	 * 
	 * @param activity
	 * @param argsBundle
	 *            支付参数
	 */
	public static void pay(Activity activity, Bundle argsBundle, String payId){
		GumpSDK.payId = payId;
		pay(activity, argsBundle);
	}

	public static void pay(Activity activity, Bundle argsBundle) {
		GumpPreference gumpPreference = GumpPreference.getInstance(activity);
		gumpPreference.getLoginType();
		Intent intent = new Intent(activity, PaymentActivity.class);
		intent.putExtra(Constants.Extras.PAY_BUNDLE, argsBundle);
		activity.startActivityForResult(intent, PAY_REQUEST_CODE);
	}

	public interface Callback {
		void onLogout();
	}

}
