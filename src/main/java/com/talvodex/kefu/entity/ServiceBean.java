package com.talvodex.kefu.entity;

import lombok.Getter;

/** A service, news item, guide or card; id is the source it belongs to, time is in seconds. */
@Getter
public class ServiceBean {
	private String id;
	private String title;
	private String keyword;
	private String url;
	private long time;

	@Override
	public String toString() {
		return title;
	}
}
