package com.alravik.android.content.news.articles.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.news.articles.entities.Content;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BreakingNewsImpl2 extends BreakingNewsImpl {
    /**
     * The JSON "type" value is derived from the content type's canonical name.
     */
    @JsonProperty("type")
    public String getType()
    {
        return getContentType().getCanonicalName();
    }

    /**
     * A breaking news item is a text article, as its older text-content parent was.
     */
    public Content.ContentType getContentType()
    {
        return Content.ContentType.TEXT;
    }
}
