/*
 * Carries Jackson's polymorphic mapping for Content values: the "type" property picks the
 * implementation registered under that name. Any other name binds to UnknownContent. The interface
 * adds no methods.
 */
package com.alravik.android.content.news.articles.impl;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.content.news.articles.entities.LivePostArticle;
import com.alravik.android.content.news.articles.entities.LiveStoryArticle;

@JsonSubTypes({
        // Unlike AssetImpl's list, this one maps "360video" and "album" and has no "pullquote"
        // entry, so a pullquote bound as Content becomes UnknownContent.
        @JsonSubTypes.Type(name = "text", value = ArticleImpl.class),
        @JsonSubTypes.Type(name = "livestory", value = LiveStoryArticle.class),
        @JsonSubTypes.Type(name = "livepost", value = LivePostArticle.class),
        @JsonSubTypes.Type(name = "image", value = ImageImpl.class),
        @JsonSubTypes.Type(name = "video", value = VideoImpl.class),
        @JsonSubTypes.Type(name = "gallery", value = AssetGalleryImpl.class),
        @JsonSubTypes.Type(name = "360video", value = VrVideoImpl.class),
        @JsonSubTypes.Type(name = "video-playlist", value = VideoPlaylistImpl.class),
        @JsonSubTypes.Type(name = "oembed", value = OembedImpl.class),
        @JsonSubTypes.Type(name = "album", value = AssetGalleryImpl2.class),
        @JsonSubTypes.Type(name = "contentlist", value = ContentListImpl.class)
})
@JsonTypeInfo(
        use = JsonTypeInfo.Id.NAME,
        include = JsonTypeInfo.As.PROPERTY,
        property = "type",
        visible = true,
        defaultImpl = UnknownContent.class)
public interface ContentAnnotation extends Content {}
