/*
 * Breaking news article built on text content that also carries its own breaking-news id.
 * transform validates that id after the text content's own transform has run.
 */
package com.alravik.android.content.impl;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.content.entities.BreakingNewsArticle;
import com.alravik.android.exceptions.InvalidEntityException;

import java.util.ArrayList;

public class BreakingNewsContentV4 extends TextContentV4 implements BreakingNewsArticle , Transformable {
    
    private long id;
    
    /**
     * Only setBreakingNewsId sets this flag, so a real id of 0 can be told apart from an id that
     * is missing.
     */
    private boolean hasBreakingNewsId;
    
    public BreakingNewsContentV4() {
        hasBreakingNewsId = false;
    }

    public long getBreakingNewsId() {
        return id;
    }
    
    public void setBreakingNewsId(long id) {
        this.id = id;
        this.hasBreakingNewsId = true;
    }
    
    @JsonProperty("type")
    public String getType() {
        return getContentType().getCanonicalName();
    }
    
    @Override
    public void transform() throws InvalidEntityException {
        // Gives the parent an empty list instead of null, so the parent transform never sees a
        // null body list.
        if (bodyElements == null) {
            bodyElements = new ArrayList<>();
        }
        super.transform();
        // Checked after super.transform, so the parent's validation runs and can fail first.
        if (!hasBreakingNewsId) {
            throw new InvalidEntityException("Breaking News has no breakingNewsId");
        }
    }
}
