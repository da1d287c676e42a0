/*
 * Holds a feed of micro articles read from the JSON "items" array. transform only replaces a
 * missing list with an empty ArrayList, so getContents returns a non-null list after it runs. The
 * items' own transform is not called here.
 */
package com.alravik.android.content.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.Transformable;
import com.alravik.android.content.entities.MicroArticle;
import com.alravik.android.content.entities.MicroFeed;
import com.alravik.android.exceptions.InvalidEntityException;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MicroFeedV4Impl implements MicroFeed, Transformable
{
    /**
     * The concrete element type in the setter tells Jackson which class to build for each item.
     */
    private List<MicroArticleV4Impl> contents;

    @Override
    public List<? extends MicroArticle> getContents()
    {
        return contents;
    }

    @JsonProperty(value = "items")
    public void setItems(final List<MicroArticleV4Impl> items)
    {
        contents = items;
    }

    @Override
    public void transform() throws InvalidEntityException
    {
        if (contents == null)
        {
            contents = new ArrayList<MicroArticleV4Impl>();
        }
    }
}
