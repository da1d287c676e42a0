/*
 * Categorization data of a content item, read by Jackson with unknown properties ignored. It
 * covers section, subsection, topic, subtopic, story subject and display subsection. The class has
 * getters only, and transform does no work.
 */
package com.alravik.android.content.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.content.entities.Categorization;
import com.alravik.android.exceptions.InvalidEntityException;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CategorizationImpl implements Categorization , Transformable {
   
    private String displaySubsection;
    
    private String section;
    
    /**
     * The field is bound explicitly to the lowercase JSON name, while its getter is
     * getStorySubject.
     */
    @JsonProperty("storysubject")
    private String storysubject;
    
    private String topic;
    
    private String subsection;
    
    private String subtopic;

    public String getSection() {
        return section;
    }

    public String getSubsection() {
        return subsection;
    }
    public String getTopic() {
        return topic;
    }
    
    public String getSubtopic() {
        return subtopic;
    }


    public String getStorySubject() {
        return storysubject;
    }

    public String getDisplaySubsection() {
        return displaySubsection;
    }
    
    public void transform() throws InvalidEntityException {
        
    }
}
