/*
 * Maps each notification category to its preference-key and summary string resources, a tag name,
 * a display name and an analytics name. The static lookups scan the constants in declaration order
 * and stop at the first match. Lookups by preference key resolve each constant's key resource
 * through the given Context before comparing, while lookup by tag name compares the stored string
 * directly.
 */
package com.alravik.android.news.utils;

import android.content.Context;

import com.alravik.android.news.R;

public enum AlertTags {
	BREAKING(R.string.preference_key_notifications_breaking, R.string.settings_notifications_breaking_summary, "breaking_news", "Breaking News", "bn"),	
	NEWS(R.string.preference_key_notifications_news, R.string.settings_notifications_news_summary, "general_news", "News", "news"),
	SPORTS(R.string.preference_key_notifications_sports, R.string.settings_notifications_sports_summary, "sports", "Sports", "sports"),
	LIFE(R.string.preference_key_notifications_life, R.string.settings_notifications_life_summary, "life", "Life", "life"),
	MONEY(R.string.preference_key_notifications_money, R.string.settings_notifications_money_summary, "money", "Money", "money"),
	TECH(R.string.preference_key_notifications_tech, R.string.settings_notifications_tech_summary, "tech", "Tech", "tech");
	
	/**
	 * Resource id whose resolved text is the preference key matched by the two key-based lookups.
	 */
	private final int prefKeyStringId;
	
	private final int summaryStringId;
	
	/**
	 * Compared exactly and case-sensitively by getNotificationByTagName; for example
	 * "general_news" yields NEWS.
	 */
	private String tagName = "";
	
	private String displayName = "";
	
	private String analyticsName = "";
	
	AlertTags(int prefKeyStringId, int summaryStringId, String tagName, String displayName, String analyticsName) {
		this.prefKeyStringId = prefKeyStringId;
		this.summaryStringId = summaryStringId;
		this.tagName = tagName;
		this.displayName = displayName;
		this.analyticsName = analyticsName;
	}
	
	public int getPrefKeyStringId() {
		return this.prefKeyStringId;
	}
	
	public int getSummaryStringId() {
		return this.summaryStringId;
	}
	
	public String getTagName() {
		return this.tagName;
	}
	
	public String getDisplayName() {
		return this.displayName;
	}
	
	public String getAnalyticsName() {
		return this.analyticsName;
	}
	
	/**
	 * Returns null when no constant's tag name matches; tagName must not be null because equals is
	 * called on it.
	 */
	public static AlertTags getNotificationByTagName(String tagName) {
		AlertTags result = null;
		
		for (AlertTags category : AlertTags.values()) {
			if (tagName.equals(category.getTagName())) {
				result = category;
				break;
			}
		}
		
		return result;
	}
	
	/**
	 * Resolves every candidate's key text from the current resources on each call, so the match
	 * follows the loaded resource values; returns null if nothing matches, and prefKey must not be
	 * null.
	 */
	public static AlertTags getNotificationByPrefName(String prefKey, Context context) {
		AlertTags result = null;
		
		for (AlertTags category : AlertTags.values()) {
			if (prefKey.equals(context.getResources().getString(category.getPrefKeyStringId()))) {
				result = category;
				break;
			}
		}
		
		return result;		
	}
	
	/**
	 * Performs the same comparison as getNotificationByPrefName but only reports whether any
	 * constant matched.
	 */
	public static boolean isNotificationKey(String key, Context context) {
		boolean result = false;
		
		for (AlertTags category : AlertTags.values()) {
			if (key.equals(context.getResources().getString(category.getPrefKeyStringId()))) {
				result = true;
				break;
			}
		}
		
		return result;
	}
}
