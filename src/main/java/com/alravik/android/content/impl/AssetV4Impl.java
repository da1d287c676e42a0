/*
 * Base for asset entities read from JSON by Jackson: the "type" property picks the concrete
 * subclass (image, video, gallery, pullquote or oembed). UnknownAssetV4 is used when the name is
 * missing or not listed. Jackson fills the shared fields through the annotated setters, and the
 * getters expose them, with getAws as a second name for the cst value. Each subclass supplies
 * getContentType, and transform does nothing at this level.
 */
package com.alravik.android.content.impl;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.alravik.android.content.Transformable;
import com.alravik.android.content.entities.Asset;
import com.alravik.android.content.entities.Content;
import com.alravik.android.exceptions.InvalidEntityException;
import com.alravik.android.utils.GeneralUtilities;

/**
 * Because visible is true, Jackson uses the "type" value to choose the subclass and also passes it
 * on to setType.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "type", visible = true, defaultImpl = UnknownAssetV4.class)
@JsonSubTypes({
        @JsonSubTypes.Type(value = ImageV4Impl.class, name = "image"),
        @JsonSubTypes.Type(value = VideoV4Impl.class, name = "video"),
        @JsonSubTypes.Type(value = GalleryV4Impl.class, name = "gallery"),
        @JsonSubTypes.Type(value = PullQuoteV4Impl.class, name = "pullquote"),
        @JsonSubTypes.Type(value = OembedImpl.class, name = "oembed")})
public abstract class AssetV4Impl implements Content , Asset , Transformable {
    
    private String cst;
    
    private long id;
    
    private String shortUrl;
    
    private CategorizationImpl ssts;
    
    private String status;
    
    private String position;
    
    // Returns the same value as getCst, so both names always agree.
    public String getAws() {
        return getCst();
    }
    
    public String getCst() {
        return cst;
    }
    
    public long getId() {
        return id;
    }
    
    public String getPosition() {
        return position;
    }
    
    public void setPosition(String position) {
        this.position = position;
    }
    
    public String getShortUrl() {
        return shortUrl;
    }
    
    public CategorizationImpl getSsts() {
        return ssts;
    }
    
    public String getStatus() {
        return status;
    }
    
    public void transform() throws InvalidEntityException {

    }
    
    // Returns an empty string, never null, for any subclass that does not override it.
    public String getTitle() {
        return "";
    }
    
    public abstract ContentType getContentType();
    
    @JsonProperty("cst")
    public void setCst(String cst) {
        // The raw value goes through GeneralUtilities.emptyToNull before it is stored, so getCst
        // returns whatever that helper yields.
        this.cst = GeneralUtilities.emptyToNull(cst);
    }
    
    @JsonProperty("id")
    public void setId(Long id) {
        // The boxed Long is unboxed into the primitive field, so a null id throws
        // NullPointerException.
        this.id = id;
    }
    
    @JsonProperty("shortUrl")
    public void setShortUrl(String shortUrl) {
        this.shortUrl = shortUrl;
    }
    
    @JsonProperty("ssts")
    public void setSsts(CategorizationImpl ssts) {
        this.ssts = ssts;
    }
    
    @JsonProperty("status")
    public void setStatus(String status) {
        this.status = status;
    }
    
    // Accepted only so the type property is consumed during deserialization
    @JsonProperty("type")
    public void setType(String type) {
    }
    
    @JsonProperty("url")
    public void setUrl(String url) {
    }
}
