/*
 * Keeps the SDK's persistent settings in the private "gump" SharedPreferences file: the last login
 * type, the quick user name and password, and when the exchange window was last shown. One shared
 * instance is built on the first getInstance call from the context passed then; every setter
 * writes synchronously with commit.
 */
package com.lormebex.sdk;

import android.content.Context;
import android.content.SharedPreferences;

public class GumpPreference {
	private static GumpPreference instance = null;
	private SharedPreferences prefs = null;
	
	public final static int ACCOUNT_TYPE_FB = 5;
	public final static int ACCOUNT_TYPE_QUICK_REG=4;
	public final static int ACCOUNT_TYPE_REG = 1;
	
	
	private GumpPreference(Context context){
		prefs = context.getSharedPreferences("gump", Context.MODE_PRIVATE);
	}
	
	public static GumpPreference getInstance(Context context){
		if(instance == null)
			instance = new GumpPreference(context);
		return instance;
	}
	
	
	public int getLoginType(){
		// Returns -1 when no login type has been saved.
		return prefs.getInt("login_type", -1);
	}
	
	public String getQuickUname(){
		return prefs.getString("quick_uname", "");
	}
	
	public String getQuickPwd(){
		return prefs.getString("quick_pwd", "");
	}
	
	public void setLoginType(int type){
		prefs.edit().putInt("login_type", type).commit();
	}
	
	public void setQuickUname(String uname){
		prefs.edit().putString("quick_uname", uname).commit();
	}
	
	public void setQuickPwd(String pwd){
		prefs.edit().putString("quick_pwd", pwd).commit();
	}
	
	public boolean shouldShowExchange(){
		// 距上次展示超过一天
		return System.currentTimeMillis() - prefs.getLong("show_exchange_time", 0) > 86400000L;
	}
	
	public void setExchangeTime(long time){
		prefs.edit().putLong("show_exchange_time", time).commit();
	}
	
}
