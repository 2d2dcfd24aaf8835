/*
 * Handles the service list answer. It sets listLoaded, so reload refreshes the tabs from then on,
 * and shows the service rows by title. It then fills the cards and keywords from the same data. A
 * failure shows the reload area.
 */
package com.talvodex.kefu;

import android.view.View;

import com.fgwansdk.SdkUtils;
import com.fgwansdk.net.ApiClient;
import com.google.gson.Gson;
import com.talvodex.kefu.entity.ServiceData;

class ServerListCallback implements ApiClient.Callback {
	private final KefuServiceView view;

	ServerListCallback(KefuServiceView view) {
		this.view = view;
	}

	@Override
	public void onSuccess(String result) {
		ServiceData data = new Gson().fromJson(result, ServiceData.class);
		view.listLoaded = true;
		view.netLoadLayout.setVisibility(View.GONE);
		view.serviceListView.setVisibility(View.VISIBLE);
		view.serviceListView.setAdapter(new ArticleAdapter(view.getActivity(), data.getList()));
		// cardLayout is looked up by name through SdkUtils.
		view.bindCards(view.findViewById(SdkUtils.getResourceId("cardLayout", "id", view
				.getActivity().getPackageName(), view.getActivity())), data);
		view.showKeywords(data.getKeywords());
	}

	@Override
	public void onFailure(String error) {
		view.loadingLayout.setVisibility(View.GONE);
		view.reloadLayout.setVisibility(View.VISIBLE);
	}
}
