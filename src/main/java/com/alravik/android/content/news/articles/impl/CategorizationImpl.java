/*
 * Holds an article's section, subsection, topic, subtopic, story subject and taxonomy entity
 * display name, read from JSON with unknown keys ignored, and exposes them read-only through
 * Categorization. transform is the only step that changes a value after reading. It replaces a
 * missing display name with an empty string, so getTaxonomyEntityDisplayName is non-null
 * afterwards, while every other getter may still return null.
 */
package com.alravik.android.content.news.articles.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.content.news.articles.entities.Categorization;
import com.alravik.android.exceptions.InvalidEntityException;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CategorizationImpl implements Transformable, Categorization {
    private String section;
    private String subsection;
    private String topic;
    private String subtopic;
    /**
     * Binds the all-lowercase JSON key "storysubject", which getStorySubject returns.
     */
    @JsonProperty("storysubject")
    private String storysubject;
    private String taxonomyEntityDisplayName;

    @Override
    public String getSection() {
        return section;
    }

    @Override
    public String getSubsection() {
        return subsection;
    }

    @Override
    public String getTopic() {
        return topic;
    }

    @Override
    public String getSubtopic() {
        return subtopic;
    }

    @Override
    public String getStorySubject() {
        return storysubject;
    }

    @Override
    public String getTaxonomyEntityDisplayName() {
        return taxonomyEntityDisplayName;
    }

    @Override
    public void transform() throws InvalidEntityException {

        //the service may omit the entity display name, so default it to an empty string
        if (taxonomyEntityDisplayName == null)
            taxonomyEntityDisplayName = "";

    }
}
