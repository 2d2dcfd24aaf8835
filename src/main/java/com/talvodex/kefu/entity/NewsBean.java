package com.talvodex.kefu.entity;

import lombok.Getter;

import java.util.List;

/** One page of the news or guide list; more tells that another page exists. */
@Getter
public class NewsBean {
	private List<ServiceBean> list;
	private boolean more;
}
