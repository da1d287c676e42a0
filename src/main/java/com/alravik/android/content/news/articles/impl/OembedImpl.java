/*
 * Reads an embed asset whose details sit in a nested oembed object, binding provider_name, html,
 * width and height into InnerOembed and exposing them through the Oembed getters. transform runs
 * AssetImpl's checks first, then rejects an embed with no html.
 */
package com.alravik.android.content.news.articles.impl;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.news.articles.entities.Oembed;
import com.alravik.android.exceptions.InvalidEntityException;

/** Embedded third-party content: {"oembed": {"provider_name", "html", "width", "height"}}. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OembedImpl extends AssetImpl implements Oembed {
    private static final long serialVersionUID = 1L;

    private InnerOembed oembed;

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class InnerOembed implements java.io.Serializable {
        @JsonProperty("provider_name") public String provider;
        @JsonProperty("html") public String html;
        /**
         * An absent width or height parses as 0, the int default.
         */
        @JsonProperty("width") public int width;
        @JsonProperty("height") public int height;
    }

    @JsonProperty("oembed")
    public void setOembed(InnerOembed oembed) {
        this.oembed = oembed;
    }

    @JsonIgnore
    @Override
    public ContentType getContentType() {
        return ContentType.OEMBED;
    }

    /**
     * These getters read the nested object directly, so they need transform to have passed;
     * without an oembed object they throw NullPointerException.
     */
    @Override public String getProvider() { return oembed.provider; }
    @Override public String getHtml() { return oembed.html; }
    @Override public int getWidth() { return oembed.width; }
    @Override public int getHeight() { return oembed.height; }

    @Override
    public void transform() throws InvalidEntityException {
        super.transform();
        if (oembed == null || oembed.html == null) {
            throw new InvalidEntityException("oembed without html");
        }
    }
}
