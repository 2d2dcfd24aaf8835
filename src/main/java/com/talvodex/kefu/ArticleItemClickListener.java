/*
 * Keeps the base behaviour: a tapped row opens its bean as an article.
 */
package com.talvodex.kefu;

class ArticleItemClickListener extends SourceItemClickListener {
	ArticleItemClickListener(KefuServiceView view) {
		super(view);
	}
}
