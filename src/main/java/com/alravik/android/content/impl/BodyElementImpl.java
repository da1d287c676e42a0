package com.alravik.android.content.impl;

import com.alravik.android.content.Transformable;
import com.alravik.android.content.entities.BodyElement;
import com.alravik.android.exceptions.InvalidEntityException;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * One element of a V4 article body: {"type": "text"|"asset", "value": ...}. The type picks the
 * subclass, which names its own {@link BodyElement.BodyElementType}; an asset element's value is
 * the asset id.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXISTING_PROPERTY, property = "type")
@JsonSubTypes({
        @JsonSubTypes.Type(name = BodyElement.TEXT, value = BodyTextElement.class),
        @JsonSubTypes.Type(name = BodyElement.ASSET_REFERENCE, value = BodyAssetReference.class)})
public abstract class BodyElementImpl implements BodyElement, Transformable {
    private static final long serialVersionUID = 1L;

    private String value;

    @Override
    public String getValue() {
        return value;
    }

    @JsonProperty("value")
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * An element without a value is invalid.
     */
    @Override
    public void transform() throws InvalidEntityException {
        if (value == null) {
            throw new InvalidEntityException("null body element value");
        }
    }
}
