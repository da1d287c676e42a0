/*
 * Represents a text article with a list of body elements. transform runs the article transform,
 * then requires a non-null body list. It then removes each body element that is an asset reference
 * whose parsed id does not match any of the article's assets, changing the list in place. The list
 * must therefore allow removal.
 */
package com.alravik.android.content.impl;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.alravik.android.content.Transformable;
import com.alravik.android.content.entities.Article;
import com.alravik.android.content.entities.Asset;
import com.alravik.android.content.entities.BodyElement;
import com.alravik.android.content.entities.Content;
import com.alravik.android.exceptions.InvalidEntityException;
import com.alravik.android.utils.GeneralUtilities;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class TextContentV4 extends ArticleV4Impl implements Article, Content, Transformable
{
    protected List<BodyElementImpl> bodyElements;

    @Override
    public List<? extends BodyElement> getBodyElements()
    {
        return bodyElements;
    }

    @Override
    public void setBodyElements(final List<BodyElementImpl> bodyElements)
    {
        this.bodyElements = bodyElements;
    }

    @JsonIgnore
    @Override
    public ContentType getContentType()
    {
        return ContentType.TEXT;
    }

    @Override
    public void transform() throws InvalidEntityException
    {
        super.transform();

        if (bodyElements == null)
        {
            throw new InvalidEntityException("null bodyElements");
        }

        // Collecting the asset ids in a set makes each reference lookup constant time.
        final Set<Long> assetIds = new HashSet<Long>();

        for (Asset asset : getAssets())
        {
            assetIds.add(asset.getId());
        }

        // Removing through the iterator avoids ConcurrentModificationException while looping.
        final Iterator<BodyElementImpl> iterator = bodyElements.iterator();

        while (iterator.hasNext())
        {
            BodyElement element = iterator.next();

            if (element instanceof BodyAssetReference)
            {
                // For example, with assets 5 and 9, a reference with value "9" stays and one with
                // "7" is removed.
                long assetId = GeneralUtilities.safelyParseLong(element.getValue());

                if (!assetIds.contains(assetId))
                {
                    iterator.remove();
                }
            }
        }
    }
}
