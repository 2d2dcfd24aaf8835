/*
 * Connects the game's native layer, reached through RelayNative, to a third-party login and
 * payment SDK. initSDK reads the app id and key, then creates the shared SDK object in a task on
 * the main looper. login, logout, pay and the exit dialog each post their SDK call to that same
 * looper, and the looper's in-order handling makes them run after the constructor task. Results go
 * back to native code as JSON strings through OnLogin, OnLogout and OnPay. Two flags record
 * whether a user is signed in and has entered the game, and they choose between a first login and
 * an account switch.
 */
package com.alvelor.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.alvelor.base.ISdkPlatform;
import com.alvelor.impt.RelayNative;
import com.fgwansdk.FGwan;
import com.fivegwan.multisdk.api.ResultListener;

import org.json.JSONException;
import org.json.JSONObject;

public class FgwanSdkPlatform extends ISdkPlatform {

	/**
	 * Static, so every instance shares one SDK object; it stays null until initSDK's posted task
	 * runs.
	 */
	public static FGwan mFgwan = null;

	/**
	 * Expects JSON holding "appId" and "appKey". getString throws on a missing key, so if only
	 * "appId" is present, mAppId is set and mAppKey keeps its old value; the error is only logged.
	 */
	public void readConfig(String strInfo) {
		JSONObject json;
		try {
			json = new JSONObject(strInfo);
			mAppId = json.getString("appId");
			mAppKey = json.getString("appKey");
		} catch (JSONException e) {
			RelayNative.LogMsg("parse sdk param error");
		}
	}

	private void registerSdkFunc() {
		msetSdkFunc.add(SdkFuncTypes.COMBINE_LOGIN_COMPLETE_PARAM);
	}

	@Override
	public void initSDK(Activity aActivity, String strInfo,
			Bundle savedInstanceState) {
		super.initSDK(aActivity, strInfo, savedInstanceState);
		// Runs before the post so the task below reads the parsed id and key.
		readConfig(strInfo);
		registerSdkFunc();
		new Handler(Looper.getMainLooper()).post(new Runnable() {

			@Override
			public void run() {
				mFgwan = new FGwan(sContext, mAppId, mAppKey);
				// When the user switches account from the SDK's own UI while in game, native code
				// first gets OnLogout and the flags are reset; then the new user is reported. For
				// example, username "bob" and userid "42" become {"userId":"42","userName":"bob"}.
				mFgwan.setSwitchAccountListener(new ResultListener() {

					@Override
					public void onSuccess(Bundle result) {
						if ((mbLogined == true) && (mbInGame == true)) {
							RelayNative.OnLogout();
							mbLogined = false;
							mbInGame = false;
						}
						String userName = result.getString("username");
						String userId = result.getString("userid");
						JSONObject resLogin = new JSONObject();
						try {
							resLogin.put("userId", userId);
							resLogin.put("userName", userName);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						mbLogined = true;
						RelayNative.OnLogin(0, resLogin.toString());
					}

					@Override
					public void onFailture(int code, String msg) {
						RelayNative.LogMsg("sdk login failed code:" + code
								+ " msg:" + msg);
					}
				});
			}
		});
	}

	@Override
	public boolean doExit() {
		// Returns false while the SDK object does not exist yet, and true once the confirm dialog
		// is queued, before the user answers.
		if (mFgwan == null) {
			return false;
		}

		new Handler(Looper.getMainLooper()).post(new Runnable() {

			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(sContext);
				builder.setMessage(MResource.getIdByName(sContext.getApplicationContext(), "string", "exit_tip"));
				builder.setTitle(MResource.getIdByName(sContext.getApplicationContext(), "string", "tip"));
				builder.setPositiveButton(MResource.getIdByName(sContext.getApplicationContext(), 
						"string", "confirm"), 
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Native exit happens only after the SDK logout reports success; a failed
						// logout leaves the game running.
						mFgwan.logout(sContext, new ResultListener() {
							@Override
							public void onSuccess(Bundle result) {
								RelayNative.doExit();
							}

							@Override
							public void onFailture(int code, String msg) {
							}
						});						
					}

				});
				builder.setNegativeButton(MResource.getIdByName(sContext.getApplicationContext(), 
						"string", "cancel"), 
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.create().show();
			}
		});

		return true;
	}

	@Override
	public int login(String strInfo) {
		// Three cases: not signed in gives a plain SDK login; signed in and in game gives an
		// account switch; signed in but not yet in game does nothing. Every case returns 0 at
		// once, and the result arrives later through OnLogin.
		if ((mbLogined == false) || (mbInGame == true)) {
			if (mbLogined == true) {
				// The flags are cleared before the post, so the in-game check at the start of
				// onSuccess below is false unless something sets both flags again before the SDK
				// answers.
				mbLogined = false;
				mbInGame = false;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						FgwanSdkPlatform.mFgwan.changeAccount(sContext, new ResultListener() {
							@Override
							public void onSuccess(Bundle result) {
								if ((mbLogined == true) && (mbInGame == true)) {
									RelayNative.OnLogout();
									mbLogined = false;
									mbInGame = false;
								}
								String userName = result.getString("username");
								String userId = result.getString("userid");
								JSONObject resLogin = new JSONObject();
								try {
									resLogin.put("userId", userId);
									resLogin.put("userName", userName);
								} catch (JSONException e) {
									e.printStackTrace();
								}
								mbLogined = true;
								RelayNative.OnLogin(0, resLogin.toString());
							}
	
							@Override
							public void onFailture(int code, String msg) {
							}
						});
					}
				});
			}
			else {
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						FgwanSdkPlatform.mFgwan.login(new ResultListener() {
							@Override
							public void onSuccess(Bundle result) {
								String userName = result.getString("username");
								String userId = result.getString("userid");
								JSONObject resLogin = new JSONObject();
								try {
									resLogin.put("userId", userId);
									resLogin.put("userName", userName);
								} catch (JSONException e) {
									e.printStackTrace();
								}
								mbLogined = true;
								RelayNative.OnLogin(0, resLogin.toString());
							}

							@Override
							public void onFailture(int code, String msg) {
								RelayNative.LogMsg("sdk login failed code:" + code
										+ " msg:" + msg);
							}
						});
					}});
			}
		}
		return 0;
	}

	public boolean isLogined() {
		return mbLogined;
	}

	@Override
	public void loginComplete(String strData) {
		super.loginComplete(strData);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
	
			@Override
			public void run() {
				//调用角色数据接口
				if ((mLoginInfo.strServerId != null) && (!mLoginInfo.strServerId.equals(""))) {
					mFgwan.submitRoleInfo(mLoginInfo.strServerId,
							mLoginInfo.strServerName, mLoginInfo.strAccountId,
							mLoginInfo.strUserName, mLoginInfo.strUserLevel, "", "", "");	
				}
			}
		});

		// Set synchronously, before the posted role submission runs, so a login call made right
		// after this takes the account-switch path.
		mbInGame = true;
	}

	@Override
	public int logout() {
		// Clears the state at once, then opens the SDK's account switch; a successful switch
		// reports the new user as a fresh login.
		mbLogined = false;
		mbInGame = false;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				FgwanSdkPlatform.mFgwan.changeAccount(sContext, new ResultListener() {
					@Override
					public void onSuccess(Bundle result) {
						if ((mbLogined == true) && (mbInGame == true)) {
							RelayNative.OnLogout();
							mbLogined = false;
							mbInGame = false;
						}
						String userName = result.getString("username");
						String userId = result.getString("userid");
						JSONObject resLogin = new JSONObject();
						try {
							resLogin.put("userId", userId);
							resLogin.put("userName", userName);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						mbLogined = true;
						RelayNative.OnLogin(0, resLogin.toString());
					}

					@Override
					public void onFailture(int code, String msg) {
					}
				});
			}
		});
		return 0;
	}

	@Override
	public int pay(String strDescript) {
		// A negative result from the base class stops the payment before anything is posted.
		if (super.pay(strDescript) < 0) {
			return -1;			
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				// price is given in fen, the SDK takes whole yuan (at least 1)
				int money = Integer.parseInt(mPayDescInfo.strGoodsPrice) / 100;
				if (money < 1) {
					money = 1;
				}
				// Joins account, order and server with colons, for example "a1:o9:s3".
				String strExt = mPayDescInfo.strAccountId + ":" 
						+ mPayDescInfo.strOrderId + ":"
						+ mPayDescInfo.strServerId;
				FgwanSdkPlatform.mFgwan.pay(mPayDescInfo.strGoodName, money, 
						strExt, 
						mPayDescInfo.strServerId, new ResultListener() {
							@Override
							public void onSuccess(Bundle result) {
								JSONObject resPay = new JSONObject();
								try {
									// Success sends {"ret":true} to native code; a failure is only
									// logged and no OnPay call is made.
									resPay.put("ret", true);
								} catch (JSONException e) {
									e.printStackTrace();
								}
								RelayNative.OnPay(resPay.toString());
							}
		
							@Override
							public void onFailture(int code, String msg) {
								RelayNative.LogMsg("pay failed code:" + code
										+ " msg:" + msg);
							}
						});
			}
		});
		return 0;
	}
	
	@Override
	public void onResume() {
		// The null check covers lifecycle calls that come before the posted constructor task has
		// run.
		if (mFgwan != null) {
			mFgwan.onResume();
		}
	}

	@Override
	public void onStop() {
		if (mFgwan != null) {		
			mFgwan.onStop();
		}
	}

	private String mAppId;
	private String mAppKey;
	
	/**
	 * Signed in with the SDK; mbInGame is set only by loginComplete, and both are cleared by
	 * logout and by the account-switch paths.
	 */
	private boolean mbLogined = false;
	private boolean mbInGame = false;
}
