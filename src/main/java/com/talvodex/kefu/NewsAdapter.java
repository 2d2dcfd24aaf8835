/*
 * Shows news in two-line rows. The parent adapter puts the title, taken from toString, in text1,
 * and getView adds the item's time, formatted by the given DateFormat, in text2.
 */
package com.talvodex.kefu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.talvodex.kefu.entity.ServiceBean;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

class NewsAdapter extends ArrayAdapter<ServiceBean> {
	private final DateFormat dateFormat;

	NewsAdapter(Context context, List<ServiceBean> list, DateFormat dateFormat) {
		super(context, android.R.layout.simple_list_item_2, android.R.id.text1, list);
		this.dateFormat = dateFormat;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// time holds seconds, so it is multiplied by 1000 for Date; 1425729600 becomes
		// 1425729600000 ms.
		View row = super.getView(position, convertView, parent);
		((TextView) row.findViewById(android.R.id.text2)).setText(dateFormat.format(new Date(
				getItem(position).getTime() * 1000)));
		return row;
	}
}
