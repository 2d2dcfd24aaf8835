/*
 * Reuses the news paging, so reaching the end loads the next page.
 */
package com.talvodex.kefu;

class ArticleScrollListener extends NewsScrollListener {
	ArticleScrollListener(KefuServiceView view) {
		super(view);
	}
}
