/*
 * Holds the list of content items read from the capitalized "Items" JSON property of a breaking
 * news module.
 */
package com.alravik.android.content.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.content.entities.Content;
import com.alravik.android.exceptions.InvalidEntityException;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BreakingNewsModule implements Transformable { 
    List<Content> items;

    public List<Content> getItems() {
        return items;
    }

    @JsonProperty("Items")
    public void setItems(List<Content> items) {
        this.items = items;
    }

    /**
     * Rejects both a missing list and an empty one, so any caller that gets past this check has at
     * least one item.
     */
    public void transform() throws InvalidEntityException {
        if (items == null || items.isEmpty()) {
            throw new InvalidEntityException("no items");
        }
    }
}
