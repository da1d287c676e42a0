/*
 * Holds one body element as a raw type string and a value, mapping the string to a BodyElementType
 * when asked. Jackson picks the subclass from the existing "type" property: the asset-reference
 * name yields BodyAssetReference, and any other name yields this class.
 */
package com.alravik.android.content.news.articles.impl;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.alravik.android.content.news.articles.entities.BodyElement;

/**
 * One element of an article body: {"type": "text"|"asset", "value": ...}. An asset element is a
 * BodyAssetReference whose value is the asset id.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXISTING_PROPERTY, property = "type",
        visible = true, defaultImpl = BodyElementImpl.class)
@JsonSubTypes({@JsonSubTypes.Type(name = BodyElement.ASSET_REFERENCE, value = BodyAssetReference.class)})
public class BodyElementImpl implements BodyElement {
    private static final long serialVersionUID = 1L;

    private String elementType;
    private String value;

    @JsonIgnore
    @Override
    public BodyElementType getType() {
        // Linear scan over the enum; a type string matching no canonical name, including a missing
        // one, yields UNKNOWN instead of throwing.
        for (BodyElementType type : BodyElementType.values()) {
            if (type.getCanonicalName().equals(elementType)) {
                return type;
            }
        }
        return BodyElementType.UNKNOWN;
    }

    @JsonProperty("type")
    public String getElementType() {
        // Writes the normalized name, so an unrecognized input type is serialized as UNKNOWN's
        // canonical name rather than as it was received.
        return getType().getCanonicalName();
    }

    @JsonProperty("type")
    public void setElementType(String elementType) {
        this.elementType = elementType;
    }

    @Override
    public String getValue() {
        return value;
    }

    @JsonProperty("value")
    @Override
    public void setValue(String value) {
        this.value = value;
    }
}
