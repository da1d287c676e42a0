/*
 * Base of text articles: keeps the body as a list of BodyElementImpl, which setBodyElements
 * copies, or replaces with an empty list on null. transform runs the parent checks, then, once
 * assets are populated, removes body references whose asset id isn't among the loaded assets.
 */
package com.alravik.android.content.news.articles.impl;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.alravik.android.content.news.articles.entities.Asset;
import com.alravik.android.exceptions.InvalidEntityException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** A text article: a body of text elements and references to its assets. */
public abstract class TextContent extends AbstractArticle {
    private static final long serialVersionUID = 1L;

    protected List<BodyElementImpl> bodyElements = new ArrayList<>();

    @Override
    public List<BodyElementImpl> getBodyElements() {
        return bodyElements;
    }

    @Override
    protected List<BodyElementImpl> getInternalBodyElements() {
        return bodyElements;
    }

    @Override
    public void setBodyElements(List<BodyElementImpl> bodyElements) {
        this.bodyElements = bodyElements != null ? new ArrayList<>(bodyElements) : new ArrayList<>();
    }

    @JsonIgnore
    @Override
    public ContentType getContentType() {
        return ContentType.TEXT;
    }

    /** Once the assets are known, a reference to an asset the article lacks is dropped. */
    @Override
    public void transform() throws InvalidEntityException {
        super.transform();
        if (bodyElements == null) {
            throw new InvalidEntityException("null bodyElements");
        }
        List<? extends Asset> assets = getAssets();
        // Before assets are loaded every reference is kept, since there is nothing yet to check it
        // against.
        if (assets == null || !areAssetsPopulated()) {
            return;
        }
        Set<String> ids = new HashSet<>();
        for (Asset asset : assets) {
            ids.add(asset.getId());
        }
        // Example: references to a1 and a3 with only a1 loaded keep a1 and drop a3; text elements
        // always stay.
        bodyElements.removeIf(e -> e instanceof BodyAssetReference && !ids.contains(e.getValue()));
    }
}
