/*
 * Handles the gift list answer. It parses a JSON array into GiftBean objects kept on the view,
 * swaps the loading area for the list, and shows each gift as title and content. A failure shows
 * the reload area instead.
 */
package com.talvodex.kefu;

import android.view.View;
import android.widget.ArrayAdapter;

import com.fgwansdk.net.ApiClient;
import com.google.gson.Gson;
import com.talvodex.kefu.entity.GiftBean;

import java.util.Arrays;

class CardListCallback implements ApiClient.Callback {
	private final KefuServiceView view;

	CardListCallback(KefuServiceView view) {
		this.view = view;
	}

	@Override
	public void onSuccess(String result) {
		view.giftList = Arrays.asList(new Gson().fromJson(result, GiftBean[].class));
		view.netLoadLayout.setVisibility(View.GONE);
		view.sourceListView.setVisibility(View.VISIBLE);
		view.sourceLine.setVisibility(View.VISIBLE);
		view.sourceListView.setAdapter(new ArrayAdapter<GiftBean>(view.getActivity(),
				android.R.layout.simple_list_item_1, view.giftList));
	}

	@Override
	public void onFailure(String error) {
		view.loadingLayout.setVisibility(View.GONE);
		view.reloadLayout.setVisibility(View.VISIBLE);
	}
}
