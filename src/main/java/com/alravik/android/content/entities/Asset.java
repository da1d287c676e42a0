/*
 * Base type for image, video, gallery, oEmbed and index assets: a Content with position, status
 * and categorization.
 */
package com.alravik.android.content.entities;

public interface Asset extends Content {

	String getPosition();
	String getShortUrl();
	String getStatus();
	String getTitle();
	Categorization getSsts();
}
