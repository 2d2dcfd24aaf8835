/*
 * Back first hides an open web view layout. Only when that layout is already hidden does it finish
 * the activity, so leaving from an article takes two presses.
 */
package com.talvodex.kefu;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	private final KefuServiceView view;

	BackClickListener(KefuServiceView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		if (view.webviewLayout.getVisibility() == View.VISIBLE) {
			view.webviewLayout.setVisibility(View.GONE);
		} else {
			view.getActivity().finish();
		}
	}
}
