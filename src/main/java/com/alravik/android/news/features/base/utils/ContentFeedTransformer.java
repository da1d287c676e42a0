/*
 * Walks a content feed in place. It stamps each item with the section's publication name and marks
 * ContentImpl items as coming from a local section when the type is LOCAL. When filtering is on,
 * it also removes items that Utils reports as branded. The same feed object is returned, mutated.
 */
package com.alravik.android.news.features.base.utils;

import com.alravik.android.content.Transformer;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.content.news.articles.entities.ContentFeed;
import com.alravik.android.content.news.articles.entities.SectionType;
import com.alravik.android.content.news.articles.impl.ContentImpl;
import com.alravik.android.exceptions.InvalidEntityException;

import java.util.Iterator;

public class ContentFeedTransformer implements Transformer<ContentFeed, ContentFeed> {

    /**
     * Only LOCAL changes behavior; other section types leave the local flag untouched.
     */
    SectionType type;
    private String publicationName;
    private boolean shouldFilterBrandedContent;

    public ContentFeedTransformer(SectionType type, String publicationName, boolean shouldFilterBrandedContent) {
        this.type = type;
        this.publicationName = publicationName;
        this.shouldFilterBrandedContent = shouldFilterBrandedContent;
    }

    /**
     * Lets one transformer be reused with branded filtering switched on or off between feeds.
     */
    public void setShouldFilterBrandedContent(boolean shouldFilterBrandedContent) {
        this.shouldFilterBrandedContent = shouldFilterBrandedContent;
    }

    @Override
    public ContentFeed transform(ContentFeed contentFeed) throws InvalidEntityException {
        // A null feed or a null content list is rejected; an empty list passes through unchanged.
        if (contentFeed == null || contentFeed.getContents() == null) {
            throw new InvalidEntityException();
        }
        Iterator<Content> itr = contentFeed.getContents().iterator();

        while (itr.hasNext()) {
            Content c = itr.next();

            if (c instanceof ContentImpl) {
                if (type == SectionType.LOCAL) {
                    ContentImpl ci = ((ContentImpl) c);
                    ci.setIsUsatNewsFromLocal(true);
                }
            }

            // The publication name is set before the branded check, so removed items are stamped
            // too.
            c.setSectionPublicationName(publicationName);
            if (shouldFilterBrandedContent) {
                if (Utils.isBrandedContent(c)) {
                    // Removal goes through the iterator so the list can shrink during the loop
                    // without a ConcurrentModificationException.
                    itr.remove();
                }
            }
        }

        return contentFeed;
    }
}
