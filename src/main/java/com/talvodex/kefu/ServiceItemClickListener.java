/*
 * A tapped service row opens its source list on tab 0 instead of an article.
 */
package com.talvodex.kefu;

import com.talvodex.kefu.entity.ServiceBean;

class ServiceItemClickListener extends SourceItemClickListener {
	ServiceItemClickListener(KefuServiceView view) {
		super(view);
	}

	@Override
	void open(ServiceBean bean) {
		view.showSource(0, bean.getId());
	}
}
