/*
 * Base for a platform bridge. Subclasses implement login, logout, exit and the resume and stop
 * hooks. This class keeps the activity, a set of supported feature codes and the last parsed login
 * and payment details. initSDK stores the activity in a static field, so every instance sees the
 * one set last. loginComplete and pay each read five string keys from a JSON text into mLoginInfo
 * or mPayDescInfo.
 */
package com.alvelor.base;

import android.app.Activity;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

public abstract class ISdkPlatform {

	public static class SdkFuncTypes {
		public static final int COMBINE_LOGIN_COMPLETE_PARAM = 1;
	}

	public static class LoginInfo {
		public String strServerId;
		public String strServerName;
		public String strAccountId;
		public String strUserName;
		public String strUserLevel;
	}

	public static class PayDescInfo {
		public String strGoodName;
		public String strGoodsPrice;
		public String strOrderId;
		public String strAccountId;
		public String strServerId;
	}

	protected static Activity sContext;
	/**
	 * Starts empty; subclasses add the SdkFuncTypes codes that isSupportSdkFunc reports.
	 */
	protected Set<Integer> msetSdkFunc = new HashSet<Integer>();
	protected LoginInfo mLoginInfo = new LoginInfo();
	protected PayDescInfo mPayDescInfo = new PayDescInfo();

	public boolean isSupportSdkFunc(int func) {
		return msetSdkFunc.contains(func);
	}

	public void initSDK(Activity aActivity, String strInfo, Bundle savedInstanceState) {
		sContext = aActivity;
	}

	/**
	 * Bad JSON or a missing key is only printed. Keys read before the failure keep their new
	 * values, and later ones keep their old values.
	 */
	public void loginComplete(String strData) {
		try {
			JSONObject json = new JSONObject(strData);
			mLoginInfo.strServerId = json.getString("serverId");
			mLoginInfo.strServerName = json.getString("serverName");
			mLoginInfo.strAccountId = json.getString("accountId");
			mLoginInfo.strUserName = json.getString("userName");
			mLoginInfo.strUserLevel = json.getString("userLevel");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns 0 on success, or -1 on bad JSON or any missing key; keys read before the failure
	 * keep their new values.
	 */
	public int pay(String strDescript) {
		try {
			JSONObject json = new JSONObject(strDescript);
			mPayDescInfo.strGoodName = json.getString("goodName");
			mPayDescInfo.strGoodsPrice = json.getString("goodsPrice");
			mPayDescInfo.strOrderId = json.getString("orderId");
			mPayDescInfo.strAccountId = json.getString("accountId");
			mPayDescInfo.strServerId = json.getString("serverId");
		} catch (JSONException e) {
			return -1;
		}
		return 0;
	}

	public abstract int login(String strInfo);

	public abstract int logout();

	public abstract boolean doExit();

	public abstract void onResume();

	public abstract void onStop();
}
