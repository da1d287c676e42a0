/*
 * Parses a pull quote asset's text and attribution from JSON and reports PULLQUOTE; transform adds
 * to AssetImpl's checks the rule that quote text is present.
 */
package com.alravik.android.content.news.articles.impl;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.news.articles.entities.PullQuote;
import com.alravik.android.exceptions.InvalidEntityException;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PullQuoteImpl extends AssetImpl implements PullQuote {
    private static final long serialVersionUID = 1L;

    private String pullQuote;
    private String attribution;

    @JsonIgnore
    @Override
    public ContentType getContentType() {
        return ContentType.PULLQUOTE;
    }

    @Override public String getPullQuote() { return pullQuote; }
    /**
     * The setters carry the JSON names, so these keys bind even though the fields are private.
     */
    @JsonProperty("pullQuote") public void setPullQuote(String v) { pullQuote = v; }
    @Override public String getAttribution() { return attribution; }
    @JsonProperty("attribution") public void setAttribution(String v) { attribution = v; }

    @Override
    public void transform() throws InvalidEntityException {
        super.transform();
        // Null and empty text both fail; whitespace-only text passes, and attribution is never
        // checked and may stay null.
        if (pullQuote == null || pullQuote.isEmpty()) {
            throw new InvalidEntityException("empty pull quote");
        }
    }
}
