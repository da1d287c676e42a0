/*
 * Polymorphic root for assets bound from JSON: Jackson reads the "type" property and builds the
 * subclass registered under that name. Any unlisted name falls back to UnknownAsset. visible =
 * true leaves the "type" value available to the chosen class during binding. The class itself adds
 * only a position string and an ssts categorization.
 */
package com.alravik.android.content.news.articles.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.alravik.android.content.Transformable;
import com.alravik.android.content.news.articles.entities.Asset;
import com.alravik.android.content.news.articles.entities.ContentModule;
import com.alravik.android.content.news.articles.entities.LivePostArticle;
import com.alravik.android.content.news.articles.entities.LiveStoryArticle;
import com.alravik.android.exceptions.InvalidEntityException;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSubTypes({
        // Names must match the "type" values exactly. "360video" and "album", which
        // ContentAnnotation maps, are absent here, so assets with those types bind to
        // UnknownAsset.
        @JsonSubTypes.Type(name = "text", value = ArticleImpl.class),
        @JsonSubTypes.Type(name = "livestory", value = LiveStoryArticle.class),
        @JsonSubTypes.Type(name = "livepost", value = LivePostArticle.class),
        @JsonSubTypes.Type(name = "image", value = ImageImpl.class),
        @JsonSubTypes.Type(name = "video", value = VideoImpl.class),
        @JsonSubTypes.Type(name = "gallery", value = AssetGalleryImpl.class),
        @JsonSubTypes.Type(name = "pullquote", value = PullQuoteImpl.class),
        @JsonSubTypes.Type(name = "oembed", value = OembedImpl.class),
        @JsonSubTypes.Type(name = "video-playlist", value = VideoPlaylistImpl.class),
        @JsonSubTypes.Type(name = "contentlist", value = ContentListImpl.class)
})
@JsonTypeInfo(
        use = JsonTypeInfo.Id.NAME,
        include = JsonTypeInfo.As.PROPERTY,
        property = "type",
        visible = true,
        defaultImpl = UnknownAsset.class)
public abstract class AssetImpl extends ContentImpl implements ContentModule, Asset, Transformable {
    private static final long serialVersionUID = 6242357725285547122L;
    private String position;
    private CategorizationImpl ssts;

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    // Only delegates upward; subclasses extend it and call super.transform() first.
    @Override
    public void transform() throws InvalidEntityException {
        super.transform();
    }

    public CategorizationImpl getSsts() {
        return ssts;
    }

    public void setSsts(CategorizationImpl ssts) {
        this.ssts = ssts;
    }
}
