/*
 * Gson fills the fields; rows show the title and content on two lines.
 */
package com.talvodex.kefu.entity;

public class GiftBean {
	private String title;
	private String content;

	@Override
	public String toString() {
		return title + "\n" + content;
	}
}
