/*
 * Turns a row tap into the ServiceBean at that position and hands it to open. open shows the bean
 * as an article unless a subclass overrides it.
 */
package com.talvodex.kefu;

import android.view.View;
import android.widget.AdapterView;

import com.talvodex.kefu.entity.ServiceBean;

class SourceItemClickListener implements AdapterView.OnItemClickListener {
	final KefuServiceView view;

	SourceItemClickListener(KefuServiceView view) {
		this.view = view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
		open((ServiceBean) parent.getItemAtPosition(position));
	}

	void open(ServiceBean bean) {
		view.showArticle(bean);
	}
}
