package com.alravik.android.news.entities;

import com.alravik.android.content.news.articles.entities.Content;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The saved articles, keyed by content id in the order they were saved. Serializable, so a set
 * travels in the intent that asks SavedArticlesService to store it.
 */
public class SavedArticles implements Serializable {

    private static final long serialVersionUID = 1L;

    private final LinkedHashMap<String, Content> articles = new LinkedHashMap<>();

    /**
     * @return an empty set
     */
    public static SavedArticles getInstance() {
        return new SavedArticles();
    }

    /**
     * @return a set of the given contents, as read back from the saved-articles file (null gives
     * an empty set)
     */
    public static SavedArticles getInstance(Content[] contents) {
        SavedArticles savedArticles = new SavedArticles();
        if (contents != null) {
            for (Content content : contents) {
                if (content != null) {
                    savedArticles.put(content.getId(), content);
                }
            }
        }
        return savedArticles;
    }

    public synchronized Content put(String id, Content content) {
        return articles.put(id, content);
    }

    public synchronized Content remove(String id) {
        return articles.remove(id);
    }

    public synchronized boolean containsKey(String id) {
        return articles.containsKey(id);
    }

    public synchronized int size() {
        return articles.size();
    }

    /**
     * @return the saved contents, in the order they were saved
     */
    public synchronized Content[] toArray() {
        return articles.values().toArray(new Content[0]);
    }

    /**
     * Replaces each saved content that the given list also holds (same id) with the list's copy,
     * so saved articles show what was loaded last. Contents that are not saved are not added.
     */
    public synchronized void updateSavedArticlesFromExternalSource(List<? extends Content> contents) {
        if (contents == null) {
            return;
        }
        for (Content content : contents) {
            if (content != null && articles.containsKey(content.getId())) {
                articles.put(content.getId(), content);
            }
        }
    }
}
