/*
 * Wraps a PersonalitiesImageInfo taken from "imageInformation", and the three anchor getters
 * delegate to it. The type comes from "sectionName". transform rejects a personality with no image
 * info, which those getters need to be non-null.
 */
package com.alravik.android.bcst.content.impl;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.bcst.content.entities.Personality;
import com.alravik.android.content.Transformable;
import com.alravik.android.exceptions.InvalidEntityException;

import java.util.Locale;
import java.util.Map;

public class PersonalityImpl implements Personality, Transformable {
    private PersonalitiesImageInfo imageInfo;
    private Map<Type, Personality> map;
    private Type type;

    @Override
    public String getAnchorImagePath() {
        return imageInfo.getAnchorImagePath();
    }

    @Override
    public String getAnchorName() {
        return imageInfo.getAnchorName();
    }

    @Override
    public String getShowDescription() {
        return imageInfo.getShowDescription();
    }

    @Override
    public Type getType() {
        return type;
    }

    @JsonProperty("imageInformation")
    public void setImageInformation(PersonalitiesImageInfo imageInformation) {
        this.imageInfo = imageInformation;
    }

    /**
     * Upper-cases with Locale.US so the result does not depend on the device locale before
     * Type.valueOf. Text with no matching constant throws IllegalArgumentException, and null
     * throws NullPointerException.
     */
    @JsonProperty("sectionName")
    public void setType(String sectionName) {
        type = Type.valueOf(sectionName.toUpperCase(Locale.US));
    }

    /**
     * Only imageInfo is checked; a null type passes.
     */
    @Override
    public void transform() throws InvalidEntityException {
        if (imageInfo == null) {
            throw new InvalidEntityException("null ImageInfo");
        }
    }
}
