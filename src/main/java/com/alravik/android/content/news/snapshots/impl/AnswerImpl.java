/*
 * Holds one answer choice bound from JSON, where the id and the count arrive as strings and become
 * numbers only in transform(). The setters keep the raw strings, and transform checks that value
 * and id are present. It parses the id strictly and the count leniently, so getId and
 * getAnswerCount return meaningful numbers only after it has run. The setAnswer* methods route
 * into the same fields as the JSON-bound setters.
 */
package com.alravik.android.content.news.snapshots.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.content.news.snapshots.entities.Answer;
import com.alravik.android.exceptions.InvalidEntityException;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AnswerImpl implements Transformable, Answer {
    private static final long serialVersionUID = -4295675678237949228L;
    
    private int id;
    /**
     * Raw id text from setId; transform() parses it into id.
     */
    private String idString;
    private String order;
    private String value;
    
    /**
     * Raw count text; transform() parses it into answerCount and leaves answerCount unchanged (0
     * unless set earlier) when this is null or not a number.
     */
    private String answerCountString;
    private long answerCount;
    
    @Override
    public int getId() {
        return id;
    }
    
    @JsonProperty("ID")
    public void setId(String id) {
        this.idString = id;
    }
    
    public void setAnswerId(String id) {
        this.setId(id);
    }
    
    public void setAnswerOrder(String order) {
        this.setOrder(order);
    }
    
    public void setAnswerText(String text) {
        this.setValue(text);
    }
    
    @Override
    public String getOrder() {
        return order;
    }
    
    @JsonProperty("Order")
    public void setOrder(String order) {
        this.order = order;
    }
    
    @Override
    public String getValue() {
        return value;
    }
    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public long getAnswerCount() {
        return answerCount;
    }
    
    public void setAnswerCount(String answerCount) {
        this.answerCountString = answerCount;
    }

    @Override
    public void transform() throws InvalidEntityException {
        if (value == null)
            throw new InvalidEntityException("null value");
        if (idString == null)
            throw new InvalidEntityException("null id");
        
        try {
            // Example: "17" gives 17, while "17a" or a value beyond int range throws
            // NumberFormatException, which is reported as an invalid entity.
            this.id = Integer.parseInt(idString);
        } catch (NumberFormatException nfe) {
            throw new InvalidEntityException("invalid numeric string");
        }
        
        // A bad count is ignored instead of rejecting the whole answer, so "n/a" keeps answerCount
        // as it was.
        try {
            if (answerCountString != null)
                this.answerCount = Long.parseLong(answerCountString);
        } catch (NumberFormatException nfe) {}
    }
}
