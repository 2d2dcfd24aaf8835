package com.fgwansdk;

import android.content.Context;
import android.os.Bundle;

import com.fivegwan.multisdk.api.ResultListener;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Plain stand-in for the sign-in and payment SDK, which is not here. Signs in the account that a
 * test set (with none it fails) under a fresh token, pays only when set paid, and lists calls.
 */
public class FGwan {
	public static Bundle account;
	public static boolean paid;
	public static final List<String> calls = new ArrayList<String>();
	public static String appId;
	public static String token;
	private ResultListener switchAccountListener;

	public FGwan(Context context, String appId, String appKey) {
		FGwan.appId = appId;
		calls.add("new " + appId + " " + appKey);
	}

	public void setSwitchAccountListener(ResultListener listener) {
		switchAccountListener = listener;
	}

	public void login(ResultListener listener) {
		signIn("login", listener);
	}

	public void changeAccount(Context context, ResultListener listener) {
		signIn("changeAccount", listener);
	}

	/** The player switches accounts in the SDK's own UI. */
	public void switchAccount() {
		signIn("switchAccount", switchAccountListener);
	}

	public void logout(Context context, ResultListener listener) {
		calls.add("logout");
		token = null;
		listener.onSuccess(new Bundle());
	}

	public void submitRoleInfo(String serverId, String serverName, String roleId,
			String roleName, String roleLevel, String extra1, String extra2, String extra3) {
		calls.add("submitRoleInfo " + serverId + " " + serverName + " " + roleId + " "
				+ roleName + " " + roleLevel);
	}

	public void pay(String goodName, int money, String ext, String serverId,
			ResultListener listener) {
		calls.add("pay " + goodName + " " + money + " " + ext + " " + serverId);
		if (paid) {
			listener.onSuccess(new Bundle());
		} else {
			listener.onFailture(2, "unpaid");
		}
	}

	public void onResume() {
		calls.add("onResume");
	}

	public void onStop() {
		calls.add("onStop");
	}

	private void signIn(String call, ResultListener listener) {
		calls.add(call);
		token = account == null ? null : UUID.randomUUID().toString();
		if (account == null) {
			listener.onFailture(1, "no account");
		} else {
			listener.onSuccess(account);
		}
	}
}
