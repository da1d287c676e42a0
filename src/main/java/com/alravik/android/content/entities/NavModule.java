/*
 * Node in a navigation tree: each module links to its parent and children and has Attributes and a
 * NavType, plus display names through StringDisplayable. Its lookups return modules by name or by
 * type and the top headlines module. Other getters give phone and tablet feed URL suffixes, cache
 * time in milliseconds, gallery and poll ids, and a tracking name.
 */
package com.alravik.android.content.entities;

import com.alravik.android.content.impl.nav.Attributes;

import java.io.Serializable;
import java.util.List;

public interface NavModule extends Serializable, StringDisplayable {
	/**
	 * Each type keeps the lowercase name used in configuration. There is no reverse lookup here,
	 * so mapping a config string back to a type means comparing it with getNameInConfig.
	 */
	public enum NavType {
		VIDEOGALLERY("videogallery"), 
		PHOTOGALLERYINDEX("photogalleryindex"), 
		PHOTOGALLERY("photogallery"), 
		HEADLINES("headlines"), 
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
	String getDisplayName();
	String getName();
	long getTimeToCacheInMillis();
	/**
	 * Name lookup returns a single module, while type lookup returns a list, because several
	 * modules can share one NavType.
	 */
	NavModule getModuleByName(String name);
	List<? extends NavModule> getModulesByType(NavType type);
	String getIcon();
	String getHeaderColor();
	String getUrl();
	NavModule getParent();
	NavModule getTopHeadlines();
	String getFeedUrlSuffixPhone();
	String getFeedUrlSuffixTablet();
	String getGalleryId();
	String getSnapshotPollId();
    String getAnalyticsTrackingName();
	boolean isFree();
}
