package com.alravik.android.news.features.saved;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * The ids of the saved articles, each once, in the order they were saved: the oldest first, the
 * most recent at the end. One instance serves the process (see {@link SavedContent}).
 */
public class SavedArticles extends LinkedHashSet<String> {

    private static final long serialVersionUID = 1L;

    private static final SavedArticles instance = new SavedArticles();

    public static SavedArticles getInstance() {
        return instance;
    }

    /** A copy of the ids, oldest first. */
    public synchronized List<String> getSavedArticlesIds() {
        return new ArrayList<>(this);
    }

    /** Replaces the ids with the given ones, kept in their order. */
    public synchronized void setSavedArticlesIds(Collection<String> assetIds) {
        clear();
        addAll(assetIds);
    }

    public synchronized boolean containsKey(String assetId) {
        return contains(assetId);
    }

    /** Adds the id at the end; false when it was saved already. */
    public synchronized boolean put(String assetId) {
        return add(assetId);
    }
}
