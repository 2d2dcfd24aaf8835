/*
 * Sets the view's pageFinished flag once the web view finishes a page; nothing here clears it.
 */
package com.talvodex.kefu;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ArticleWebViewClient extends WebViewClient {
	private final KefuServiceView view;

	ArticleWebViewClient(KefuServiceView view) {
		this.view = view;
	}

	@Override
	public void onPageFinished(WebView webView, String url) {
		view.pageFinished = true;
	}
}
