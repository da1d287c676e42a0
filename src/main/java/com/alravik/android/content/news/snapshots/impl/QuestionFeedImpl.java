/*
 * Wraps the question feed, bound from the JSON key "question" as a list, and exposes only its
 * first question through SnapShotQuestion.
 */
package com.alravik.android.content.news.snapshots.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.content.news.snapshots.entities.SnapShotQuestion;
import com.alravik.android.exceptions.InvalidEntityException;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class QuestionFeedImpl implements Transformable, SnapShotQuestion {
    private static final long serialVersionUID = 6674815601106797602L;
    private List<QuestionImpl> questions;
    /**
     * Only transform() sets this, and getLocations and getQuestionId read it, so transform must
     * run first.
     */
    private QuestionImpl question;

    @JsonProperty("question")
    public void setQuestions(List<QuestionImpl> questions) {
        this.questions = questions;
    }
    
    @Override
    public List<LocationImpl> getLocations() {
        // Returns the first question's own list, which is trimmed only if that question's
        // transform has run.
        return question.getLocations();
    }

    @Override
    public String getQuestionId() {
        return question.getQuestionId();
    }

    @Override
    public void transform() throws InvalidEntityException {
        if (questions == null || questions.isEmpty())
            throw new InvalidEntityException("Empty snapshot question feed");
        
        // Any questions after the first are ignored.
        this.question = questions.get(0);
    }
}
