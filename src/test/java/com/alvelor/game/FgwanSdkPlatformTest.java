/*
 * Checks the SDK bridge against a recording SDK. FGwan.calls lists what the bridge asked of the
 * SDK, and ShadowRelayNative.calls lists what it sent to the game. Each test starts signed in as
 * u1 with a freshly initialized bridge. Results the bridge posts to the main looper appear only
 * after idle.
 */
package com.alvelor.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Looper;

import com.alvelor.base.ISdkPlatform;
import com.fgwansdk.FGwan;

import host.ShadowRelayNative;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FgwanSdkPlatformTest {
	FgwanSdkPlatform platform = new FgwanSdkPlatform();
	List<String> relay = ShadowRelayNative.calls;

	@Before
	public void setUp() {
		// Both logs are static, so they are cleared before initSDK adds its entry.
		relay.clear();
		FGwan.calls.clear();
		FGwan.paid = false;
		signIn("u1");
		platform.initSDK(Robolectric.setupActivity(Activity.class), "{appId:a1,appKey:k1}", null);
		idle();
	}

	/**
	 * Sets the account the next sign-in returns and gives the OnLogin line the bridge should relay
	 * for it.
	 */
	static String signIn(String id) {
		FGwan.account = new Bundle();
		FGwan.account.putString("userid", id);
		return "OnLogin 0 {\"userId\":\"" + id + "\"}";
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String last(List<String> calls) {
		return calls.get(calls.size() - 1);
	}
	/**
	 * Logs in, then completes login on the given server with the fixed role r1.
	 */
	void enterGame(String serverId) {
		platform.login("");
		platform.loginComplete("{serverId:'" + serverId + "',serverName:一区,accountId:r1,userName:张三,userLevel:9}");
		idle();
	}

	@Test
	public void initSdkBuildsTheSdkFromTheConfig() {
		assertEquals("[new a1 k1]", FGwan.calls.toString());
		assertTrue(platform.isSupportSdkFunc(ISdkPlatform.SdkFuncTypes.COMBINE_LOGIN_COMPLETE_PARAM));
		platform.readConfig("{appId");
		assertEquals("[LogMsg parse sdk param error]", relay.toString());
	}

	@Test
	public void loginGivesTheAccountOrLogsTheFailure() {
		FGwan.account = null;
		platform.login("");
		idle();
		assertEquals("[LogMsg sdk login failed code:1 msg:no account]", relay.toString());
		String onLogin = signIn("u1");
		platform.login("");
		idle();
		assertEquals(onLogin, relay.get(1));
	}

	@Test
	public void loginCompleteSubmitsTheRoleOnlyWithAServer() {
		enterGame("");
		enterGame("s1");
		// Only the first login uses the SDK's login; the later one goes through changeAccount.
		// Only the call with server s1 submits the role.
		assertEquals("[new a1 k1, login, changeAccount, submitRoleInfo s1 一区 r1 张三 9]", FGwan.calls.toString());
	}

	@Test
	public void loginInGameAndLogoutSwitchTheAccount() {
		enterGame("s1");
		String onLogin = signIn("u2");
		platform.login("");
		idle();
		assertEquals("[" + signIn("u1") + ", " + onLogin + "]", relay.toString());
		onLogin = signIn("u3");
		// Logout also signs in again through changeAccount and relays the new account rather than
		// OnLogout.
		platform.logout();
		idle();
		assertEquals("[new a1 k1, login, submitRoleInfo s1 一区 r1 张三 9, changeAccount, changeAccount]", FGwan.calls + "");
		assertEquals(onLogin, last(relay));
	}

	@Test
	public void switchFromTheSdkLogsOutThenIn() {
		enterGame("s1");
		String onLogin = signIn("u2");
		// A switch started from the SDK's own UI relays OnLogout and then OnLogin at once, with no
		// idle needed.
		FgwanSdkPlatform.mFgwan.switchAccount();
		assertEquals("[" + signIn("u1") + ", OnLogout, " + onLogin + "]", relay.toString());
	}

	@Test
	public void payHandsTheOrderInWholeYuan() {
		FGwan.paid = true;
		// A description missing keys is rejected before the SDK is called.
		assertEquals(-1, platform.pay("{goodName:元宝}"));
		platform.pay("{goodName:元宝,goodsPrice:1999,orderId:o1,accountId:r1,serverId:s1}");
		idle();
		// A price of 1999 reaches the SDK as 19, and the extra field joins the account, order and
		// server ids with colons.
		assertEquals("[new a1 k1, pay 元宝 19 r1:o1:s1 s1]", FGwan.calls.toString());
		assertEquals("[OnPay {\"ret\":true}]", relay.toString());
		FGwan.paid = false;
		platform.pay("{goodName:元宝,goodsPrice:50,orderId:o1,accountId:r1,serverId:s1}");
		idle();
		// A price of 50 still charges 1.
		assertEquals("pay 元宝 1 r1:o1:s1 s1", last(FGwan.calls));
		assertEquals("LogMsg pay failed code:2 msg:unpaid", last(relay));
	}

	@Test
	public void doExitAsksThenLogsOutAndExits() {
		assertTrue(platform.doExit());
		idle();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// After cancelling, the first dialog is no longer showing, and the next doExit opens
		// another.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		platform.doExit();
		idle();
		assertFalse(dialog.isShowing());
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		// Confirming logs out in the SDK and then tells the game to exit.
		assertEquals("[new a1 k1, logout]", FGwan.calls.toString());
		assertEquals("[doExit]", relay.toString());
		// mFgwan is static and each setUp's initSDK builds a new one, so clearing it here does not
		// reach other tests; without it doExit returns false.
		FgwanSdkPlatform.mFgwan = null;
		assertFalse(platform.doExit());
	}

	@Test
	public void lifecycleReachesTheSdk() {
		platform.onResume();
		platform.onStop();
		assertEquals("[new a1 k1, onResume, onStop]", FGwan.calls.toString());
	}
}
