/*
 * Requests the next page once the last row is on screen.
 */
package com.talvodex.kefu;

import android.widget.AbsListView;

class NewsScrollListener implements AbsListView.OnScrollListener {
	private final KefuServiceView view;

	NewsScrollListener(KefuServiceView view) {
		this.view = view;
	}

	@Override
	public void onScrollStateChanged(AbsListView list, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView list, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// An empty list never triggers a load, and loadingMore blocks further calls until the
		// callback clears it. For example, first row 0 with 3 visible reaches 3 total, so page
		// goes up by one and the new page is appended.
		if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
				&& view.hasMore && !view.loadingMore) {
			view.loadingMore = true;
			view.page++;
			view.loadSourceList(false);
		}
	}
}
