package com.fgwansdk;

import android.content.Context;

/** Stand-in for the SDK's helpers, which are not here. */
public class SdkUtils {
	public static int getResourceId(String name, String type, String packageName,
			Context context) {
		return context.getResources().getIdentifier(name, type, packageName);
	}

	public static String getAppId(Context context) {
		return FGwan.appId;
	}

	public static String getToken(Context context) {
		return FGwan.token;
	}
}
