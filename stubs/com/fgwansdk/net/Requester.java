package com.fgwansdk.net;

import android.content.Context;

/** Stand-in for the SDK's requester, which is not here; nothing calls more than this. */
public class Requester {
	public Requester(Context context) {
	}
}
