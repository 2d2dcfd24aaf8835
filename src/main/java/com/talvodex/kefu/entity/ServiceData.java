/*
 * Gson target for the service list answer: the rows, the keywords, and one bean each for the three
 * cards.
 */
package com.talvodex.kefu.entity;

import lombok.Getter;

import java.util.List;

@Getter
public class ServiceData {
	private List<ServiceBean> list;
	private List<ServiceBean> keywords;
	private ServiceBean news_micro;
	private ServiceBean article_micro;
	private ServiceBean card;
}
