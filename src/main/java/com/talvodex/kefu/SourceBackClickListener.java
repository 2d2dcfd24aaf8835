/*
 * Hides the source layout but leaves the activity open, unlike the main back button.
 */
package com.talvodex.kefu;

import android.view.View;

class SourceBackClickListener implements View.OnClickListener {
	private final KefuServiceView view;

	SourceBackClickListener(KefuServiceView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.sourceLayout.setVisibility(View.GONE);
	}
}
