/*
 * Native entry points that report log text, login, logout, payment results and exit to the game.
 */
package com.alvelor.impt;

/** Calls into the native game. */
public class RelayNative {
	public static native void LogMsg(String msg);

	public static native void OnLogin(int code, String result);

	public static native void OnLogout();

	public static native void OnPay(String result);

	public static native void doExit();
}
