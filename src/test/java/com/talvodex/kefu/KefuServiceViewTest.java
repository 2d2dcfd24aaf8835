/*
 * Drives the customer service panel against a local server that answers by path, and by path plus
 * page for the news list. The view's requests run on other threads, so open and click settle until
 * none are pending before the views are checked.
 */
package com.talvodex.kefu;

import static android.R.id.text1;
import static android.R.id.text2;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fgwansdk.FGwan;
import com.fgwansdk.net.ApiClient;

import host.GameServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KefuServiceViewTest {
	static final String LIST = "/server/game_service_list.php";
	/**
	 * Ends with "?" so it forms both the server's path?page=N answer keys and the recorded
	 * path?params requests.
	 */
	static final String NEWS = "/source/source_news_list.php?";
	static final String GUIDES = "/source/source_article_list.php";
	GameServer server = new GameServer();
	List<String> requests = server.requests;
	Activity activity = Robolectric.setupActivity(Activity.class);
	KefuServiceView view;

	public KefuServiceViewTest() throws Exception {
		server.answers.put(LIST, "{list:[{id:'s1',title:'服务一'}],keywords:[{keyword:'热词',url:'k'}],news_micro:"
				+ "{id:'s2',title:'新闻一',url:'n',time:1425729600},article_micro:{id:'s3'},card:{id:'s4',title:'礼包一'}}");
		// Page 1 says more is coming; page 2 omits more, so paging stops after it.
		server.answers.put(NEWS + "page=1", "{more:true,list:[{time:1425729600},{}]}");
		server.answers.put(NEWS + "page=2", "{list:[{title:'n3'}]}");
		server.answers.put(GUIDES, "{list:[{title:'g1',url:'g'}]}");
		server.answers.put("/source/source_card_list.php", "[{title:'礼包',content:'内容'}]");
		FGwan.appId = "a1";
		// With no token, the list request carries only app_id.
		FGwan.token = null;
	}

	@After
	public void stopServer() {
		server.stop();
	}

	void open() {
		view = new KefuServiceView(activity);
		view.onViewIn();
		settle();
	}

	void settle() {
		// The do-while idles at least once, so work already posted runs even when no request is
		// pending.
		do {
			shadowOf(Looper.getMainLooper()).idle();
		} while (ApiClient.pending > 0);
	}

	View find(String id) {
		return view.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
	}

	CharSequence text(String id) {
		return ((TextView) find(id)).getText();
	}

	void click(String id) {
		find(id).performClick();
		settle();
	}

	CharSequence row(ListView list, int position, int textId) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(textId)).getText();
	}

	String shownUrl() {
		return shadowOf(view.webView).getLastLoadedUrl();
	}

	@Test
	public void openShowsRowsCardsAndKeywords() {
		open();
		assertEquals("[" + LIST + "?app_id=a1]", requests.toString());
		assertEquals("服务一", row(view.serviceListView, 0, text1));
		// The news and gift cards take their titles from news_micro and card.
		assertEquals("新闻一礼包一", text("newsTitle") + "" + text("giftTitle"));
		assertEquals("热词", ((TextView) view.keywordContainer.getChildAt(0)).getText());
	}

	@Test
	public void reloadRepeatsWhatFailedAndHidesMissingCardsAndKeywords() {
		// With no answer set, the server replies 404, which shows the reload area.
		server.answers.remove(LIST);
		open();
		assertEquals(View.VISIBLE, view.reloadLayout.getVisibility());
		// This answer has no keywords and no card, so both panels hide.
		server.answers.put(LIST, "{list:[{id:'s1'}],news_micro:{}}");
		click("reload");
		assertEquals(View.GONE, find("cardLayout").getVisibility());
		assertEquals(View.GONE, view.keywordPanel.getVisibility());
		String news = server.answers.remove(NEWS + "page=1");
		// A service row opens its news list; that list failing is what the next reload retries.
		view.serviceListView.performItemClick(null, 0, 0);
		settle();
		assertEquals(View.VISIBLE, view.reloadLayout.getVisibility());
		server.answers.put(NEWS + "page=1", news);
		click("reload");
		assertEquals(View.VISIBLE, view.sourceListView.getVisibility());
	}

	@Test
	public void serviceRowOpensNewsThatPagesWhileThereIsMore() {
		open();
		view.serviceListView.performItemClick(null, 0, 0);
		settle();
		assertEquals("新闻", text("titleText"));
		// time 1425729600 is in seconds and is turned into milliseconds before formatting into the
		// second text line.
		assertEquals("2015-03-07", row(view.sourceListView, 0, text2));
		for (int i = 0; i < 2; i++) {
			// First row 0 with 3 of 3 visible counts as the end. The first pass loads page 2; the
			// second finds no more and sends nothing.
			shadowOf(view.sourceListView).getOnScrollListener().onScroll(view.sourceListView, 0, 3, 3);
			settle();
		}
		assertEquals("[" + NEWS + "source_id=s1&page=1, " + NEWS + "source_id=s1&page=2]", requests.subList(1, requests.size()) + "");
		assertEquals("n3", row(view.sourceListView, 2, text1));
	}

	@Test
	public void guideTabSendsTheTokenAndOpensArticles() {
		FGwan.token = "t1";
		open();
		click("strategyIcon");
		// The guide list sends app_id and token, and its source id s3 comes from article_micro.
		assertEquals(GUIDES + "?app_id=a1&token=t1&source_id=s3&page=1", requests.get(1));
		view.sourceListView.performItemClick(null, 0, 0);
		assertEquals("g", shownUrl());
	}

	@Test
	public void giftTabListsGiftsAndDropsTheGuideListeners() {
		open();
		click("strategyIcon");
		// Opening gifts after guides checks that the guide tab's click and scroll listeners do not
		// carry over.
		click("giftLayout");
		assertEquals("/source/source_card_list.php?source_id=s4", requests.get(2));
		// Gift rows show the title and content on two lines.
		assertEquals("礼包\n内容", row(view.sourceListView, 0, text1));
		view.sourceListView.performItemClick(null, 0, 0);
		assertEquals(View.GONE, view.webviewLayout.getVisibility());
		assertNull(shadowOf(view.sourceListView).getOnScrollListener());
	}

	@Test
	public void cardTitleAndKeywordOpenTheWebView() {
		open();
		click("newsTitle");
		assertEquals("新闻一 2015-03-07 n", text("webviewTitle") + " " + text("webviewTime") + " " + shownUrl());
		// Fires the page-finished callback by hand to check the flag.
		shadowOf(view.webView).getWebViewClient().onPageFinished(view.webView, "n");
		assertTrue(view.pageFinished);
		view.keywordContainer.getChildAt(0).performClick();
		assertEquals("k", shownUrl());
	}

	@Test
	public void backClosesTheWebViewThenTheActivity() {
		open();
		// newIcon opens the source list, and sourceBack hides it without leaving.
		click("newIcon");
		click("sourceBack");
		assertEquals(View.GONE, view.sourceLayout.getVisibility());
		click("newsTitle");
		// The first back only hides the web view; the second finishes the activity.
		click("back");
		assertEquals(View.GONE, view.webviewLayout.getVisibility());
		click("back");
		assertTrue(activity.isFinishing());
	}
}
