/*
 * A tapped keyword opens its bean through showArticle, as a news title does.
 */
package com.talvodex.kefu;

import com.talvodex.kefu.entity.ServiceBean;

class KeywordClickListener extends NewsTitleClickListener {
	KeywordClickListener(KefuServiceView view, ServiceBean bean) {
		super(view, bean);
	}
}
