/*
 * Retries what failed: refreshTab once the service list has loaded, otherwise loadServiceList.
 */
package com.talvodex.kefu;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
	private final KefuServiceView view;

	ReloadClickListener(KefuServiceView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		if (view.listLoaded) {
			view.refreshTab();
		} else {
			view.loadServiceList();
		}
	}
}
