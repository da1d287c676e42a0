/*
 * Describes one node of the navigation tree: a module has a type, a parent and children, and
 * lookups by name or type. NavType links each kind of module to the lowercase string that names it
 * in configuration. UNKNOWN is the last constant.
 */
package com.alravik.android.content.nav.entities;

import com.alravik.android.content.entities.StringDisplayable;
import com.alravik.android.content.nav.impl.Attributes;
import com.alravik.android.content.news.articles.entities.Content;

import java.io.Serializable;
import java.util.List;

public interface NavModule extends Serializable, StringDisplayable {
	public enum NavType {
		VIDEOGALLERY("videogallery"),
		PHOTOGALLERYINDEX("photogalleryindex"),
		PHOTOGALLERY("photogallery"),
		GALLERY("gallery"),
		TAGGALLERYINDEX("taggalleryindex"),
		VIDEO("video"),
		VRVIDEOINDEX("vrvideoindex"),
		HEADLINES("headlines"),
		LOCAL("local"),
		FORYOU("foryou"),
		RECOMMENDED("recommended"),
		POPULAR("popular"),
		SAVED("saved"),
		TOPICS("topics"),
		AUTHORS("authors"),
		SHORTCUT("shortcut"),
		USATFEATURE("usatfeature"),
		INLINEPROMO("inlinepromo"),
		CROSSWORDS("crosswords"),
		ENEWS("enews"),
		AR("ar"),
		WEBPAGE("webpage"),
		WEATHER("weather"),
		SCORES("scores"),
		SNAPSHOTS("snapshots"),
		PROMO("promo"),
		COACHESPOLL("coachespoll"),
		FOLDER("folder"),
		TRAFFIC("traffic"),
		SCHEDULE("schedule"),
		CLOSINGS("closings"),
		UGC("ugc"),
		INAPPBROWSER("inappbrowser"),
		UNKNOWN("unknown");

		/**
		 * Each value is the constant's name in lower case, for example VRVIDEOINDEX is
		 * "vrvideoindex".
		 */
		private final String nameInConfig;

		NavType(String nameInConfig){
			this.nameInConfig = nameInConfig;
		}

		public String getNameInConfig(){
			return nameInConfig;
		}
	}

	List<? extends NavModule> getChildren();
	Attributes getAttributes();
	NavType getNavigationType();
	String getName();
	/**
	 * A duration in milliseconds, not seconds.
	 */
	long getTimeToCacheInMillis();
	String getTags();
	String getQuery();
	Content.ContentType getContentType();
	NavModule getModuleByName(String name);
	List<? extends NavModule> getModulesByType(NavType type);
	String getIcon();
	String getHeaderColor();
	String getUrl();
	NavModule getParent();
	NavModule getTopHeadlines();
	String getFeedUrlSuffixPhone();
	String getFeedUrlSuffixTablet();
	String getGalleryTag();
	String getSnapshotPollId();
	String getAnalyticsTrackingName();
	boolean isFree();
}
