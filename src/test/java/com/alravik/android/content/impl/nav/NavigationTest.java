/*
 * Checks that a JSON navigation document is deserialized into a module tree with the expected
 * top-level count, attributes, parent links, enum types, cache times and child lookup. It parses a
 * literal through ResourceRequest into NavigationImpl and then inspects one top-level module and
 * two of its children in detail.
 */
package com.alravik.android.content.impl.nav;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

import com.alravik.android.content.ResourceRequest;
import com.alravik.android.content.entities.NavModule;
import com.alravik.android.content.entities.Navigation;

import java.io.ByteArrayInputStream;
import java.util.List;

/**
 * The Robolectric runner supplies Android framework classes on the JVM, so navigation code that
 * touches them can run in a plain unit test.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest
{
    @Test
    public void testNav()
    {
        // The root object has an Entities array of three folder modules (news, life, opinion).
        // Each module carries Attributes, a Name and Children, and leaf entries use Children null.
        // timeToCacheInMinutes is given as the string "5", and the feed suffixes keep a [SITE_ID]
        // placeholder.
        String navStr = "{ \"Entities\": [ { \"Attributes\": { \"isfree\": true, \"display\": \"News\", \"type\": \"folder\", \"node-active\": true, \"timeToCacheInMinutes\": \"5\", \"analyticsTrackingName\": \"News\" }, \"Name\": \"news\", \"Children\": [ { \"Attributes\": { \"isfree\": false, \"display\": \"Top Stories\", \"analyticsTrackingName\": \"News Top Stories\", \"node-active\": true, \"feedUrlSuffixPhone\": \"/MArticleService.svc/mcontent/v1/fronts/home_mobile?siteid=[SITE_ID]\", \"feedUrlSuffixTablet\": \"/MArticleService.svc/mcontent/v1/fronts/home_mobile?siteid=[SITE_ID]\", \"type\": \"headlines\" }, \"Name\": \"news_top_stories\", \"Children\": null }, { \"Attributes\": { \"isfree\": false, \"display\": \"Day in Pictures\", \"analyticsTrackingName\": \"Day In Pictures\", \"node-active\": true, \"type\": \"photogallery\", \"gallery_id\": \"1410095\" }, \"Name\": \"day_in_pictures\", \"Children\": null }, { \"Attributes\": { \"isfree\": true, \"display\": \"Weather\", \"analyticsTrackingName\": \"Weather\", \"node-active\": true, \"type\": \"weather\" }, \"Name\": \"weather\", \"Children\": null }, { \"Attributes\": { \"isfree\": true, \"display\": \"Snapshot Polls\", \"analyticsTrackingName\": \"Snapshot Polls\", \"node-active\": true, \"type\": \"snapshots\", \"snapshot_poll_id\": \"news\" }, \"Name\": \"news_snapshot_polls\", \"Children\": null }, { \"Attributes\": { \"display\": \"Nation\", \"isfree\": true, \"node-active\": true, \"analyticsTrackingName\": \"Nation\", \"type\": \"headlines\", \"feedUrlSuffixPhone\": \"/MArticleService.svc/mcontent/v1/fronts/news_nation_mobile?siteid=[SITE_ID]\", \"feedUrlSuffixTablet\": \"/MArticleService.svc/mcontent/v1/fronts/news_nation_mobile?siteid=[SITE_ID]\" }, \"Name\": \"nation\", \"Children\": null }, { \"Attributes\": { \"isfree\": false, \"display\": \"World\", \"analyticsTrackingName\": \"World\", \"node-active\": true, \"feedUrlSuffixPhone\": \"/MArticleService.svc/mcontent/v1/fronts/news_world_mobile?siteid=[SITE_ID]\", \"feedUrlSuffixTablet\": \"/MArticleService.svc/mcontent/v1/fronts/news_world_mobile?siteid=[SITE_ID]\", \"type\": \"headlines\" }, \"Name\": \"world\", \"Children\": null }, { \"Attributes\": { \"isfree\": false, \"display\": \"Politics\", \"analyticsTrackingName\": \"Politics\", \"node-active\": true, \"feedUrlSuffixPhone\": \"/MArticleService.svc/mcontent/v1/fronts/news_politics_mobile?siteid=[SITE_ID]\", \"feedUrlSuffixTablet\": \"/MArticleService.svc/mcontent/v1/fronts/news_politics_mobile?siteid=[SITE_ID]\", \"type\": \"headlines\" }, \"Name\": \"politics\", \"Children\": null } ] },     { \"Attributes\": { \"isfree\": false, \"display\": \"Life\", \"analyticsTrackingName\": \"Life\", \"node-active\": true, \"type\": \"folder\", \"timeToCacheInMinutes\": \"5\" }, \"Name\": \"life\", \"Children\": [ { \"Attributes\": { \"isfree\": false, \"display\": \"Top Stories\", \"analyticsTrackingName\": \"Life Top Stories\", \"node-active\": true, \"type\": \"headlines\", \"feedUrlSuffixPhone\": \"/MArticleService.svc/mcontent/v1/fronts/life_mobile?siteid=[SITE_ID]\", \"feedUrlSuffixTablet\": \"/MArticleService.svc/mcontent/v1/fronts/life_mobile?siteid=[SITE_ID]\" }, \"Name\": \"life\", \"Children\": null }, { \"Attributes\": { \"isfree\": false, \"display\": \"Day in Celebrities\", \"analyticsTrackingName\": \"Day In Celebrities\", \"node-active\": true, \"type\": \"photogallery\", \"gallery_id\": \"1411301\" }, \"Name\": \"day_in_celebrities\", \"Children\": null }, { \"Attributes\": { \"isfree\": true, \"display\": \"Snapshot Polls\", \"analyticsTrackingName\": \"Snapshot Polls\", \"node-active\": true, \"type\": \"snapshots\", \"snapshot_poll_id\": \"life\" }, \"Name\": \"life_snapshot_polls\", \"Children\": null }, { \"Attributes\": { \"node-active\": true, \"isfree\": false, \"display\": \"People\", \"analyticsTrackingName\": \"People\", \"type\": \"headlines\", \"feedUrlSuffixPhone\": \"/MArticleService.svc/mcontent/v1/fronts/life_people_mobile?siteid=[SITE_ID]\", \"feedUrlSuffixTablet\": \"/MArticleService.svc/mcontent/v1/fronts/life_people_mobile?siteid=[SITE_ID]\" }, \"Name\": \"people\", \"Children\": null }, { \"Attributes\": { \"node-active\": true, \"isfree\": false, \"display\": \"People\", \"analyticsTrackingName\": \"Movies\", \"type\": \"headlines\", \"feedUrlSuffixPhone\": \"/MArticleService.svc/mcontent/v1/fronts/life_movies_mobile?siteid=[SITE_ID]\", \"feedUrlSuffixTablet\": \"/MArticleService.svc/mcontent/v1/fronts/life_movies_mobile?siteid=[SITE_ID]\" }, \"Name\": \"movies\", \"Children\": null }, { \"Attributes\": { \"node-active\": true, \"isfree\": false, \"display\": \"Music\", \"analyticsTrackingName\": \"Music\", \"type\": \"headlines\", \"feedUrlSuffixPhone\": \"/MArticleService.svc/mcontent/v1/fronts/life_music_mobile?siteid=[SITE_ID]\", \"feedUrlSuffixTablet\": \"/MArticleService.svc/mcontent/v1/fronts/life_music_mobile?siteid=[SITE_ID]\" }, \"Name\": \"music\", \"Children\": null }, { \"Attributes\": { \"node-active\": true, \"isfree\": false, \"display\": \"TV\", \"analyticsTrackingName\": \"TV\", \"type\": \"headlines\", \"feedUrlSuffixPhone\": \"/MArticleService.svc/mcontent/v1/fronts/life_tv_mobile?siteid=[SITE_ID]\", \"feedUrlSuffixTablet\": \"/MArticleService.svc/mcontent/v1/fronts/life_tv_mobile?siteid=[SITE_ID]\" }, \"Name\": \"tv\", \"Children\": null }, { \"Attributes\": { \"node-active\": true, \"isfree\": false, \"display\": \"Books\", \"analyticsTrackingName\": \"Books\", \"type\": \"headlines\", \"feedUrlSuffixPhone\": \"/MArticleService.svc/mcontent/v1/fronts/life_books_mobile?siteid=[SITE_ID]\", \"feedUrlSuffixTablet\": \"/MArticleService.svc/mcontent/v1/fronts/life_books_mobile?siteid=[SITE_ID]\" }, \"Name\": \"books\", \"Children\": null }, { \"Attributes\": { \"url\": \"http://booklist.example/\", \"node-active\": true, \"isfree\": true, \"display\": \"Book List\", \"analyticsTrackingName\": \"Book List\", \"type\": \"promo\" }, \"Name\": \"book_list\", \"Children\": null } ] }, { \"Attributes\": { \"isfree\": false, \"display\": \"Opinion\", \"analyticsTrackingName\": \"Opinion\", \"type\": \"folder\", \"node-active\": true, \"timeToCacheInMinutes\": \"5\" }, \"Name\": \"opinion\", \"Children\": [ { \"Attributes\": { \"isfree\": false, \"display\": \"Top Stories\", \"analyticsTrackingName\": \"Opinion Top Stories\", \"node-active\": true, \"type\": \"headlines\", \"feedUrlSuffixPhone\": \"/MArticleService.svc/mcontent/v1/fronts/opinion_mobile?siteid=[SITE_ID]\", \"feedUrlSuffixTablet\": \"/MArticleService.svc/mcontent/v1/fronts/opinion_mobile?siteid=[SITE_ID]\" }, \"Name\": \"opinion\", \"Children\": null }, { \"Attributes\": { \"isfree\": false, \"display\": \"Editorial Cartoons\", \"analyticsTrackingName\": \"Editorial Cartoons\", \"node-active\": true, \"type\": \"photogallery\", \"gallery_id\" : \"1411813\" }, \"Name\": \"editorial_cartoons\", \"Children\": null } ] } ], \"Name\": \"USAT_Android\" }";
        ResourceRequest<Navigation> req = new ResourceRequest<>();
        // The literal uses only ASCII characters, so any ASCII-compatible default charset gives
        // the same bytes.
        ByteArrayInputStream bis = new ByteArrayInputStream(navStr.getBytes());
        // Deserializes the stream into the concrete NavigationImpl from this package, returned
        // through the Navigation interface.
        Navigation nav = req.load(bis, NavigationImpl.class);
        assertNotNull(nav);
        List<? extends NavModule> modules = nav.getAllModules();
        assertNotNull(modules);
        // Only the three Entities entries are counted, so getAllModules returns top-level modules
        // and not their children.
        assertEquals(3, modules.size());

        // Index 1 depends on JSON array order being kept: news, life, opinion.
        NavModule life = modules.get(1);
        assertNotNull(life);
        // Top-level modules get no parent; the root object is not itself a module.
        assertNull(life.getParent());
        // isfree false in the JSON must come through as false here.
        assertFalse(life.isFree());
        assertEquals("life", life.getName());
        assertEquals("Life", life.getDisplayName());
        assertEquals("Life", life.getAnalyticsTrackingName());
        // The type string "folder" has to map to the FOLDER constant.
        assertEquals(NavModule.NavType.FOLDER, life.getNavigationType());
        // The string "5" minutes becomes 5 × 60 × 1000 = 300000 milliseconds, so loading parses
        // the text and converts units.
        assertEquals(300000L, life.getTimeToCacheInMillis());
        // Nine children are listed under life: life, day_in_celebrities, life_snapshot_polls,
        // people, movies, music, tv, books and book_list.
        assertEquals(9, life.getChildren().size());

        // This child's Name is "life", the same as its parent. Loading accepts a name repeated
        // across levels.
        NavModule ts = life.getChildren().get(0);
        assertNotNull(ts);
        // The child's parent link must equal the life module already fetched, so the tree is
        // linked both ways.
        assertEquals(life, ts.getParent());
        assertEquals("life", ts.getName());
        assertEquals("Top Stories", ts.getDisplayName());
        assertEquals(NavModule.NavType.HEADLINES, ts.getNavigationType());
        // The [SITE_ID] placeholder is returned as written; no substitution happens at load time.
        assertEquals("/MArticleService.svc/mcontent/v1/fronts/life_mobile?siteid=[SITE_ID]",
                ts.getFeedUrlSuffixPhone());
        assertEquals("/MArticleService.svc/mcontent/v1/fronts/life_mobile?siteid=[SITE_ID]",
                ts.getFeedUrlSuffixTablet());

        // book_list is the last of the nine children, so this checks a real name search rather
        // than the first element.
        NavModule bl = life.getModuleByName("book_list");
        assertNotNull(bl);
        assertEquals(life, bl.getParent());
        assertEquals("Book List", bl.getDisplayName());
        // The type string "promo" maps to PROMO, and the url attribute, present only on this
        // entry, is exposed through getUrl.
        assertEquals(NavModule.NavType.PROMO, bl.getNavigationType());
        assertEquals("http://booklist.example/", bl.getUrl());

    }
}
