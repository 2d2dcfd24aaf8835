/*
 * Applies one page of news or guides to the view. With load true it replaces the list and adapter
 * of the current tab: news when tabType is 0, articles otherwise. With load false it appends the
 * page to that tab's existing adapter. Both outcomes clear loadingMore, so scrolling can ask
 * again.
 */
package com.talvodex.kefu;

import android.view.View;

import com.fgwansdk.net.ApiClient;
import com.google.gson.Gson;
import com.talvodex.kefu.entity.NewsBean;

class NewsListCallback implements ApiClient.Callback {
	private final KefuServiceView view;
	private final boolean load;

	NewsListCallback(KefuServiceView view, boolean load) {
		this.view = view;
		this.load = load;
	}

	@Override
	public void onSuccess(String result) {
		NewsBean news = new Gson().fromJson(result, NewsBean.class);
		view.loadingMore = false;
		// hasMore follows the page's more flag; a page without the flag stops the scroll paging.
		view.hasMore = news.isMore();
		view.netLoadLayout.setVisibility(View.GONE);
		view.sourceListView.setVisibility(View.VISIBLE);
		view.sourceLine.setVisibility(View.VISIBLE);
		if (!load) {
			(view.tabType == 0 ? view.newsAdapter : view.articleAdapter).addAll(news.getList());
		} else if (view.tabType == 0) {
			view.newsList = news.getList();
			view.newsAdapter = new NewsAdapter(view.getActivity(), view.newsList, view.dateFormat);
			view.sourceListView.setAdapter(view.newsAdapter);
		} else {
			view.articleList = news.getList();
			view.articleAdapter = new ArticleAdapter(view.getActivity(), view.articleList);
			view.sourceListView.setAdapter(view.articleAdapter);
		}
	}

	@Override
	public void onFailure(String error) {
		view.loadingMore = false;
		// A failed later page leaves the shown list in place; only a failed first page shows the
		// reload area.
		if (load) {
			view.loadingLayout.setVisibility(View.GONE);
			view.reloadLayout.setVisibility(View.VISIBLE);
		}
	}
}
