/*
 * Opens the given bean in the article view when its title is tapped. view and bean are
 * package-visible so subclasses can use them.
 */
package com.talvodex.kefu;

import android.view.View;

import com.talvodex.kefu.entity.ServiceBean;

class NewsTitleClickListener implements View.OnClickListener {
	final KefuServiceView view;
	final ServiceBean bean;

	NewsTitleClickListener(KefuServiceView view, ServiceBean bean) {
		this.view = view;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		view.showArticle(bean);
	}
}
