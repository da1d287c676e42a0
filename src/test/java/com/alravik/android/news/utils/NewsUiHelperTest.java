/*
 * Robolectric test that builds a feed of stub articles with known content types. It checks the
 * list sizes NewsUiHelper.filterHeadlines returns for three sets of types to keep. Each stub is an
 * anonymous AbstractArticle, and its content type is the only behavior that differs between stubs.
 */
package com.alravik.android.news.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.news.articles.entities.BodyElement;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.content.news.articles.entities.Content.ContentType;
import com.alravik.android.content.news.articles.impl.AbstractArticle;
import com.alravik.android.content.news.articles.impl.BodyElementImpl;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewsUiHelperTest {
           
    @Test
    public void testFilterArticles() {
        
        // 25 entries in total: 18 TEXT, 4 LIVEVIDEO and 3 EXTERNAL_URL, with the non-text types
        // placed both in the middle and at the end.
        ContentType[] type = {ContentType.TEXT, ContentType.TEXT, ContentType.TEXT, ContentType.TEXT, ContentType.TEXT, ContentType.TEXT, ContentType.LIVEVIDEO, ContentType.EXTERNAL_URL,
                ContentType.TEXT, ContentType.TEXT, ContentType.TEXT, ContentType.TEXT, ContentType.TEXT, ContentType.TEXT, ContentType.TEXT, ContentType.TEXT, ContentType.TEXT, ContentType.TEXT, ContentType.TEXT, ContentType.TEXT, ContentType.LIVEVIDEO, ContentType.LIVEVIDEO, ContentType.LIVEVIDEO, 
                ContentType.EXTERNAL_URL, ContentType.EXTERNAL_URL};
        
        
        // Feed order matches the type array, one stub per entry.
        List<Content> feed = new ArrayList<Content>();
        for (ContentType t : type) {
            feed.add(createArticle(t));
        }

        // Checks the fixture itself, so a miscounted type array fails here rather than in the
        // filter assertions.
        assertEquals(25,feed.size());

        // keep Text and ExternalURL results
        List<Content> filteredList =  NewsUiHelper.filterHeadlines(feed, new ContentType[]{ContentType.TEXT, ContentType.EXTERNAL_URL});
        assertEquals(20, filteredList.size());
        
        // keep Text, ExternalURL, and VideoLive results
        filteredList = NewsUiHelper.filterHeadlines(feed, new ContentType[]{ContentType.TEXT, ContentType.EXTERNAL_URL, ContentType.LIVEVIDEO});
        assertEquals(20, filteredList.size());
  
        // keep Text results
        filteredList = NewsUiHelper.filterHeadlines(feed, new ContentType[]{ContentType.TEXT});
        // Equals the 18 TEXT entries in the fixture.
        assertEquals(18, filteredList.size());
    }

    /**
     * Body elements are null, ads are disabled and setBodyElements ignores its argument, so each
     * stub carries nothing but the type it was created with.
     */
    private AbstractArticle createArticle(final ContentType neededType) {        
        return new AbstractArticle(){
            
            @Override
            public ContentType getContentType() {
                return neededType;
            }

            @Override
            public List<? extends BodyElement> getBodyElements() {
              return null;
            }

            @Override
            @JsonProperty("body")
            public void setBodyElements(List<BodyElementImpl> bodyElements) {
                
            }

            @Override
            protected List<BodyElementImpl> getInternalBodyElements() {
                return null;
            }

            @Override
            public boolean areAdsEnabled() {
                return false;
            }
        };
    }
}
