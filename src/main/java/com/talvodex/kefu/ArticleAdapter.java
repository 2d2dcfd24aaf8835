/*
 * Shows each ServiceBean as one line of text, which ArrayAdapter takes from toString, the title.
 */
package com.talvodex.kefu;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.talvodex.kefu.entity.ServiceBean;

import java.util.List;

class ArticleAdapter extends ArrayAdapter<ServiceBean> {
	ArticleAdapter(Context context, List<ServiceBean> list) {
		super(context, android.R.layout.simple_list_item_1, list);
	}
}
