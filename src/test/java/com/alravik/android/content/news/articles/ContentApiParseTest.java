/*
 * Parses JSON shaped like the content server's replies with the app's shared Jackson mapper into
 * article, image, front, location and breaking news entities, then checks the getters the screens
 * read. Articles refer to images by id and receive them later through populateAssets. Fronts hold
 * module ids whose contents are set afterwards, and the breaking news wrapper filters a feed
 * before handing it on.
 */
package com.alravik.android.content.news.articles;

import com.alravik.android.content.Parser;
import com.alravik.android.content.news.articles.entities.Asset;
import com.alravik.android.content.news.articles.entities.BodyElement;
import com.alravik.android.content.news.articles.entities.BreakingNewsFeed;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.content.news.articles.entities.Image;
import com.alravik.android.content.news.articles.impl.AbstractArticle;
import com.alravik.android.content.news.articles.impl.AssetImpl;
import com.alravik.android.content.news.articles.impl.BreakingNewsFeedImpl;
import com.alravik.android.content.news.articles.impl.ContentFeedImpl;
import com.alravik.android.content.news.weather.entities.Location;
import com.alravik.android.content.news.weather.impl.LocationQueryResult;
import com.alravik.android.core_networking.ContentRetrievalListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.*;

/** Content API replies of the shapes the stand-in server sends, parsed into the screens' entities. */
@RunWith(RobolectricTestRunner.class)
public class ContentApiParseTest {

    /**
     * An image asset with three crops keyed by aspect ratio; its null links field must still
     * parse.
     */
    private static final String IMAGE = "{\"id\":\"200001\",\"type\":\"image\",\"caption\":\"The yard.\",\"credit\":\"Staff\","
            + "\"orientation\":\"horizontal\",\"originalSize\":{\"width\":1600,\"height\":900},\"links\":null,"
            + "\"crops\":{\"1_1\":\"http://h/p1.png\",\"4_3\":\"http://h/p43.png\",\"16_9\":\"http://h/p169.png\"}}";

    /**
     * An article whose links embed the image above as its photo and whose body refers to that
     * image by id before a text paragraph.
     */
    private static final String ARTICLE = "{\"id\":\"100001\",\"type\":\"text\",\"headline\":\"Park approved\","
            + "\"dateCreated\":\"2025-06-02T13:00:00Z\",\"pageURL\":{\"long\":\"http://h/story/100001/\"},"
            + "\"classificationV2\":{\"section\":\"news\",\"subsection\":\"local\",\"ssts\":{\"displayName\":\"News\","
            + "\"path\":\"news/local\",\"attributes\":{\"awsPath\":\"news\",\"awsPathFront\":\"news\"}}},"
            + "\"tags\":[{\"id\":\"topic-local\",\"name\":\"Local\",\"displayName\":\"Local\",\"primary\":true}],"
            + "\"links\":{\"assetIds\":[\"200001\"],\"assetCount\":1,\"photo\":" + IMAGE + "},"
            + "\"contentBody\":[{\"type\":\"asset\",\"value\":\"200001\"},{\"type\":\"text\",\"value\":\"<p>Work starts.</p>\"}]}";

    @Test
    public void assetParsesIntoArticleWithItsLeadImage() throws Exception {
        // The reply is read as AssetImpl, and the result must be an AbstractArticle for this
        // text-typed item.
        AbstractArticle article = (AbstractArticle) Parser.getObjectMapper().readValue(ARTICLE, AssetImpl.class);
        assertEquals(Content.ContentType.TEXT, article.getContentType());
        assertEquals("Park approved", article.getHeadline());
        assertEquals("http://h/story/100001/", article.getUrl());
        assertEquals("news", article.getClassification().getSection());
        assertEquals("Local", article.getPrimaryTag().getDisplayName());
        // The promo image comes from links.photo, and CROP_4x3 must select the 4_3 crop URL.
        assertEquals("http://h/p43.png", article.getPromoImage().getCrop(Image.CROP_4x3));
        assertEquals(Collections.singletonList("200001"), article.getAssetIds());
        assertEquals(BodyElement.BodyElementType.ASSET_REFERENCE, article.getBodyElements().get(0).getType());
        assertEquals("<p>Work starts.</p>", article.getBodyElements().get(1).getValue());

        AssetImpl image = Parser.getObjectMapper().readValue(IMAGE, AssetImpl.class);
        // The body's asset reference is resolved once the image is supplied; the lead asset must
        // be that same instance, with its width taken from originalSize.
        article.populateAssets(Collections.singletonList(image));
        Asset lead = article.getLeadAsset();
        assertSame(image, lead);
        assertEquals(1600, ((Image) lead).getWidth());
    }

    @Test
    public void tagWithoutIdParsesAndTheLastTwoBylinesJoinWithAnd() throws Exception {
        // a second tag with no id, and a third contributor with no byline
        AbstractArticle article = (AbstractArticle) Parser.getObjectMapper().readValue(ARTICLE
                .replace("\"primary\":true}]", "\"primary\":true},{\"name\":\"Parks\"}]")
                .replace("\"tags\":", "\"contributors\":[{\"contributor\":{\"byline\":\"A\"}},"
                        + "{\"contributor\":{\"byline\":\"B\"}},{\"name\":\"C\"}],\"tags\":"), AssetImpl.class);
        // Both tags count as related topics even though the second has no id.
        assertEquals(2, article.getRelatedTopics().size());
        // The contributor without a byline adds nothing, and the two bylines join with "and"
        // rather than a comma.
        assertEquals("A and B", article.getAuthor());
    }

    @Test
    public void frontParsesIntoModulesWhoseContentsFollowTheirIds() throws Exception {
        ContentFeedImpl feed = Parser.getObjectMapper().readValue("{\"layoutName\":\"home\","
                + "\"classificationV2\":{\"ssts\":{\"path\":\"home\",\"attributes\":{\"awsPath\":\"home\",\"awsPathFront\":\"home\"}}},"
                + "\"layoutModules\":[{\"name\":\"content-list\",\"assetIds\":[\"100001\",\"100002\"],"
                + "\"frontHeadlines\":{\"100001\":\"Short park\"},\"promoImageAssets\":{}}]}", ContentFeedImpl.class);
        // contentsIds gathers the module's asset ids in order, while getContents stays empty until
        // real contents are set.
        assertEquals(Arrays.asList("100001", "100002"), feed.contentsIds);
        assertEquals("home", feed.getSectionCst());
        assertTrue(feed.getContents().isEmpty());

        Content article = Parser.getObjectMapper().readValue(ARTICLE, AssetImpl.class);
        // The null entry given for the second id must not appear among the front's contents.
        feed.getLayoutModules().get(0).setRealContents(Arrays.asList(article, null));
        // The modules are set again so the front collects its contents from the updated modules.
        feed.setLayoutModules(feed.getLayoutModules());
        assertEquals(Collections.singletonList(article), feed.getContents());
    }

    @Test
    public void arrayKeepsItsValidElementsAndAnEmptyArrayReadsAsNull() throws Exception {
        // a location search reply: the second result lacks the fields its full name needs
        Location[] locations = Parser.getObjectMapper().readValue("[{\"city\":\"Boston\",\"country\":\"United States\","
                + "\"adminArea\":\"Massachusetts\"},{\"city\":\"Nowhere\"}]", LocationQueryResult[].class);
        // Only Boston remains, and its full name joins city and admin area without the country.
        assertEquals(1, locations.length);
        assertEquals("Boston, Massachusetts", locations[0].getFullName());
        // An array whose only element is invalid gives an empty array, while an empty JSON array
        // gives null.
        assertEquals(0, Parser.getObjectMapper().readValue("[{\"city\":\"Nowhere\"}]", LocationQueryResult[].class).length);
        assertNull(Parser.getObjectMapper().readValue("[]", LocationQueryResult[].class));
    }

    @Test
    public void breakingNewsIsHandedOnWithoutItsExpiredAlerts() throws Exception {
        // One alert expired long ago and one expires far ahead, so the result does not depend on
        // the current date.
        BreakingNewsFeed feed = Parser.getObjectMapper().readValue("{\"breakingNewsArticles\":["
                + "{\"id\":\"old\",\"expirationDate\":\"2000-01-01T00:00:00Z\"},"
                + "{\"id\":\"now\",\"expirationDate\":\"2999-01-01T00:00:00Z\"}]}", BreakingNewsFeedImpl.class);
        List<BreakingNewsFeed> handedOn = new ArrayList<>();
        new BreakingNewsFeedListenerWrapper(new ContentRetrievalListener<BreakingNewsFeed>() {
            @Override public void onResponse(BreakingNewsFeed result) { handedOn.add(result); }
            @Override public void onError(Exception e) {}
        }).onResponse(feed);
        // The main looper is drained so anything the wrapper posted there has run before the
        // check.
        ShadowLooper.idleMainLooper();

        // Only the unexpired alert remains in the feed that was handed on.
        assertEquals(1, handedOn.get(0).getBreakingNewsArticles().size());
        assertEquals("now", handedOn.get(0).getBreakingNewsArticles().get(0).getId());
    }
}
