package com.alravik.android.content.news.articles.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BreakingNewsImpl2 extends BreakingNewsImpl {
    /**
     * The JSON "type" value is derived from the content type's canonical name.
     */
    @Override
    @JsonProperty("type")
    public String getType()
    {
        return getContentType().getCanonicalName();
    }
}
