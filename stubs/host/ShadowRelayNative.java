/*
 * Each shadowed RelayNative call just prints its name and arguments, then appends that text to
 * calls.
 */
package host;

import com.alvelor.impt.RelayNative;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/** Stands in for the native game behind RelayNative: records and prints each call. */
@Implements(RelayNative.class)
public class ShadowRelayNative {
	public static final List<String> calls = new ArrayList<String>();

	@Implementation
	protected static void LogMsg(String msg) {
		record("LogMsg " + msg);
	}

	@Implementation
	protected static void OnLogin(int code, String result) {
		record("OnLogin " + code + " " + result);
	}

	@Implementation
	protected static void OnLogout() {
		record("OnLogout");
	}

	@Implementation
	protected static void OnPay(String result) {
		record("OnPay " + result);
	}

	@Implementation
	protected static void doExit() {
		record("doExit");
	}

	private static void record(String call) {
		System.out.println("RelayNative." + call);
		calls.add(call);
	}
}
