/*
 * A guide title tap opens its bean as an article.
 */
package com.talvodex.kefu;

import com.talvodex.kefu.entity.ServiceBean;

class StrategyTitleClickListener extends NewsTitleClickListener {
	StrategyTitleClickListener(KefuServiceView view, ServiceBean bean) {
		super(view, bean);
	}
}
