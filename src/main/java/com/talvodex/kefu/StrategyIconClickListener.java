/*
 * A guide icon tap opens the source list on tab 1.
 */
package com.talvodex.kefu;

import com.talvodex.kefu.entity.ServiceBean;

class StrategyIconClickListener extends NewsIconClickListener {
	StrategyIconClickListener(KefuServiceView view, ServiceBean bean) {
		super(view, bean, 1);
	}
}
