/*
 * A gift card tap opens the source list on tab 3 for the bean's id.
 */
package com.talvodex.kefu;

import com.talvodex.kefu.entity.ServiceBean;

class GiftClickListener extends NewsIconClickListener {
	GiftClickListener(KefuServiceView view, ServiceBean bean) {
		super(view, bean, 3);
	}
}
