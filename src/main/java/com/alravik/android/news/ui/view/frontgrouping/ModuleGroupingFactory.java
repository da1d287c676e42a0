/*
 * Builds the list of module groupings for a news front from a feed's content. The constructor
 * filters the content into a queue of supported types, and subclasses supply, for each index, the
 * grouping type, the front modules and the total number of groupings. getModuleGroupingList asks
 * for a grouping at the index equal to the current list size and keeps it only if none of its
 * modules is a CollapseModule.
 */
package com.alravik.android.news.ui.view.frontgrouping;

import android.content.Context;

import com.alravik.android.content.CachingImageLoader;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.news.features.base.front.FrontLayout;
import com.alravik.android.news.features.base.view.Front;
import com.alravik.android.news.features.base.front.ModuleGrouping;
import com.alravik.android.news.features.front.modules.CollapseModule;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

public abstract class ModuleGroupingFactory {
	/**
	 * The constructor replaces this queue. Subclasses hand the same instance to their module
	 * factories through getContentQueue.
	 */
	private Queue<Content> queue = new LinkedList<Content>();
	private List<ModuleGrouping> moduleGroupingList = new ArrayList<ModuleGrouping>();
	private final CachingImageLoader imageLoader;

	public ModuleGroupingFactory(List<Content> contentList, Context context, CachingImageLoader loader) {
		imageLoader = loader;
		queue = createContentQueue(contentList);
	}

	/**
	 * Loops until the queue is empty or the sequence length is reached. A rejected grouping leaves
	 * the size unchanged, so the same index is requested again. The loop therefore moves forward
	 * only as the queue shrinks or the list grows. Repeated calls return the same list, extended
	 * if content remains.
	 */
	public final List<ModuleGrouping> getModuleGroupingList() {
		while (queue.size() > 0 && moduleGroupingList.size() < getGroupingTypeListSize()) {
			ModuleGrouping moduleGrouping = getModuleGrouping(moduleGroupingList.size());
			if (isFilledCompletely(moduleGrouping)) {
				moduleGroupingList.add(moduleGrouping);
			}
		}
		return moduleGroupingList;
	}

	/**
	 * A grouping that contains any CollapseModule counts as not completely filled and is
	 * discarded.
	 */
	private boolean isFilledCompletely(ModuleGrouping moduleGrouping) {
		List<? extends Front.FrontModule> frontModuleList = moduleGrouping.frontModuleList;
		for (Front.FrontModule frontModule : frontModuleList) {
			if (frontModule instanceof CollapseModule) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Keeps the list order and drops null entries and unsupported types; for example [TEXT, null,
	 * VIDEO] becomes a queue of TEXT then VIDEO. A null list throws NullPointerException.
	 */
	public static Queue<Content> createContentQueue(List<Content> contentList) {
		Queue<Content> queue = new LinkedList<Content>();
		for (int i = 0; i < contentList.size(); i++) {
			Content content = contentList.get(i);
			if (content != null && isSupportedType(content.getContentType())) {
				queue.add(contentList.get(i));
			}
		}
		return queue;
	}

	public static boolean isSupportedType(Content.ContentType type) {
		return type == Content.ContentType.TEXT || type == Content.ContentType.PHOTOS
				|| type == Content.ContentType.VIDEO || type == Content.ContentType.VIDEO_PLAYLIST
				|| type == Content.ContentType.EXTERNAL_URL || type == Content.ContentType.VRVIDEO;
	}

	public final Queue<Content> getContentQueue() {
		return queue;
	}

	public abstract GroupingType getGroupingType(int index);

	public abstract List<Front.FrontModule> getFrontModules(int index);

	public abstract int getGroupingTypeListSize();

	public abstract int getContentPosition();

	/**
	 * Pairs the type and modules for the same index; the subclass decides both from its sequence.
	 */
	private final ModuleGrouping getModuleGrouping(int index) {
		return new ModuleGrouping(getGroupingType(index), getFrontModules(index));
	}

	public abstract void adjustSectionModuleGroupingPositions(int index);

	/**
	 * The default has no personalized positions and returns null; the subclasses shown here
	 * delegate to their pattern factory.
	 */
	public Map<String, Integer> getPersonalizedContentArticlePositions() {
		return null;
	}

	/**
	 * Convert the remote config string into a layout type
	 */
	protected FrontLayout.FrontLayoutType getTemplateVariationType(Context context, String templateVariation) {
		// Looks up the layout type by its name in remote config; the context is not used in this
		// lookup.
		FrontLayout.FrontLayoutType type;
		type = FrontLayout.FrontLayoutType.getByNameInRemoteConfig(templateVariation);
		return type;
	}
}
