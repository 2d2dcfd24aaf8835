package com.fivegwan.multisdk.api;

import android.os.Bundle;

/** Stand-in for the sign-in and payment SDK's result callback, which is not here. */
public interface ResultListener {
	void onSuccess(Bundle result);

	void onFailture(int code, String msg);
}
