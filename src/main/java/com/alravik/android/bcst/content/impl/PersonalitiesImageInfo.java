/*
 * Jackson binds the anchor image path, anchor name and show description, skipping unknown keys.
 * transform requires only the image path; name and description may stay null.
 */
package com.alravik.android.bcst.content.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.exceptions.InvalidEntityException;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PersonalitiesImageInfo implements Transformable {

    private String anchorImagePath;
    private String anchorName;
    private String showDescription;


    public String getAnchorImagePath() {
        return anchorImagePath;
    }

    @JsonProperty("anchorImagePath")
    public void setAnchorImagePath(String anchorImagePath) {
        this.anchorImagePath = anchorImagePath;
    }


    public String getAnchorName() {
        return anchorName;
    }

    @JsonProperty("anchorName")
    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getShowDescription() {
        return showDescription;
    }

    @JsonProperty("showDescription")
    public void setShowDescription(String showDescription) {
        this.showDescription = showDescription;
    }


    /**
     * Only a null path fails; an empty string passes.
     */
    @Override
    public void transform() throws InvalidEntityException {
        if (anchorImagePath == null) {
            throw new InvalidEntityException("Null anchorImagePath");
        }
    }
}
