/*
 * Marker interface that carries Jackson's polymorphic mapping for content, chosen by the "type"
 * property. Text maps to BodyV4; the image, video and gallery classes, the two breaking news
 * classes and PromoV4 are also listed. UnknownContent covers a missing or unlisted name.
 */
package com.alravik.android.content.impl;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.alravik.android.content.entities.Content;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "type", visible = true, defaultImpl = UnknownContent.class)
@JsonSubTypes({
        @JsonSubTypes.Type(value = BodyV4.class, name = "text"),
        @JsonSubTypes.Type(value = ImageV4Impl.class, name = "image"),
        @JsonSubTypes.Type(value = VideoV4Impl.class, name = "video"),
        @JsonSubTypes.Type(value = GalleryV4Impl.class, name = "gallery"),
        @JsonSubTypes.Type(value = BreakingNewsContentV4.class, name = "breakingnewsipad"),
        @JsonSubTypes.Type(value = BreakingNewsContent2V4.class, name = "breakingnewsmobile"),
        @JsonSubTypes.Type(value = PromoV4.class, name = "promo")})     
public interface ContentAnnotationV4 extends Content {
    
}
