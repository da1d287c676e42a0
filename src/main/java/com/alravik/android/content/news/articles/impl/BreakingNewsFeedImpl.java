/*
 * Parses a breaking news feed from either JSON shape into one list of BreakingNewsImpl; transform
 * then rejects a feed left with no articles.
 */
package com.alravik.android.content.news.articles.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.content.news.articles.entities.BreakingNewsArticle;
import com.alravik.android.content.news.articles.entities.BreakingNewsFeed;
import com.alravik.android.exceptions.InvalidEntityException;

import java.util.List;
import java.util.Map;

/**
 * {"breakingNewsArticles": [...]}, or the older {"modules": {"Items": [...]}}; a feed without a
 * valid article is invalid.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BreakingNewsFeedImpl implements BreakingNewsFeed, Transformable {
    private static final long serialVersionUID = 1L;

    private List<BreakingNewsImpl> breakingNewsArticles;

    @Override
    public List<? extends BreakingNewsArticle> getBreakingNewsArticles() {
        return breakingNewsArticles;
    }

    @JsonProperty("breakingNewsArticles")
    public void setBreakingNewsArticles(List<BreakingNewsImpl> articles) {
        breakingNewsArticles = articles;
    }

    /**
     * Takes the Items list of the older shape; a missing map or Items key leaves any list already
     * set untouched. If both keys carry lists, whichever Jackson reads last wins.
     */
    @JsonProperty("modules")
    public void setModules(Map<String, List<BreakingNewsImpl>> modules) {
        if (modules != null && modules.get("Items") != null) {
            breakingNewsArticles = modules.get("Items");
        }
    }

    @Override
    public void transform() throws InvalidEntityException {
        // Null and empty lists both fail, for example when neither key was present in the JSON.
        if (breakingNewsArticles == null || breakingNewsArticles.isEmpty()) {
            throw new InvalidEntityException("no breaking news");
        }
    }
}
