/*
 * Holds SSTS classification values: section, subsection, topic, subtopic and displayName, plus
 * sstsPath and two attribute paths. The JSON "ssts" object supplies displayName, its path and the
 * "awsPath" and "awsPathFront" attributes. transform() turns null names back into empty strings.
 * toString joins the non-empty parts with "/".
 */
package com.alravik.android.content.news.articles.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.content.news.articles.entities.Classification;
import com.alravik.android.content.news.articles.impl.contentapi.Ssts;
import com.alravik.android.exceptions.InvalidEntityException;
import com.alravik.android.utils.GeneralUtilities;

import java.util.Map;

/**
 * Classification holds section/subsection/etc. of the SSTS
 *
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClassificationImpl implements Classification, Transformable {
    private static final long serialVersionUID = 7063569658272532382L;
    /**
     * The names default to "", but setSsts can store a null displayName; transform restores "".
     */
    protected String section = "";
    private String subsection = "";
    private String topic = "";
    private String subtopic = "";
    private String displayName = "";
    private String awsPath;
    private String awsPathFront;
    private String sstsPath;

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
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public String getAwsPath() {
        return awsPath;
    }

    @Override
    public String getAwsPathFront() {
        return awsPathFront;
    }

    @Override
    public String getSstsPath() {
        return sstsPath;
    }

    @Override
    public void transform() throws InvalidEntityException {
        section = GeneralUtilities.nullToEmpty(section);
        subsection = GeneralUtilities.nullToEmpty(subsection);
        topic = GeneralUtilities.nullToEmpty(topic);
        subtopic = GeneralUtilities.nullToEmpty(subtopic);
        displayName = GeneralUtilities.nullToEmpty(displayName);
    }

    public void setSection(String section) {
        this.section = section;
    }

    private void setSubsection(String subsection) {
        this.subsection = subsection;
    }

    private void setTopic(String topic) {
        this.topic = topic;
    }

    private void setSubtopic(String subtopic) {
        this.subtopic = subtopic;
    }

    @JsonProperty("ssts")
    private void setSsts(Ssts ssts) {
        // A null ssts changes nothing, and a null attribute map leaves both paths unchanged; a
        // missing attribute key stores null.
        if (ssts != null) {
            displayName = ssts.getDisplayName();
            sstsPath = ssts.getPath();
            Map<String, String> sstsAttributes = ssts.getAttributes();
            if (sstsAttributes != null) {
                awsPath = sstsAttributes.get("awsPath");
                awsPathFront = sstsAttributes.get("awsPathFront");
            }
        }
    }

    /**
     * The section is always printed, and each later part only when non-empty. Section "news",
     * subsection "", topic "world" and subtopic "" give "news/world", while an empty section with
     * subsection "x" gives "/x".
     */
    @Override
    public String toString() {
        String result = section;
        if (subsection != null && !subsection.isEmpty()) {
            result += "/" + subsection;
        }
        if (topic != null && !topic.isEmpty()) {
            result += "/" + topic;
        }
        if (subtopic != null && !subtopic.isEmpty()) {
            result += "/" + subtopic;
        }
        return result;
    }
}
