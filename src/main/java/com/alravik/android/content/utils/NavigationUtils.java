package com.alravik.android.content.utils;

import android.content.Context;

import com.alravik.android.content.Transformer;
import com.alravik.android.content.nav.entities.NavModule;
import com.alravik.android.content.nav.entities.Navigation;
import com.alravik.android.content.news.articles.NewsContent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads of the navigation structure (NewsContent.getNavigation, from the saved config or the raw
 * resource) that the older navigation drawer needs.
 */
public class NavigationUtils {

	/**
	 * The top headlines module of the navigation's first section.
	 */
	public static NavModule getFirstNavSectionHeadlines(Context context, int navConfigResId,
			Transformer<Navigation, Navigation> transformer) {
		return NewsContent.getNavigation(context, navConfigResId, transformer).getAllModules().get(0).getTopHeadlines();
	}

	/**
	 * The children of each top-level section that has children, by the section's name.
	 */
	public static Map<String, List<? extends NavModule>> getNavigationChildrenImproved(Context context, int navConfigResId,
			Transformer<Navigation, Navigation> transformer) {
		Map<String, List<? extends NavModule>> children = new HashMap<String, List<? extends NavModule>>();
		for (NavModule section : NewsContent.getNavigation(context, navConfigResId, transformer).getAllModules()) {
			if (section.getChildren() != null)
				children.put(section.getName(), section.getChildren());
		}
		return children;
	}
}
