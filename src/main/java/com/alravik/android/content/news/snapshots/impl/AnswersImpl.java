/*
 * Wraps the list of answer choices bound from the JSON key "Answer". transform() rejects the
 * wrapper when that list is missing or empty, but it does not transform the individual answers,
 * and getAnswers hands the list out as it is.
 */
package com.alravik.android.content.news.snapshots.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.exceptions.InvalidEntityException;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AnswersImpl implements Transformable, Serializable {
    private static final long serialVersionUID = -4641495359246146692L;
    private List<AnswerImpl> answer;

    public List<AnswerImpl> getAnswers() {
        return this.answer;
    }
    
    @JsonProperty("Answer")
    public void setAnswers(List<AnswerImpl> answer) {
        this.answer = answer;
    }

    @Override
    public void transform() throws InvalidEntityException {
        if (answer == null || answer.isEmpty())
            throw new InvalidEntityException("no answers");
    }
    
}
