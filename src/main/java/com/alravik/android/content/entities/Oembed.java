/*
 * oEmbed asset: source URL, type strings, integer width and height, HTML and provider.
 */
package com.alravik.android.content.entities;

public interface Oembed extends Asset {
	String getUrl();
	String getOriginalType();
	String getType();
	int getWidth();
	int getHeight();
	String getHtml();
	String getProvider();
}
