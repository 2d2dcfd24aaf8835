/*
 * Turns a card icon tap into a showSource call with a tab number and the bean's id, instead of
 * opening an article. The shorter constructor uses tab 0.
 */
package com.talvodex.kefu;

import android.view.View;

import com.talvodex.kefu.entity.ServiceBean;

class NewsIconClickListener extends NewsTitleClickListener {
	private final int tab;

	NewsIconClickListener(KefuServiceView view, ServiceBean bean) {
		this(view, bean, 0);
	}

	NewsIconClickListener(KefuServiceView view, ServiceBean bean, int tab) {
		super(view, bean);
		this.tab = tab;
	}

	@Override
	public void onClick(View v) {
		view.showSource(tab, bean.getId());
	}
}
