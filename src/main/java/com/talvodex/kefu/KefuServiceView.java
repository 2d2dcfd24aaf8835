/*
 * Builds a service panel inside the host activity. onFinishInflate looks up every widget by
 * resource name and starts the request for the service list. Choosing a source calls showSource,
 * which sets tabType, sourceId and page, and refreshTab then loads news (0), guides (1) or gift
 * packs (3) into one shared list view. Articles open in an embedded WebView with a date header.
 * Requests go through ApiClient with callback objects that receive this view.
 */
package com.talvodex.kefu;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talvodex.kefu.entity.GiftBean;
import com.talvodex.kefu.entity.NewsBean;
import com.talvodex.kefu.entity.ServiceBean;
import com.talvodex.kefu.entity.ServiceData;
import com.talvodex.kefu.widget.AbstractView;
import com.fgwansdk.SdkUtils;
import com.fgwansdk.model.RequestParams;
import com.fgwansdk.net.ApiClient;
import com.fgwansdk.net.Requester;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class KefuServiceView extends AbstractView {
	public KefuServiceView(Activity activity) {
		super(activity);
		this.requester = new Requester(activity);
		// Used by showArticle to print an article's date as year-month-day.
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	}

	/**
	 * Selects the secondary list: 0 news, 1 guides, 3 gift packs; any other value makes refreshTab
	 * leave the title and list unchanged.
	 */
	int tabType = 0;

	/**
	 * Tabs 0 and 1 reuse sourceListView and replace its click and scroll listeners. Tab 3 clears
	 * them, so the gift rows do not act on the previous tab's list.
	 */
	final void refreshTab() {
		switch (tabType) {
		case 0:
			this.titleText.setText("新闻");
			loadSourceList(true);
			sourceListView.setOnItemClickListener(new SourceItemClickListener(
					this));
			sourceListView
					.setOnScrollListener(new NewsScrollListener(this));
			break;
		case 1:
			this.titleText.setText("攻略");
			loadSourceList(true);
			sourceListView
					.setOnItemClickListener(new ArticleItemClickListener(this));
			sourceListView.setOnScrollListener(new ArticleScrollListener(this));
			break;
		case 3:
			this.titleText.setText("礼包");
			loadGiftList();
			sourceListView.setOnItemClickListener(null);
			sourceListView.setOnScrollListener(null);
			break;
		}
	}

	/**
	 * Hides the whole card view when the data or any of its three beans is null, so a card is
	 * shown with all three entries or not at all. Each widget is found by resource name within the
	 * activity's package, and each gets a click listener holding its bean.
	 */
	final void bindCards(View view, ServiceData data) {
		if (data == null || data.getNews_micro() == null
				|| data.getArticle_micro() == null || data.getCard() == null) {
			view.setVisibility(View.GONE);
			return;
		}
		ServiceBean news = data.getNews_micro();
		ServiceBean article = data.getArticle_micro();
		ServiceBean gift = data.getCard();
		view.findViewById(
				SdkUtils.getResourceId("newIcon", "id", getActivity().getPackageName(),
						getActivity())).setOnClickListener(
				new NewsIconClickListener(this, news));

		TextView newsTitleView = (TextView) view.findViewById(SdkUtils.getResourceId("newsTitle",
				"id", getActivity().getPackageName(), getActivity()));
		newsTitleView.setText(news.getTitle());
		newsTitleView.setOnClickListener(new NewsTitleClickListener(this, news));

		view.findViewById(
				SdkUtils.getResourceId("strategyIcon", "id", getActivity().getPackageName(),
						getActivity())).setOnClickListener(
				new StrategyIconClickListener(this, article));

		TextView strategyTitleView = (TextView) view.findViewById(SdkUtils
				.getResourceId("strategyTitle", "id", getActivity().getPackageName(),
						getActivity()));
		strategyTitleView.setText(article.getTitle());
		strategyTitleView.setOnClickListener(new StrategyTitleClickListener(
				this, article));

		View giftLayoutView = view.findViewById(SdkUtils.getResourceId("giftLayout", "id",
				getActivity().getPackageName(), getActivity()));

		TextView giftTitleView = (TextView) view.findViewById(SdkUtils.getResourceId("giftTitle",
				"id", getActivity().getPackageName(), getActivity()));
		giftTitleView.setText(gift.getTitle());
		giftLayoutView.setOnClickListener(new GiftClickListener(this, gift));
	}

	void showKeywords(List<ServiceBean> keywords) {
		// A null or empty list hides the panel and adds no rows.
		if (keywords == null || keywords.size() == 0) {
			if (this.keywordPanel != null) {
				this.keywordPanel.setVisibility(View.GONE);
			}
			return;
		}
		// Each keyword inflates its own row and is appended after any rows keywordContainer
		// already holds.
		for (final ServiceBean keyword : keywords) {
			View view = this.getActivity().getLayoutInflater()
					.inflate(SdkUtils.getResourceId("adapter_gallery", "layout", getActivity().getPackageName(), 
							getActivity()), null);
			TextView text = (TextView)view.findViewById(SdkUtils.getResourceId("keyword", "id", 
					getActivity().getPackageName(), getActivity()));
			text.setText(keyword.getKeyword());
			text.setOnClickListener(new KeywordClickListener(this, keyword));
			this.keywordContainer.addView(view);
		}
		this.keywordPanel.setVisibility(View.VISIBLE);
	}

	public ListView serviceListView;
	private TextView titleText;
	private Button backButton;
	Requester requester;
	public ViewGroup netLoadLayout;
	ViewGroup loadingLayout;
	ViewGroup reloadLayout;
	ListView sourceListView;
	View sourceLine;
	View sourceLayout;
	/**
	 * Page number sent with source list requests; showSource resets it to 1.
	 */
	int page = 1;
	boolean hasMore;
	boolean loadingMore;
	boolean listLoaded = false;
	boolean pageFinished = false;
	ArticleAdapter articleAdapter;
	String sourceId;
	public List<ServiceBean> articleList;
	public List<ServiceBean> newsList;
	public List<NewsBean> newsItems;
	private Button sourceBackButton;
	DateFormat dateFormat;
	public View webviewLayout;
	public TextView webviewTitle;
	public TextView webviewTime;
	public WebView webView;
	NewsAdapter newsAdapter;
	public List<GiftBean> giftList;
	public View keywordPanel;
	LinearLayout keywordContainer;

	// tab 0 requests the news list, any other tab the article list
	void loadSourceList(boolean load) {
		// With load true the loading overlay covers the list; with false the list stays visible
		// while the request runs.
		if (load) {
			netLoadLayout.setVisibility(View.VISIBLE);
			loadingLayout.setVisibility(View.VISIBLE);
			reloadLayout.setVisibility(View.GONE);
			sourceListView.setVisibility(View.GONE);
			sourceLine.setVisibility(View.GONE);
		}
		RequestParams params = new RequestParams();
		// The app id and token are sent together, and only when a non-empty token exists.
		if (SdkUtils.getToken(this.getActivity()) != null
				&& !"".equals(SdkUtils.getToken(this.getActivity()))) {
			params.put("app_id",
					SdkUtils.getAppId(this.getActivity()));
			params.put("token", SdkUtils.getToken(this.getActivity()));
		}
		params.put("source_id", sourceId);
		// RequestParams gets the page as text, for example page 2 is sent as "2".
		params.put("page", page + "");
		ApiClient.request(this.tabType == 0 ? "/source/source_news_list.php"
				: "/source/source_article_list.php", params,
				new NewsListCallback(this, load));
	}

	/**
	 * Gift packs are requested without a page number, so the whole list comes from a single
	 * request.
	 */
	private void loadGiftList() {
		netLoadLayout.setVisibility(View.VISIBLE);
		loadingLayout.setVisibility(View.VISIBLE);
		reloadLayout.setVisibility(View.GONE);
		sourceListView.setVisibility(View.GONE);
		sourceLine.setVisibility(View.GONE);
		RequestParams params = new RequestParams();
		if (SdkUtils.getToken(this.getActivity()) != null
				&& !"".equals(SdkUtils.getToken(this.getActivity()))) {
			params.put("app_id",
					SdkUtils.getAppId(this.getActivity()));
			params.put("token", SdkUtils.getToken(this.getActivity()));
		}
		params.put("source_id", sourceId);
		ApiClient.request("/source/source_card_list.php", params,
				new CardListCallback(this));
	}

	final void loadServiceList() {
		netLoadLayout.setVisibility(View.VISIBLE);
		loadingLayout.setVisibility(View.VISIBLE);
		reloadLayout.setVisibility(View.GONE);
		serviceListView.setVisibility(View.GONE);
		// This runs from onFinishInflate before keywordPanel has been looked up, so on that first
		// call the field is still null and this check skips it.
		if (this.keywordPanel != null) {
			this.keywordPanel.setVisibility(View.GONE);
		}

		RequestParams params = new RequestParams();
		// The service list is sent only the app id, never the token, and is requested by full URL
		// through requestUrl instead of a path.
		params.put("app_id",
				SdkUtils.getAppId(this.getActivity()));
		ApiClient.requestUrl(
				"http://app.gameservice.example:9000/server/game_service_list.php",
				params, new ServerListCallback(this));
	}

	@Override
	protected View getParent() {
		return inflate(SdkUtils.getResourceId("view_service", "layout", getActivity()
				.getPackageName(), this.getActivity()));
	}

	@Override
	protected void onFinishInflate() {
		// Order matters: the load layouts and serviceListView must be assigned before
		// loadServiceList runs below, because it changes their visibility.
		titleText = (TextView) findViewById(SdkUtils.getResourceId("titleText", "id",
				getActivity().getPackageName(), this.getActivity()));
		backButton = (Button) findViewById(SdkUtils.getResourceId("back", "id", getActivity()
				.getPackageName(), this.getActivity()));
		netLoadLayout = (ViewGroup) findViewById(SdkUtils.getResourceId("netload", "id",
				getActivity().getPackageName(), this.getActivity()));
		loadingLayout = (ViewGroup) findViewById(SdkUtils.getResourceId("loading", "id",
				getActivity().getPackageName(), this.getActivity()));
		reloadLayout = (ViewGroup) findViewById(SdkUtils.getResourceId("reload", "id",
				getActivity().getPackageName(), this.getActivity()));
		reloadLayout.setOnClickListener(new ReloadClickListener(this));
		backButton.setOnClickListener(new BackClickListener(this));
		serviceListView = (ListView) findViewById(SdkUtils.getResourceId("listView", "id",
				getActivity().getPackageName(), getActivity()));
		loadServiceList();
		keywordPanel = findViewById(SdkUtils.getResourceId("keywordPanel", "id", getActivity()
				.getPackageName(), getActivity()));
		keywordContainer = (LinearLayout) findViewById(SdkUtils.getResourceId("keywordContainer",
				"id", getActivity().getPackageName(), getActivity()));

		sourceLayout = findViewById(SdkUtils.getResourceId("sourceLayout", "id", getActivity()
				.getPackageName(), getActivity()));
		sourceListView = (ListView) findViewById(SdkUtils.getResourceId("sourcelistView", "id",
				getActivity().getPackageName(), getActivity()));
		sourceLine = findViewById(SdkUtils.getResourceId("sourceLine", "id", getActivity()
				.getPackageName(), getActivity()));
		sourceBackButton = (Button) findViewById(SdkUtils.getResourceId("sourceBack", "id",
				getActivity().getPackageName(), getActivity()));

		webviewLayout = findViewById(SdkUtils.getResourceId("webviewLayout", "id", getActivity()
				.getPackageName(), getActivity()));
		webviewTitle = (TextView) findViewById(SdkUtils.getResourceId("webviewTitle", "id",
				getActivity().getPackageName(), getActivity()));
		webviewTime = (TextView) findViewById(SdkUtils.getResourceId("webviewTime", "id",
				getActivity().getPackageName(), getActivity()));
		webView = (WebView) findViewById(SdkUtils.getResourceId("webView", "id", getActivity()
				.getPackageName(), getActivity()));
		webView.setWebViewClient(new ArticleWebViewClient(this));
		serviceListView.setOnItemClickListener(new ServiceItemClickListener(
				this));
		sourceBackButton.setOnClickListener(new SourceBackClickListener(this));
	}

	/**
	 * Resets paging before refreshTab, so a new source always starts at page 1 with no further
	 * pages assumed.
	 */
	void showSource(int tab, String sourceId) {
		this.sourceId = sourceId;
		tabType = tab;
		page = 1;
		hasMore = false;
		sourceLayout.setVisibility(View.VISIBLE);
		refreshTab();
	}

	void showArticle(ServiceBean article) {
		webviewTitle.setText(article.getTitle());
		// The article time is in seconds and Date takes milliseconds, hence the factor of 1000:
		// 86400 seconds becomes 86400000 ms.
		webviewTime.setText(dateFormat.format(new Date(article.getTime() * 1000)));
		webviewLayout.setVisibility(View.VISIBLE);
		webView.loadUrl(article.getUrl());
	}

	@Override
	public void onViewIn() {
		super.onViewIn();
	}
}
