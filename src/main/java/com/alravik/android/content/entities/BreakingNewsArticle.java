/*
 * Article that also carries a breaking-news id next to the id from getId.
 */
package com.alravik.android.content.entities;

public interface BreakingNewsArticle extends Article {

	long getBreakingNewsId();
	
}
