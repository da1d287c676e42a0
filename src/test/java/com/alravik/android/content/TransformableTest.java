/*
 * Checks that JSON payloads from the content, navigation, breaking news, gallery, coaches poll,
 * weather and location feeds turn into entity objects, and that invalid parts are dropped. Each
 * test gets the mapper from Parser, reads a hand-built JSON string as bytes into a concrete
 * implementation class with readValue, and then asserts through the entity types. The transform
 * tests check field mapping and defaults on well-formed input. Their validity partners break one
 * rule at a time. They expect either a null result for the whole feed, or the same feed with only
 * the offending modules, items, assets, slides or entries removed.
 */
package com.alravik.android.content;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.alravik.android.content.entities.NavModule;
import com.alravik.android.content.entities.Navigation;
import com.alravik.android.content.impl.nav.NavigationImpl;
import com.alravik.android.content.entities.Article;
import com.alravik.android.content.entities.Asset;
import com.alravik.android.content.entities.AssetGallery;
import com.alravik.android.content.entities.BreakingNewsArticles;
import com.alravik.android.content.entities.Content;
import com.alravik.android.content.entities.ContentFeed;
import com.alravik.android.content.entities.Gallery;
import com.alravik.android.content.entities.Image;
import com.alravik.android.content.entities.Video;
import com.alravik.android.content.impl.BreakingNewsFeedV4;
import com.alravik.android.content.impl.ContentFeedV4Impl;
import com.alravik.android.content.impl.GalleryFeedV4;
import com.alravik.android.content.impl.PromoV4;
import com.alravik.android.content.news.coachespoll.entities.CoachesPoll;
import com.alravik.android.content.news.coachespoll.impl.CoachesPollImpl;
import com.alravik.android.content.entities.weather.DailyForecast;
import com.alravik.android.content.news.weather.entities.Location;
import com.alravik.android.content.entities.weather.Weather;
import com.alravik.android.content.news.weather.impl.LocationQueryResult;
import com.alravik.android.content.impl.weather.WeatherFeed;

import java.io.IOException;

/**
 * Runs under the Robolectric runner, which gives these JVM tests an Android application
 * environment. Every test keeps the same order: touch the Robolectric application, get Parser's
 * mapper, build the JSON, read it into the implementation class, then assert. The assertions rely
 * on telling a null result, which marks an invalid feed, apart from a result whose lists are
 * empty, which marks a valid feed whose children were dropped.
 */
@RunWith(RobolectricTestRunner.class)
public class TransformableTest {

	/**
	 * Test the transform of a simple navigation with two parent modules and their children
	 * @throws IOException
	 */
	@Test
	public void testNavTransform () throws IOException {
		// The returned application is discarded. The call stays first in every test, ahead of
		// Parser.getObjectMapper, and each later test repeats it in that position.
		RuntimeEnvironment.getApplication();
		// The mapper comes from Parser instead of being built here, so every assertion in this
		// class describes the transforms as Parser's mapper runs them.
		ObjectMapper mapper = Parser.getObjectMapper();
		// Two active folder modules at the top. Parent 0 holds one headlines child and one
		// photogallery child, and Parent 1 holds one photogallery child. Every leaf has
		// "Children": null, so a null child list must be accepted as a leaf. The headlines child
		// also satisfies the headlines-module rule that the validity tests below depend on.
		String json = 
			    "{\"Name\":\"Test top\",\"Entities\": ["
				+ "{\"Name\": \"Parent 0\", "
				+ 		"\"Attributes\": {\"node-active\":true,\"type\":\"folder\",\"display\":\"Parent 0\"},"
				+ 		"\"Children\": ["
				+ 				"{\"Name\": \"Child 0-0\", "
				+ 					"\"Attributes\": {\"feedUrlSuffixPhone\": \"Child 0-0\", \"node-active\": true, \"feedUrlSuffixTablet\": \"Child 0\", \"type\": \"headlines\", \"display\": \"Child 0\" },"
				+ 					"\"Children\": null },"
				+ 				"{\"Name\": \"Child 0-1\", "
				+ 					"\"Attributes\": {\"node-active\": true, \"type\": \"photogallery\", \"display\": \"Child 0-1\", \"id\": \"1410095\" },"
				+ 					"\"Children\": null }"
				+ 				"]},"
				+ "{\"Name\": \"Parent 1\", "
				+ 		"\"Attributes\": {\"node-active\": true, \"type\": \"folder\", \"display\": \"Parent 1\" },"
				+ 		"\"Children\": ["
				+ 				"{\"Name\": \"Child 1-0\", "
				+ 					"\"Attributes\": {\"node-active\": true, \"type\": \"photogallery\", \"display\": \"Child 1-0\", \"id\": \"1410096\" },"
				+ 					"\"Children\": null }"
				+ 				"]}"
				+ "] }";
		
		// getBytes uses the platform default charset. Every payload in this class is plain ASCII,
		// so the bytes are identical under any ASCII-compatible default.
		byte[] buf = json.getBytes();
		// The target class passed to readValue decides which transform runs; the result is then
		// used only through the Navigation type.
		Navigation nav = mapper.readValue(buf, NavigationImpl.class);
		// Do some validation of content
		assertNotNull("Deserialized Navigation is null", nav);
		// Both top-level modules have attributes and node-active true, so neither is discarded and
		// the count stays at 2.
		assertEquals("Expecting two modules", 2, nav.getAllModules().size());
		
		// Module lookup is by the JSON Name field; for the parents, Name and the display attribute
		// hold the same text.
		NavModule parent0 = nav.getModuleByName("Parent 0");
		assertNotNull("Parent 0 not found", parent0);
		// Both children of Parent 0 are active and have attributes, so the count is 2; the
		// photogallery child counts the same as the headlines child.
		assertEquals("Expecting two children", 2, parent0.getChildren().size());
		// This child's display attribute is "Child 0" while its Name is "Child 0-0", so the
		// assertion requires getModuleByName to match on Name, not display. The lookup is made on
		// parent0, so it searches that module's children and not the whole tree.
		NavModule child0 = parent0.getModuleByName("Child 0-0");
		assertNotNull("Child 0-0 not found", child0);
		NavModule child01 = parent0.getModuleByName("Child 0-1");
		assertNotNull("Child 0-1 not found", child01);
		
		// Lookups on nav search only the top level, so each parent is fetched separately before
		// its children are looked up.
		NavModule parent1 = nav.getModuleByName("Parent 1");
		assertNotNull("Parent 1 not found", parent1);
		// Parent 1 has a single photogallery child, so the expected count is 1.
		assertEquals("Expecting one child", 1,  parent1.getChildren().size());
		// Child 1-0 is found through parent1. It sits under a different parent from Parent 0's
		// children, so it has to be looked up on that parent.
		NavModule child10 = parent1.getModuleByName("Child 1-0");
		assertNotNull("Child 1-0 not found", child10);
	}
	
	/**
	 * Test the transform of a navigation that violates all validity rules supported in 
	 * 		 nav transformation:
	 * 		1. Modules with no attributes are discarded, and along with them, all their children are discarded, regardless of validity
	 * 		2. Modules with inactive attributes are discarded along with all children.
	 * 		3. Overall nav must have at least one headlines module somewhere in the hierarchy.
	 * @throws IOException
	 */
	@Test
	public void testNavTransformValidity () throws IOException {
		RuntimeEnvironment.getApplication();
		ObjectMapper mapper = Parser.getObjectMapper();
		// Five top-level modules, each covering one case. "No-attributes parent" has an empty
		// Attributes object and "Inactive parent" has node-active false, so both are dropped even
		// though each holds an active headlines child. "Has no-attributes child" has a child with
		// no Attributes key at all. "Has inactive child" has a child with node-active false and no
		// Children key. The last folder keeps a valid headlines child, so the nav as a whole still
		// passes the headlines rule.
		String json = 
			    "{\"Name\":\"Test top\",\"Entities\": ["
				+ "{\"Name\": \"No-attributes parent\","
				+		"\"Attributes\": {},"
				+		"\"Children\": ["
				+				"{\"Name\": \"Child 0\","
				+					"\"Attributes\": {\"feedUrlSuffixPhone\": \"Child 0\",\"node-active\": true,\"feedUrlSuffixTablet\": \"Child 0\",\"type\": \"headlines\",\"display\": \"Child 0\" },"
				+					"\"Children\": null },"
				+				"{\"Name\": \"Child 1\","
				+					"\"Attributes\": {\"node-active\": true,\"type\": \"photogallery\",\"display\": \"Child 1\",\"id\": \"1410095\" },"
				+					"\"Children\": null }"
				+				"]},"
				+ "{\"Name\": \"Has no-attributes child\","
				+		"\"Attributes\": {\"node-active\": true,\"type\": \"folder\",\"display\": \"Has no-attributes child\" },"
				+		"\"Children\": ["
				+				"{\"Name\": \"No-attributes child\","
				+					"\"Children\": null }"
				+				"]},"
				+ "{\"Name\": \"Inactive parent\","
				+		"\"Attributes\": {\"node-active\": false,\"type\": \"folder\",\"display\": \"Life\" },"
				+		"\"Children\": ["
				+				"{\"Name\": \"Child 0\","
				+					"\"Attributes\": {\"feedUrlSuffixPhone\": \"Child 0\",\"node-active\": true,\"feedUrlSuffixTablet\": \"Child 0\",\"type\": \"headlines\",\"display\": \"Child 0\" },"
				+					"\"Children\": null }"
				+				"]},"
				+ "{\"Name\": \"Has inactive child\","
				+		"\"Attributes\": {\"node-active\": true,\"type\": \"folder\",\"display\": \"Has inactive child\" },"
				+		"\"Children\": ["
				+				"{\"Name\": \"Inactive Child 1\","
				+					"\"Attributes\": {\"feedUrlSuffixPhone\": \"Inactive Child 1\",\"node-active\": false,\"feedUrlSuffixTablet\": \"Inactive Child 1\",\"type\": \"headlines\",\"display\": \"Inactive Child 1\" }"
				+				"}"
				+				"] },"
				+ "{\"Name\": \"Folder with headlines module for valid overall nav\","
				+		"\"Attributes\": {\"node-active\": true,\"type\": \"folder\",\"display\": \"Normal parent\" },"
				+		"\"Children\": ["
				+				"{\"Name\": \"Normal Child 0\","
				+					"\"Attributes\": {\"feedUrlSuffixPhone\": \"Normal Child 0\",\"node-active\": true,\"feedUrlSuffixTablet\": \"Normal Child 0\",\"type\": \"headlines\",\"display\": \"Normal Child 0\" },"
				+					"\"Children\": null }"
				+				"]}"
				+ "] }";
		
		// The payload is ASCII, so the default charset does not change the bytes.
		byte[] buf = json.getBytes();
		// The only headlines module left after discards is "Normal Child 0". The headlines
		// children under the dropped or inactive nodes do not count toward the rule, so without
		// the last folder this read would return null, as the next test shows.
		Navigation nav = mapper.readValue(buf, NavigationImpl.class);
		// Do some validation of content
		assertNotNull("Deserialized Navigation is null", nav);
		// Five modules go in. The empty-attributes parent and the inactive parent are removed with
		// their children, so 5 - 2 = 3 remain.
		assertEquals("Expecting three modules", 3, nav.getAllModules().size());

		// The parent survives because its own attributes are active. Its only child lacks
		// attributes and is dropped, leaving an empty list rather than null.
		NavModule mod0 = nav.getModuleByName("Has no-attributes child");
		assertNotNull("Module with no-attributes child not found", mod0);
		// getChildren must still return a list after every child is removed, because size() is
		// called on it directly.
		assertEquals("No-attributes child not discarded", 0, mod0.getChildren().size());
		
		// This parent is active, but its single child has node-active false, so the child is
		// removed and the parent is kept.
		NavModule mod1 = nav.getModuleByName("Has inactive child");
		assertNotNull("Module with inactive child not found", mod1);
		// An inactive child is discarded even when its type is headlines; the type does not exempt
		// it from the active check.
		assertEquals("Inactive child not discarded", 0, mod1.getChildren().size());
	}
	
	/**
	 * Test the transform of a navigation that has no headlines module attached anywhere in the hierarchy. Modules without attributes, 
	 * and also with inactive nodes, along with all children, are discarded before headlines module validity can be tested.
	 * @throws IOException
	 */
	@Test
	public void testNavTransformHeadlinesRequirementValidity () throws IOException {
		// Same Robolectric and mapper setup as the other tests, so the only difference is the
		// payload.
		RuntimeEnvironment.getApplication();
		ObjectMapper mapper = Parser.getObjectMapper();
		// The same first four modules as the validity test, without the last folder. Here the
		// no-attributes child carries an empty Attributes object instead of no key, so both forms
		// of missing attributes are covered between the two tests. After discards, only two
		// folders with no children remain.
		String json = 
			    "{\"Name\":\"Test top\",\"Entities\": ["
				+ "{\"Name\": \"No-attributes parent\", "
				+ 		"\"Attributes\": {},"
				+ 		"\"Children\": ["
				+ 				"{\"Name\": \"Child 0\", "
				+ 					"\"Attributes\": {\"feedUrlSuffixPhone\": \"Child 0\", \"node-active\": true, \"feedUrlSuffixTablet\": \"Child 0\", \"type\": \"headlines\", \"display\": \"Child 0\" },"
				+ 					"\"Children\": null },"
				+ 				"{\"Name\": \"Child 1\", "
				+ 					"\"Attributes\": {\"node-active\": true, \"type\": \"photogallery\", \"display\": \"Child 1\", \"id\": \"1410095\" },"
				+ 					"\"Children\": null }"
				+ 				"]},"
				+ "{\"Name\": \"Has no-attributes child\", "
				+ 		"\"Attributes\": {\"node-active\": true, \"type\": \"folder\", \"display\": \"Has no-attributes child\" },"
				+ 		"\"Children\": ["
				+ 				"{\"Name\": \"No-attributes child\", "
				+ 					"\"Attributes\": {},"
				+ 					"\"Children\": null }"
				+ 				"]},"
				+ "{\"Name\": \"Inactive parent\", "
				+ 		"\"Attributes\": {\"node-active\": false, \"type\": \"folder\", \"display\": \"Life\" },"
				+ 		"\"Children\": ["
				+ 				"{\"Name\": \"Child 0\", "
				+ 					"\"Attributes\": {\"feedUrlSuffixPhone\": \"Child 0\", \"node-active\": true, \"feedUrlSuffixTablet\": \"Child 0\", \"type\": \"headlines\", \"display\": \"Child 0\" },"
				+ 					"\"Children\": null }"
				+ 				"]},"
				+ "{\"Name\": \"Has inactive child\", "
				+ 		"\"Attributes\": {\"node-active\": true, \"type\": \"folder\", \"display\": \"Has inactive child\" },"
				+ 		"\"Children\": ["
				+ 				"{\"Name\": \"Inactive Child 1\", "
				+ 					"\"Attributes\": {\"feedUrlSuffixPhone\": \"Inactive Child 1\", \"node-active\": false, \"feedUrlSuffixTablet\": \"Inactive Child 1\", \"type\": \"headlines\", \"display\": \"Inactive Child 1\" }"
				+ 				"}"
				+ 				"] }"
				+ "] }";
		
		// ASCII payload, so the byte conversion does not depend on the charset.
		byte[] buf = json.getBytes();
		// No active headlines module survives the discards. The expected outcome is a null
		// Navigation from readValue, not an exception and not a nav with empty modules.
		Navigation nav = mapper.readValue(buf, NavigationImpl.class);
		// Do some validation of content
		assertNull("Nav feed without active headlines module should fail validity check", nav);
	}
	
	/**
	 * Test the transform of a simple articles list of two items: a text article and a promo, with assets.
	 * @throws IOException
	 */
	@Test
	public void testArticleFeedTransform () throws IOException {
		// Same setup order as the navigation tests.
		RuntimeEnvironment.getApplication();
		ObjectMapper mapper = Parser.getObjectMapper();
		// A top-level attributes block, then Items.content with two entries. The first is a text
		// article with an ssts section, url, shortUrl and three assets with ids 1, 2 and 3: an
		// image with two crops, a video with one rendition plus thumbnail and still URLs, and a
		// gallery with two crops. The second is a promo whose body element has type asset. Extra
		// unit_test keys appear throughout, and the read must still succeed with them present.
		String json = 
				"{\"attributes\":{\"site\":\"1\",\"api\":\"v1\",\"front\":\"home_mobile\",\"layout\":\"Mobile\",\"aws\":\"news/main\"},"
				+ "\"Items\":{\"content\":["
				+ 				"{\"articleBody\":[{\"type\":\"text\",\"value\":\"\"}],"
				+					"\"id\":4934741,\"type\":\"text\",\"sourceOrganization\":\"NEWSORG\",\"unit_test\":\"Transform tests\","
				+					"\"ssts\":{\"section\":\"news\",\"subsection\":\"politics\",\"topic\":\"\",\"subtopic\":\"\"},"
				+					"\"url\":\"http://www.newsorg.example/story1/\",\"shortUrl\":\"http://short.example/1\","
				+					"\"assets\":[{\"id\":1,\"type\":\"image\",\"status\":\"published\",\"unit_test\":\"Image transform test\","
				+							"\"ssts\":{\"section\":null,\"subsection\":null,\"topic\":null,\"subtopic\":null},"
				+							"\"cst\":\"news\",\"crops\":{\"1_1\":\"http://1_1.jpg\",\"4_3\":\"http://4_3.jpg\"}},"
				+							"{\"id\":2,\"type\":\"video\",\"status\":\"published\",\"unit_test\":\"Empty video renditions\","
				+							 "\"thumbnail\":\"http://videos.newsorg.example/thumbnail.jpg\",\"videoStill\":\"http://videos.newsorg.example/still.jpg\","
				+							 "\"cst\":\"news/usanow\","
				+							 "\"renditions\":[{\"contentUrl\":\"http://videos.newsorg.example/Brightcove2/29906170001/2014/01/29906170001_3113485040001_usat583771b2-0433-4205-b14e-20e9275496d8.mp4\","
				+							 		  	  "\"bitrate\":144347,"
				+							 		  	  "\"audioOnly\":false}],"
				+							 "\"FlvUrl\":\"http://videos.newsorg.example/Brightcove2/29906170001/2014/01/29906170001_3113491362001_usat583771b2-0433-4205-b14e-20e9275496d8.mp4\""
				+							 "},"
				+							 "{\"id\":3,\"type\":\"gallery\",\"cst\":\"sports/basketball/college\","
				+							 "\"crops\":{\"1_1\":\"http://cdn.newsorg.example/-mm-/cc975ba14d2931eac2a415408c83a1da6abbc4c6/c=0-0-3056-3056/local/-/media/NEWSORG/NEWSORG/2014/01/26//1390718216000-USP-NCAA-Basketball-Kansas-at-Texas-Christian-002.jpg\","
				+  						   "\"4_3\":\"http://cdn.newsorg.example/-mm-/cc975ba14d2931eac2a415408c83a1da6abbc4c6/c=0-0-3056-3056/local/-/media/NEWSORG/NEWSORG/2014/01/26//1390718216000-USP-NCAA-Basketball-Kansas-at-Texas-Christian-002.jpg\"}}"
				+					"]"
				+				"},"
				+ 				"{\"articleBody\":[{\"type\":\"asset\",\"value\":\"\"}],"
				+					"\"id\":4934213,\"type\":\"promo\",\"sourceOrganization\":\"NEWSORG\","
				+					"\"ssts\":{\"section\":\"sports\",\"subsection\":\"\",\"topic\":\"\",\"subtopic\":\"\"},"
				+					"\"url\":\"http://promo/\""
				+				"}"
				+ "]}}";
			
				// ASCII payload, so getBytes gives the same bytes under any ASCII-compatible
				// default charset.
				byte[] buf = json.getBytes();
				// Reads into ContentFeedV4Impl; the items sit under Items.content in the JSON but
				// are reached through getContents.
				ContentFeed feed = mapper.readValue(buf, ContentFeedV4Impl.class);
				// Do some validation of content
				assertNotNull("Deserialized ContentFeed is null", feed);
				assertNotNull("Feed content is null", feed.getContents());
				// Both items pass validation: each has an ssts section and a non-empty
				// articleBody, so neither is dropped.
				assertEquals("Expecting two articles", 2, feed.getContents().size());
				
				// Items keep their JSON order; index 0 is the text article and index 1 the promo.
				Content content0 = feed.getContents().get(0) ;
				// The JSON type "text" maps to ContentType.TEXT.
				assertEquals("Expecting content type 'text'", Content.ContentType.TEXT, content0.getContentType());
				// The cast relies on TEXT content being delivered as an Article.
				Article article0 = (Article) content0;
				assertNotNull(article0.getAbout());
				assertNotNull(article0.getAuthor() );
				assertNotNull(article0.getCopyright());
				assertNotNull(article0.getTitle());
				assertNotNull(article0.getTopic());
				assertNotNull(article0.getSeries());
				assertNotNull(article0.getDescription());
				// Because the getters never return null, absence is reported through hasAbout,
				// hasDescription and hasAuthor, which are false here since the keys are missing.
				assertEquals(false,article0.hasAbout());
				assertEquals(false,article0.hasDescription());
				assertEquals(false,article0.hasAuthor());
				// url and shortUrl pass through unchanged; the JSON key is shortUrl, read back
				// through getShortURL.
				assertEquals("http://www.newsorg.example/story1/",article0.getUrl());
				assertEquals("http://short.example/1",article0.getShortURL());
				assertNotNull("Article assets are null", article0.getAssets());
				// All three assets pass their validity checks: the image and gallery have crops
				// and the video has a non-empty renditions list. So 3 remain, unlike the validity
				// test below where every asset is removed.
				assertEquals("Expecting three assets", 3, article0.getAssets().size());

					// getAsset takes the asset id as a long; 1L, 2L and 3L come from the JSON id
					// fields, not from list positions.
					Asset a1 = article0.getAsset(1L);
					// The JSON type "image" maps to ContentType.IMAGE.
					assertEquals(Content.ContentType.IMAGE, a1.getContentType());
					Image image = (Image) a1 ;
					// The image JSON has no caption or credit. The getters still return non-null,
					// and hasCaption and hasCredit report the absence as false.
					assertNotNull(image.getCaption());
					assertNotNull(image.getCredit());
					assertEquals(false,image.hasCaption());
					assertEquals(false,image.hasCredit() );
					assertEquals("http://4_3.jpg",image.getCrop("4_3"));
					assertEquals("http://cdn.newsorg.example/-mm-/730360e3aad58e6a73fdefbf691fb5f3013011e2/r=100x100&c=100x100&q=80/http/1_1.jpg/",image.getThumbUrl());  // Based on 1_1 value above
					
					Asset a2 = article0.getAsset(2L);
					// The JSON type "video" maps to ContentType.VIDEO; the asset passes because
					// its renditions list has one entry.
					assertEquals(Content.ContentType.VIDEO, a2.getContentType());
					Video video = (Video) a2;
					// Description, credit, length and title are all absent from the video JSON,
					// yet each getter must return non-null.
					assertNotNull(video.getShortDescription());
					assertNotNull(video.getCredit());
					assertNotNull(video.getLength());
					assertNotNull(video.getTitle());
					// videoStill maps to getStillUrl and thumbnail to getThumbnail; the assertions
					// tell the two apart by their last path segment.
					assertEquals("http://videos.newsorg.example/still.jpg",video.getStillUrl());
					assertEquals("http://videos.newsorg.example/thumbnail.jpg",video.getThumbnail());
					
					Asset a3 = article0.getAsset(3L);
					// The JSON type "gallery" maps to ContentType.PHOTOS, not to a gallery-named
					// value, and the asset is read as an AssetGallery.
					assertEquals(Content.ContentType.PHOTOS, a3.getContentType());
					AssetGallery gallery = (AssetGallery) a3;
					// The gallery asset JSON has no title, so this checks the non-null default.
					assertNotNull( gallery.getTitle());

			Content content1 = feed.getContents().get(1) ;
			// The JSON type "promo" maps to ContentType.EXTERNAL_URL.
			assertEquals("Expecting content type 'external URL'", Content.ContentType.EXTERNAL_URL, content1.getContentType());
			// The promo is cast to the implementation class PromoV4 to read its url.
			PromoV4 promo = (PromoV4)content1;
			// The promo url comes through exactly as given.
			assertEquals("http://promo/", promo.getUrl());
	}
	
	/**
	 * Test the transform of a json list of articles where invalid articles and assets are discarded:
	 * 		- ArticleContent must have an ssts section
	 * 		- ArticleContent must have body elements
	 * 		- Image, video and gallery assets without crops or renditions are removed
	 * @throws IOException
	 */
	@Test
	public void testArticleFeedTransformValidity () throws IOException {
		// Same setup order as the other tests.
		RuntimeEnvironment.getApplication();
		ObjectMapper mapper = Parser.getObjectMapper();
		// Three items. The first has no ssts, and the second has no articleBody. The third is
		// valid itself but carries five assets that each fail a check: an image without crops, a
		// video without a renditions key, a video with an empty renditions list, a gallery without
		// crops, and a gallery whose only crop is 1_1. Ids repeat across items and assets.
		String json = 
				"{\"attributes\":{\"site\":\"1\",\"api\":\"v1\",\"front\":\"home_mobile\",\"layout\":\"Mobile\",\"aws\":\"news/main\"},"
				+ "\"Items\":{\"content\":["
				+ 				"{\"articleBody\":[{\"type\":\"text\",\"value\":\"No ssts\"}],"
				+					"\"id\":4934741,\"type\":\"text\",\"sourceOrganization\":\"NEWSORG\",\"unit_test\":\"Transform tests\","
				+					"\"url\":\"http://www.newsorg.example/story1/\",\"shorturl\":\"http://short.example/1\""
				+				"},"
				+ 				"{"
				+					"\"id\":4934213,\"type\":\"text\",\"sourceOrganization\":\"NEWSORG\",\"unit_test\":\"No BodyElements\","
				+					"\"ssts\":{\"section\":\"sports\",\"subsection\":\"\",\"topic\":\"\",\"subtopic\":\"\"}"
				+				"},"
				+ 				"{"
				+					"\"articleBody\":[{\"type\":\"text\",\"value\":\"Asset validity tests\"}],"
				+					"\"id\":4934741,\"type\":\"text\",\"sourceOrganization\":\"NEWSORG\","
				+					"\"shortHeadline\":\"Asset validity tests\","
				+					"\"unit_test\":\"Asset validity tests\","
				+					"\"url\":\"http://www.newsorg.example/story1/\",\"shorturl\":\"http://short.example/1\","
				+					"\"ssts\":{\"section\":\"sports\",\"subsection\":\"\",\"topic\":\"\",\"subtopic\":\"\"},"
				+					"\"assets\":[{\"id\":4939753,\"type\":\"image\",\"status\":\"published\",\"unit_test\":\"null crops in image\","
				+							"\"ssts\":{\"section\":null,\"subsection\":null,\"topic\":null,\"subtopic\":null}"
				+							"},"
				+							"{\"id\":4939547,\"type\":\"video\",\"status\":\"published\",\"unit_test\":\"No video renditions\""
				+							"},"
				+							"{\"id\":4939547,\"type\":\"video\",\"status\":\"published\",\"unit_test\":\"Empty video renditions\",\"renditions\":[]"
				+							"},"
				+							"{\"id\":4899493,\"type\":\"gallery\",\"unit_test\":\"null crops in gallery\""
				+							"},"
				+							"{\"id\":4899493,\"type\":\"gallery\",\"unit_test\":\"no 16_9 crop in gallery\",\"crops\":{\"1_1\":\"http://cdn.newsorg.example/-mm-/cc975ba14d2931eac2a415408c83a1da6abbc4c6/c=0-0-3056-3056/local/-/media/NEWSORG/NEWSORG/2014/01/26//1390718216000-USP-NCAA-Basketball-Kansas-at-Texas-Christian-002.jpg\"}"
				+							"}"
				+					"]"
				+				"}"
				+ "]}}";
			
				// ASCII payload, so the default charset does not affect the bytes.
				byte[] buf = json.getBytes();
				// Invalid items are filtered out during the read, and the feed still comes back.
				ContentFeed feed = mapper.readValue(buf, ContentFeedV4Impl.class);
				// Do some validation of content
				assertNotNull("Deserialized ContentFeed is null", feed);
				assertNotNull("Feed content is null", feed.getContents());
				// Three items go in and the two invalid ones are removed, leaving 1. The survivor
				// shares id 4934741 with the dropped first item, so items are judged one at a
				// time, not by id.
				assertEquals("Expecting one article", 1, feed.getContents().size());

				// The surviving item is at index 0, because earlier items were removed rather than
				// left as gaps.
				Content content0 = feed.getContents().get(0) ;
				assertEquals("Expecting content type 'text'", Content.ContentType.TEXT, content0.getContentType());
				Article article0 = (Article) content0;
				// The title equals the shortHeadline value; this payload has no headline key.
				assertEquals("Asset validity tests", article0.getTitle());
				assertNotNull("Article assets are null", article0.getAssets());
				// All five assets fail, so the list is empty but not null. The gallery whose only
				// crop is 1_1 is dropped as well, so one crop key alone is not enough for a
				// gallery.
				assertEquals("With invalid assets removed, Assets should be empty", true, article0.getAssets().isEmpty());
	}

	/**
	 * Test the transform of a simple breaking news feed with one item in its module.
	 * @throws IOException
	 */
	@Test
	public void testBreakingNewsFeedTransform () throws IOException {
		// Same setup order as the other tests.
		RuntimeEnvironment.getApplication();
		ObjectMapper mapper = Parser.getObjectMapper();
		// A single item under modules.Items with type breakingnewsipad, article id 1234582 and
		// breakingNewsId 4045395. Its assets list is empty, and that does not disqualify it.
		String json = "{\"modules\": {\"Items\": [{\"articleBody\": [{\"type\": \"text\",\"value\": \"<p>Breaking News ID=4045395</p>\"}],\"id\": 1234582,\"type\": \"breakingnewsipad\",\"sourceOrganization\": null,\"headline\": \"Test BN article\",\"shortHeadline\": \"KO Test 12: 12-17-13\",\"description\": \"Gambling Vegas\",\"storyHighlights\": null,\"dateCreated\": \"2013-11-13T14:14:20Z\",\"dateModified\": \"2013-11-13T14:20:33Z\",\"ssts\": {\"section\": \"travel\",\"subsection\": null,\"topic\": null,\"subtopic\": null,\"storysubject\": null},\"series\": \"\",\"author\": null,\"url\": \"http://www.newsorg.example/story/travel/flights/2013/05/13/saudi-pressure-cooker-arrest/2156049/\",\"shortUrl\": \"http://short.example/13Vpvns\",\"firstAsset\": 0,\"copyright\": null,\"breakingNewsId\": 4045395,\"aws\": \"travel\",\"assets\": []}]}}";
			
		// ASCII payload, so getBytes is charset-independent here.
		byte[] buf = json.getBytes();

		// Reads into BreakingNewsFeedV4; the result is used through the BreakingNewsArticles type.
		BreakingNewsArticles bnArticles = mapper.readValue(buf, BreakingNewsFeedV4.class);
		// Do some validation of content
		assertNotNull("Deserialized BreakingNewsArticles is null", bnArticles);
		assertNotNull("Feed content is null", bnArticles.getBreakingNewsArticles());
		// The single item has a breakingNewsId, so it survives and the count is 1.
		assertEquals("Expecting one article", 1, bnArticles.getBreakingNewsArticles().size());
		// Compares longs: getBreakingNewsId yields 4045395 from breakingNewsId, not the article id
		// 1234582.
		assertEquals(4045395L, bnArticles.getBreakingNewsArticles().get(0).getBreakingNewsId());
	}
	
	/**
	 * Test the transform of JSON for a BN feed that violates validity rules.
	 * @throws IOException
	 */
	@Test
	public void testBreakingNewsFeedTransformValidity () throws IOException {
		// Same setup order; one mapper serves all the payloads in this test.
		RuntimeEnvironment.getApplication();
		ObjectMapper mapper = Parser.getObjectMapper();
		
		// Only a null layout and no modules key.
		String json = "{\"layout\": null}";
				
		byte[] buf = json.getBytes();
		// With no modules object there is nothing to read items from.
		BreakingNewsArticles bnArticles = mapper.readValue(buf, BreakingNewsFeedV4.class);
		// The whole feed comes back null when modules is absent.
		assertEquals("Expect null if no module",bnArticles, null);
		
		// modules is present but has no Items key.
		json = "{\"layout\": null,"
				+ 		"\"modules\": {}"
				+ 		"}";
		
		// A fresh byte array is built from the reassigned string for each payload.
		bnArticles = mapper.readValue(json.getBytes(), BreakingNewsFeedV4.class);
		// An empty modules object gives the same null feed as a missing one.
		assertEquals("Expect null if null items in module",bnArticles, null);

		// Items is present but empty.
		json = "{\"layout\": null,"
				+ 		"\"modules\": {\"Items\": []}"
				+ 		"}";
		
		bnArticles = mapper.readValue(json.getBytes(), BreakingNewsFeedV4.class);
		// An empty Items list also gives null, so a non-null feed always has at least one item.
		assertEquals("Expect null if empty items in module",bnArticles, null);
		
		// Missing breaking news ID
		json = "{\"layout\": null,"
				+ 		"\"modules\": {\"Items\": [{\"articleBody\": [{\"type\": \"text\",\"value\": \"<p>No Breaking News ID</p>\"}],"
				+					"\"id\": 1234582,\"type\": \"breakingnewsipad\",\"sourceOrganization\": null,\"headline\": \"Test BN article\",\"shortHeadline\": \"KO Test 12: 12-17-13\",\"description\": \"Gambling Vegas\",\"dateCreated\": \"2013-11-13T14:14:20Z\",\"dateModified\": \"2013-11-13T14:20:33Z\",\"ssts\": {\"section\": \"travel\",\"subsection\": null,\"topic\": null,\"subtopic\": null},\"series\": \"\",\"author\": null,\"url\": \"http://www.newsorg.example/story/travel/flights/2013/05/13/saudi-pressure-cooker-arrest/2156049/\",\"shortUrl\": \"http://short.example/13Vpvns\",\"firstAsset\": 0,\"copyright\": null,\"aws\": \"travel\",\"assets\": []"
				+ 					"}]"
				+ 		"}"
				+ "}";
		
		// Reads a module whose only item has no breakingNewsId.
		bnArticles = mapper.readValue(json.getBytes(), BreakingNewsFeedV4.class);
		// Dropping the only item leaves none, so the result is a null feed, not a feed with an
		// empty list.
		assertEquals("Expect null if only item has no BN ID",bnArticles, null);

		// One bad item and one good
		json = "{\"layout\": null,"
				+ 		"\"modules\": {\"Items\": [{"
				+					"\"articleBody\": [{\"type\": \"text\",\"value\": \"<p>Breaking News ID=4045395</p>\"}],"
				+					"\"id\": 1234582,\"type\": \"breakingnewsipad\",\"sourceOrganization\": null,\"headline\": \"Test BN article\",\"shortHeadline\": \"KO Test 12: 12-17-13\",\"description\": \"Gambling Vegas\",\"dateCreated\": \"2013-11-13T14:14:20Z\",\"dateModified\": \"2013-11-13T14:20:33Z\",\"ssts\": {\"section\": \"travel\",\"subsection\": null,\"topic\": null,\"subtopic\": null},\"series\": \"\",\"author\": null,\"url\": \"http://www.newsorg.example/story/travel/flights/2013/05/13/saudi-pressure-cooker-arrest/2156049/\",\"shortUrl\": \"http://short.example/13Vpvns\", \"firstAsset\": 0,\"copyright\": null,\"aws\": \"travel\",\"assets\": []"
				+					"},{"
				+					"\"articleBody\": [{\"type\": \"text\",\"value\": \"<p>Breaking News ID=4045395</p>\"}],"
				+					"\"id\": 1234582,\"type\": \"breakingnewsipad\",\"sourceOrganization\": null,\"headline\": \"Test BN article\",\"shortHeadline\": \"KO Test 12: 12-17-13\",\"byline\": null,\"editedHeadline\": null,\"storyabstract\": null,\"description\": \"Gambling Vegas\",\"storyhighlights\": null,\"dates\": {\"embargodate\": \"2013-11-13T09:20:33.3020286-05:00\",\"feeddateline\": \"2013-11-13T09:20:33.3020286-05:00\",\"dateCreated\": \"2013-11-13T14:14:20Z\",\"dateModified\": \"2013-11-13T14:20:33Z\"},\"ssts\": {\"section\": \"travel\",\"subsection\": null,\"topic\": null,\"subtopic\": null},\"series\": \"\",\"author\": null,\"url\": \"http://www.newsorg.example/story/travel/flights/2013/05/13/saudi-pressure-cooker-arrest/2156049/\",\"shortUrl\": \"http://short.example/13Vpvns\",\"firstAsset\": 0,\"copyright\": null,\"breakingNewsId\": 4045395,\"aws\": \"travel\",\"assets\": []"
				+ 					"}]"
				+ 		"}"
				+ "}";
		
		// The first item lacks breakingNewsId and the second has 4045395. The second also carries
		// extra keys, such as a nested dates object, which must not stop the read.
		bnArticles = mapper.readValue(json.getBytes(), BreakingNewsFeedV4.class);
		// One valid item is enough for the feed to come back.
		assertNotNull("Deserialized BreakingNewsArticles is null", bnArticles);
		assertNotNull("Feed content is null", bnArticles.getBreakingNewsArticles());
		// Only the invalid item is dropped, so 2 - 1 = 1.
		assertEquals("Expecting one article", 1, bnArticles.getBreakingNewsArticles().size());
		// The surviving entry is the second item of the JSON, now at index 0.
		assertEquals(4045395L, bnArticles.getBreakingNewsArticles().get(0).getBreakingNewsId());
	}
	
	/**
	 * Checks a gallery feed that has no title key: getTitle must still be non-null. The gallery id
	 * is a JSON string, while slide ids are numbers. Two slides are given, and only the first has
	 * a 1_1 crop.
	 */
	@Test
	public void testGalleryFeedTransform () throws IOException {
		RuntimeEnvironment.getApplication();
		ObjectMapper mapper = Parser.getObjectMapper();
		// Slide url and mobileUrl are empty strings; the read must still produce a gallery.
		String json = 
						"{\"unit_test\":\"Null gallery title\","
						+"\"id\":\"5043859\","
						+"\"date\":\"2014-01-27T15:27:26Z\","
						+"\"slides\":[{\"id\":5043961,\"type\":\"image\",\"status\":\"Published\",\"url\":\"\",\"mobileUrl\":\"\","
						  +"\"crops\":{\"1_1\":\"http://newsorg.example/thumbnail.jpg\",\"4_3\":\"http://newsorg.example/image.jpg\"}},"
						  +"{\"id\":5043957,\"type\":\"image\",\"status\":\"Published\",\"url\":\"\",\"mobileUrl\":\"\","
						  +"\"crops\":{\"4_3\":\"http://newsorg.example/image.jpg\"}}"
						+"]"
						+"}";
		
		// ASCII payload, so the bytes are charset-independent.
		byte[] buf = json.getBytes();
		// Reads into GalleryFeedV4; the result is used through the Gallery type.
		Gallery gallery = mapper.readValue(buf, GalleryFeedV4.class);
		// Do some validation of content
		assertNotNull("Deserialized Gallery is null", gallery);
		// Only a non-null slide list is asserted, not its size. The validity test below shows that
		// the slide without a 1_1 crop would be removed.
		assertNotNull("Feed content is null", gallery.getSlides());
		assertNotNull(gallery.getTitle());  // title is missing from the feed
	}
	
	/**
	 * Four payloads: no slides, empty slides, a single slide without a 1_1 crop, and two slides of
	 * which only one has a 1_1 crop. The first three must give a null gallery. The last must keep
	 * exactly the slide with the 1_1 crop. The date here uses a slash format, unlike the ISO form
	 * in the previous test.
	 */
	@Test
	public void testGalleryFeedTransformValidity () throws IOException {
		RuntimeEnvironment.getApplication();
		ObjectMapper mapper = Parser.getObjectMapper();
		
		// A title, id and date, but no slides key.
		String json = "{\"title\":\"Test gallery\","
				     + "\"id\":\"5043859\","
				     + "\"date\":\"01/30/2014 09:07:22\""
				     + "}";
		
		byte[] buf = json.getBytes();
		// Nothing to show without slides.
		Gallery gallery = mapper.readValue(buf, GalleryFeedV4.class);
		// A missing slides key makes the whole gallery null.
		assertEquals("Expect null if null slides",gallery, null);
		
		json = "{\"title\":\"Test gallery\","
		     + "\"id\":\"5043859\","
		     + "\"date\":\"01/30/2014 09:07:22\","
		     + "\"slides\":[]"
		     + "}";
		
		buf = json.getBytes();
		gallery = mapper.readValue(buf, GalleryFeedV4.class);
		// An empty slides array is treated like a missing one: null.
		assertEquals("Expect null if empty slides",gallery, null);
		
		// The only slide has a 4_3 crop but no 1_1 crop.
		json = "{\"title\":\"Test gallery\","
			     + "\"id\":\"5043859\","
			     + "\"date\":\"01/30/2014 09:07:22\","
			     + "\"slides\":[{\"id\":5043957,\"position\":2,\"type\":\"image\",\"status\":\"Published\",\"url\":\"\",\"mobileUrl\":\"\","
			     + "\"ssts\":{\"section\":null,\"subsection\":null,\"topic\":null,\"subtopic\":null},"
			     + "\"crops\":{\"4_3\":\"http://newsorg.example/image.jpg\"}}"
			     + "]"
			     + "}";

			buf = json.getBytes();
			gallery = mapper.readValue(buf, GalleryFeedV4.class);
			// The slide lacks a 1_1 crop, which the message calls the thumbnail, so it is dropped.
			// With no slides left, the gallery is null.
			assertEquals("Expect null if only slide has no thumbnail",gallery, null);
	
		// Two slides: 5043961 has both 1_1 and 4_3 crops, and 5043957 has only 4_3.
		json = "{\"title\":\"Test gallery\","
		     + "\"id\":\"5043859\","
		     + "\"date\":\"01/30/2014 09:07:22\","
		     + "\"slides\":[{\"id\":5043961,\"type\":\"image\",\"status\":\"Published\",\"url\":\"\",\"mobileUrl\":\"\","
		     + "\"ssts\":{\"section\":null,\"subsection\":null,\"topic\":null,\"subtopic\":null},"
		     + "\"crops\":{\"1_1\":\"http://newsorg.example/thumbnail.jpg\",\"4_3\":\"http://newsorg.example/image.jpg\"}},"
		     + "{\"id\":5043957,\"type\":\"image\",\"status\":\"Published\",\"url\":\"\",\"mobileUrl\":\"\","
		     + "\"ssts\":{\"section\":null,\"subsection\":null,\"topic\":null,\"subtopic\":null},"
		     + "\"crops\":{\"4_3\":\"http://newsorg.example/image.jpg\"}}"
		     + "]"
		     + "}";
		
		buf = json.getBytes();
		gallery = mapper.readValue(buf, GalleryFeedV4.class);
		// At least one slide survives, so the gallery comes back.
		assertNotNull("Deserialized Gallery is null", gallery);
		assertNotNull("Feed content is null", gallery.getSlides());
		// Only the slide with the 1_1 crop survives, so the count is 1.
		assertEquals("Expecting one article", 1, gallery.getSlides().size());
		// getId is compared as a long, and the survivor is 5043961, the slide that has both crops.
		assertEquals(5043961L, gallery.getSlides().get(0).getId());
	}
	
	/**
	 * Reads one poll holding one team ranking with one team. Ranks, votes and points are JSON
	 * strings, not numbers. Only a non-null result and a non-null poll date are asserted. The poll
	 * date is a slash-separated date string, and the pub time adds a 12-hour clock with AM/PM.
	 */
	@Test
	public void testCoachesPollTransform () throws IOException {
		RuntimeEnvironment.getApplication();
		ObjectMapper mapper = Parser.getObjectMapper();
		String json = "{\"CoachesPoll\": [ {"
            +"\"DroppedOut\": \"No. 23 Cincinnati\", \"PollDate\": \"12/8/2013\", \"Sport\": \"Football\",  "
            +"\"TeamRanking\": [ {"
                +"\"Team\": [ {"
                       +"\"LastWeeksRank\": \"1\", \"NumberOfFirstVotes\": \"62\", \"Rank\": \"1\", \"SchoolName\": \"Florida State\", "
                       +"\"VotingPoints\": \"1550\", \"WinsLossesTies\": \"13-0\" "
                       +"}] "
			    +"}] "
			    +"}], "
			    +"\"PubDateTime\": \"1/30/2014 2:49:31 PM\" "
			    +"}";
				// ASCII payload, so the default charset does not change the bytes.
				byte[] buf = json.getBytes();
				// Reads into CoachesPollImpl; the result is used through the CoachesPoll type.
				CoachesPoll poll = mapper.readValue(buf, CoachesPollImpl.class);
				
				// Do some validation of content
				assertNotNull("Deserialized CoachesPoll is null", poll);
				// The date is present in the JSON, so this checks only that it comes through.
				assertNotNull(poll.getPollDate());
	}
	
	/**
	 * A CoachesPoll array that is missing or empty makes the whole result null; PubDateTime alone
	 * is not enough.
	 */
	@Test
	public void testCoachesPollTransformValidity () throws IOException {
		RuntimeEnvironment.getApplication();
		ObjectMapper mapper = Parser.getObjectMapper();
		
		// Missing polls
		String json = "{\"PubDateTime\": \"1/30/2014 2:49:31 PM\"}";
		
		byte[] buf = json.getBytes();
		// Only PubDateTime is present, so there is no poll data.
		CoachesPoll poll = mapper.readValue(buf, CoachesPollImpl.class);
		// A missing CoachesPoll array gives a null result.
		assertEquals("Expect null if null albums",poll, null);

		// Empty polls
		json = "{\"CoachesPoll\": [ ], \"PubDateTime\": \"1/30/2014 2:49:31 PM\"}";
		
		buf = json.getBytes();
		// An empty array also gives null, matching the missing-array case.
		poll = mapper.readValue(buf, CoachesPollImpl.class);
		assertEquals("Expect null if empty polls",poll, null);
	}

	/**
	 * Reads a full weather payload. It has warnings, current conditions, two radar images and one
	 * forecast day. It then reads a separate location-search array, checking field mapping,
	 * filtering and defaults along the way.
	 */
	@Test
	public void testWeatherTransform () throws JsonParseException, JsonMappingException, IOException {
        // Same setup order as the other tests.
        RuntimeEnvironment.getApplication();
        ObjectMapper mapper = Parser.getObjectMapper();
                
        // Two warningType entries, the first empty. Current conditions give temperature, humidity
        // "%%%" and an icon, with no text, wind or humidity number. The images object has a url
        // and two radar entries at 480 and 1024 pixels. The forecast has a url and one day whose
        // dayTime and nightTime each give only an icon.
        String json = "{\"watchWarningAdvisory\":{\"warningType\":["
        				+"{},"
		        		+"{\"Text\":\"RAIN OF FROGS\"}"
		        		+"],"
		        	  + "\"url\":\"http://www.accuweather.com/m/en-us/US/VA/Tysons Corner/storm.aspx?p=newsorg&cityId=2111544\","
		        	  + "\"zone\":\"VAZ053\","
		        	  + "\"county\":\"VAC059\","
		        	  + "\"isActive\":1},"
		        	  + "\"currentConditions\":{\"temperature\":\"32\","
		        	  +					"\"humidity\":\"%%%\","
		        	  +					"\"weatherIcon\":7},"
		        	  + "\"images\":{\"url\":\"http://www.accuweather.com/m/en-us/US/VA/Tysons Corner/radar.aspx?p=newsorg&cityId=2111544\","
		        	  +			"\"radar\":["
		        	  + 			"{\"image\":[{\"number\":0,"
		        	  +						"\"text\":\"http://480image.com\"}],"
		        	  +			  "\"height\":480,"
		        	  +		   "\"width\":480},"
		        	  +		   "{\"image\":[{\"number\":0,"
		        	  +						"\"text\":\"http://1024image.com\"}],"
		        	  +			  "\"height\":1024,"
		        	  +		  	  "\"width\":1024}"
		        	  +		   "]},"
		        	  +	  "\"forecast\":{"
		        	  +	          "\"url\":\"http://www.accuweather.com\","
		        	  +			   "\"day\":[{\"dayTime\":{\"weatherIcon\":6},"
		        	  +			   			"\"nightTime\":{\"weatherIcon\":24}"
		        	  +			   			"}]"
		        	  +		"}"
        			+ "}";
                                
        // ASCII payload, so the bytes do not depend on the default charset.
        byte[] buf = json.getBytes();
        // Reads into WeatherFeed; the result is used through the Weather type.
        Weather weather = mapper.readValue(buf, WeatherFeed.class);
        // Do some validation of content
        assertNotNull("Deserialized Weather is null", weather);
        assertNotNull( weather.getRadarImages());
        // Two radar entries go in and exactly one comes out. Which of the two is kept is not
        // checked here.
        assertEquals(1,weather.getRadarImages().size());
        assertNotNull(weather.getForecastUrl());
        assertNotNull(weather.getWeatherAlerts());
        assertNotNull(weather.getWeatherAlerts().getWarningTypes());
        // The empty {} warning entry is dropped and the one with Text is kept, so 2 - 1 = 1.
        assertEquals(1,weather.getWeatherAlerts().getWarningTypes().size());
        assertNotNull(weather.getCurrentConditions());
        assertNotNull(weather.getCurrentConditions().getHumidity());
        // The JSON has no weather text, yet the getter must return non-null.
        assertNotNull(weather.getCurrentConditions().getWeatherText());
        assertNotNull(weather.getCurrentConditions().getWindSpeed());  // Test assumption
        assertNotNull(weather.getCurrentConditions().getWindDirection());  // Test assumption
        // The humidity "%%%" comes back as "", an empty string rather than null.
        assertEquals("",weather.getCurrentConditions().getHumidity());
        assertNotNull(weather.getDailyForecasts());
        // The single day entry gives a non-empty list of daily forecasts.
        assertEquals(false,weather.getDailyForecasts().isEmpty());
        // The day entry in the JSON has no day code, yet getDayCode must return non-null.
        assertNotNull(weather.getDailyForecasts().get(0).getDayCode());
        assertNotNull(weather.getDailyForecasts().get(0).getSunrise());  // Test assumption
        assertNotNull(weather.getDailyForecasts().get(0).getSunset());  // Test assumption
        assertNotNull(weather.getDailyForecasts().get(0).getDayTime());
        // dayTime gives only a weatherIcon, so the description must be filled in without a text
        // field in the JSON.
        assertNotNull(weather.getDailyForecasts().get(0).getDayTime().getDescription());

        // LocationQueryResult json format
        json = "["
        	  + "{\"city\":\"Boston\",\"country\":\"United States\",\"locationId\":\"348735\",\"adminArea\":\"Massachusetts\",\"postalCode\":\"02108\"}"
        	  + "]";
        				
        // A JSON array rather than an object, so it is read as LocationQueryResult[] below.
        buf = json.getBytes();
        // Reading into the array class gives one element per JSON entry that passes the location
        // checks; the result is used as Location[].
        Location[] locations = mapper.readValue(buf, LocationQueryResult[].class);
        assertNotNull(locations);
        // The single entry has city, adminArea, locationId and more, so it is kept.
        assertEquals(1,locations.length);
        assertNotNull(locations[0]);
        // The full name joins city and adminArea with ", ": "Boston" and "Massachusetts" give
        // "Boston, Massachusetts". Country and postalCode are not part of it.
        assertEquals("Boston, Massachusetts",locations[0].getFullName());
        // Concatenation with "" calls toString, which must return the same text as getFullName.
        assertEquals("Boston, Massachusetts",locations[0] + "");
        }

	/**
	 * Starts from a valid weather payload, then removes or breaks one part per step. Each of ten
	 * cases must give a null feed: no images, no currentConditions, no images url, a malformed
	 * images url, no forecast, no forecast url, no day list, an empty day list, and a day without
	 * dayTime or without nightTime. A final pair checks that broken radar entries or a missing
	 * radar list leave the feed valid.
	 */
	@Test
	public void testWeatherTransformValidity () throws IOException {
        // Same setup order as the other tests.
        RuntimeEnvironment.getApplication();
        ObjectMapper mapper = Parser.getObjectMapper();
                
        // The same valid payload as the transform test; it is the baseline that each later case
        // changes in one place.
        String json = "{\"watchWarningAdvisory\":{\"warningType\":["
        				+"{},"
		        		+"{\"Text\":\"RAIN OF FROGS\"}"
		        		+"],"
		        	  + "\"url\":\"http://www.accuweather.com/m/en-us/US/VA/Tysons Corner/storm.aspx?p=newsorg&cityId=2111544\","
		        	  + "\"zone\":\"VAZ053\","
		        	  + "\"county\":\"VAC059\","
		        	  + "\"isActive\":1},"
		        	  + "\"currentConditions\":{\"temperature\":\"32\","
		        	  +					"\"humidity\":\"%%%\","
		        	  +					"\"weatherIcon\":7},"
		        	  + "\"images\":{\"url\":\"http://www.accuweather.com/m/en-us/US/VA/Tysons Corner/radar.aspx?p=newsorg&cityId=2111544\","
		        	  +			"\"radar\":["
		        	  + 			"{\"image\":[{\"number\":0,"
		        	  +						"\"text\":\"http://480image.com\"}],"
		        	  +			  "\"height\":480,"
		        	  +		   "\"width\":480},"
		        	  +		   "{\"image\":[{\"number\":0,"
		        	  +						"\"text\":\"http://1024image.com\"}],"
		        	  +			  "\"height\":1024,"
		        	  +		  	  "\"width\":1024}"
		        	  +		   "]},"
		        	  +	  "\"forecast\":{"
		        	  +	          "\"url\":\"http://www.accuweather.com\","
		        	  +			   "\"day\":[{\"dayTime\":{\"weatherIcon\":6},"
		        	  +			   			"\"nightTime\":{\"weatherIcon\":24}"
		        	  +			   			"}]"
		        	  +		"}"
        			+ "}";
                                
        // ASCII payload, so getBytes gives the same bytes under any ASCII-compatible charset.
        byte[] buf = json.getBytes();
        // The baseline must read successfully, so each null below comes from the single change in
        // that case.
        Weather weather = mapper.readValue(buf, WeatherFeed.class);
        // Do some validation of content
        assertNotNull("Deserialized WeatherFeed is null", weather);
        
        // Validity tests
        json = "{\"watchWarningAdvisory\":{\"warningType\":["
				+"{},"
        		+"{\"Text\":\"RAIN OF FROGS\"}"
        		+"],"
        	  + "\"url\":\"http://www.accuweather.com/m/en-us/US/VA/Tysons Corner/storm.aspx?p=newsorg&cityId=2111544\","
        	  + "\"zone\":\"VAZ053\","
        	  + "\"county\":\"VAC059\","
        	  + "\"isActive\":1},"
        	  + "\"currentConditions\":{\"temperature\":\"32\","
        	  +					"\"humidity\":\"%\","
        	  +					"\"weatherIcon\":7},"
        	  + "\"forecast\":{"
        	  +	          "\"url\":\"http://www.accuweather.com\","
        	  +			   "\"day\":[{\"dayTime\":{\"weatherIcon\":6},"
        	  +			   			"\"nightTime\":{\"weatherIcon\":24}"
        	  +			   			"}]"
        	  +		"}"
			+ "}";
        // This payload has no images object; humidity is "%", which these cases leave unchecked.
        buf = json.getBytes();
        Weather w0 = mapper.readValue(buf, WeatherFeed.class);
        // Without images, the whole feed is rejected, not just the radar list.
        assertNull("Null images should result in null WeatherFeed", w0);

        // This payload has no currentConditions object; images and forecast are intact.
        json = "{\"watchWarningAdvisory\":{\"warningType\":["
				+"{},"
        		+"{\"Text\":\"RAIN OF FROGS\"}"
        		+"],"
        	  + "\"url\":\"http://www.accuweather.com/m/en-us/US/VA/Tysons Corner/storm.aspx?p=newsorg&cityId=2111544\","
        	  + "\"zone\":\"VAZ053\","
        	  + "\"county\":\"VAC059\","
        	  + "\"isActive\":1},"
        	  + "\"images\":{\"url\":\"http://www.accuweather.com/m/en-us/US/VA/Tysons Corner/radar.aspx?p=newsorg&cityId=2111544\","
        	  +			"\"radar\":["
        	  + 			"{\"image\":[{\"number\":0,"
        	  +						"\"text\":\"http://480image.com\"}],"
        	  +			  "\"height\":480,"
        	  +		   "\"width\":480},"
        	  +		   "{\"image\":[{\"number\":0,"
        	  +						"\"text\":\"http://1024image.com\"}],"
        	  +			  "\"height\":1024,"
        	  +		  	  "\"width\":1024}"
        	  +		   "]},"
        	  +	  "\"forecast\":{"
        	  +	          "\"url\":\"http://www.accuweather.com\","
        	  +			   "\"day\":[{\"dayTime\":{\"weatherIcon\":6},"
        	  +			   			"\"nightTime\":{\"weatherIcon\":24}"
        	  +			   			"}]"
        	  +		"}"
			+ "}";
        buf = json.getBytes();
        Weather w1 = mapper.readValue(buf, WeatherFeed.class);
        // Missing current conditions make the whole feed null.
        assertNull("Null currentConditions should result in null WeatherFeed", w1);

        // The images object keeps its radar list but has no url key.
        json = "{\"watchWarningAdvisory\":{\"warningType\":["
				+"{},"
        		+"{\"Text\":\"RAIN OF FROGS\"}"
        		+"],"
        	  + "\"url\":\"http://www.accuweather.com/m/en-us/US/VA/Tysons Corner/storm.aspx?p=newsorg&cityId=2111544\","
        	  + "\"zone\":\"VAZ053\","
        	  + "\"county\":\"VAC059\","
        	  + "\"isActive\":1},"
        	  + "\"currentConditions\":{\"temperature\":\"32\","
        	  +					"\"humidity\":\"%\","
        	  +					"\"weatherIcon\":7},"
        	  + "\"images\":{"
        	  +			"\"radar\":["
        	  + 			"{\"image\":[{\"number\":0,"
        	  +						"\"text\":\"http://480image.com\"}],"
        	  +			  "\"height\":480,"
        	  +		   "\"width\":480},"
        	  +		   "{\"image\":[{\"number\":0,"
        	  +						"\"text\":\"http://1024image.com\"}],"
        	  +			  "\"height\":1024,"
        	  +		  	  "\"width\":1024}"
        	  +		   "]},"
        	  +	  "\"forecast\":{"
        	  +	          "\"url\":\"http://www.accuweather.com\","
        	  +			   "\"day\":[{\"dayTime\":{\"weatherIcon\":6},"
        	  +			   			"\"nightTime\":{\"weatherIcon\":24}"
        	  +			   			"}]"
        	  +		"}"
			+ "}";
        buf = json.getBytes();
        Weather w2 = mapper.readValue(buf, WeatherFeed.class);
        // A missing images url rejects the feed even though valid radar entries are present.
        assertNull("Null images url should result in null WeatherFeed", w2);

        // The images url is "::bad // url", which the transform must not accept as a URL.
        json = "{\"watchWarningAdvisory\":{\"warningType\":["
				+"{},"
        		+"{\"Text\":\"RAIN OF FROGS\"}"
        		+"],"
        	  + "\"url\":\"http://www.accuweather.com/m/en-us/US/VA/Tysons Corner/storm.aspx?p=newsorg&cityId=2111544\","
        	  + "\"zone\":\"VAZ053\","
        	  + "\"county\":\"VAC059\","
        	  + "\"isActive\":1},"
        	  + "\"currentConditions\":{\"temperature\":\"32\","
        	  +					"\"humidity\":\"%\","
        	  +					"\"weatherIcon\":7},"
        	  + "\"images\":{\"url\":\"::bad // url\","
        	  +			"\"radar\":["
        	  + 			"{\"image\":[{\"number\":0,"
        	  +						"\"text\":\"http://480image.com\"}],"
        	  +			  "\"height\":480,"
        	  +		   "\"width\":480},"
        	  +		   "{\"image\":[{\"number\":0,"
        	  +						"\"text\":\"http://1024image.com\"}],"
        	  +			  "\"height\":1024,"
        	  +		  	  "\"width\":1024}"
        	  +		   "]},"
        	  +	  "\"forecast\":{"
        	  +	          "\"url\":\"http://www.accuweather.com\","
        	  +			   "\"day\":[{\"dayTime\":{\"weatherIcon\":6},"
        	  +			   			"\"nightTime\":{\"weatherIcon\":24}"
        	  +			   			"}]"
        	  +		"}"
			+ "}";
        buf = json.getBytes();
        Weather w3 = mapper.readValue(buf, WeatherFeed.class);
        // A malformed images url gives the same null result as a missing one.
        assertNull("Bad images url should result in null WeatherFeed", w3);

        // No forecast object at all.
        json = "{\"watchWarningAdvisory\":{\"warningType\":["
				+"{},"
        		+"{\"Text\":\"RAIN OF FROGS\"}"
        		+"],"
        	  + "\"url\":\"http://www.accuweather.com/m/en-us/US/VA/Tysons Corner/storm.aspx?p=newsorg&cityId=2111544\","
        	  + "\"zone\":\"VAZ053\","
        	  + "\"county\":\"VAC059\","
        	  + "\"isActive\":1},"
        	  + "\"currentConditions\":{\"temperature\":\"32\","
        	  +					"\"humidity\":\"%\","
        	  +					"\"weatherIcon\":7},"
        	  + "\"images\":{\"url\":\"http://www.accuweather.com/m/en-us/US/VA/Tysons Corner/radar.aspx?p=newsorg&cityId=2111544\","
        	  +			"\"radar\":["
        	  + 			"{\"image\":[{\"number\":0,"
        	  +						"\"text\":\"http://480image.com\"}],"
        	  +			  "\"height\":480,"
        	  +		   "\"width\":480},"
        	  +		   "{\"image\":[{\"number\":0,"
        	  +						"\"text\":\"http://1024image.com\"}],"
        	  +			  "\"height\":1024,"
        	  +		  	  "\"width\":1024}"
        	  +		   "]}"
			+ "}";
        buf = json.getBytes();
        Weather w4 = mapper.readValue(buf, WeatherFeed.class);
        // A missing forecast makes the whole feed null.
        assertNull("Null forecast should result in null WeatherFeed", w4);

        // The forecast keeps its day list but has no url key.
        json = "{\"watchWarningAdvisory\":{\"warningType\":["
				+"{},"
        		+"{\"Text\":\"RAIN OF FROGS\"}"
        		+"],"
        	  + "\"url\":\"http://www.accuweather.com/m/en-us/US/VA/Tysons Corner/storm.aspx?p=newsorg&cityId=2111544\","
        	  + "\"zone\":\"VAZ053\","
        	  + "\"county\":\"VAC059\","
        	  + "\"isActive\":1},"
        	  + "\"currentConditions\":{\"temperature\":\"32\","
        	  +					"\"humidity\":\"%\","
        	  +					"\"weatherIcon\":7},"
        	  + "\"images\":{\"url\":\"http://www.accuweather.com/m/en-us/US/VA/Tysons Corner/radar.aspx?p=newsorg&cityId=2111544\","
        	  +			"\"radar\":["
        	  + 			"{\"image\":[{\"number\":0,"
        	  +						"\"text\":\"http://480image.com\"}],"
        	  +			  "\"height\":480,"
        	  +		   "\"width\":480},"
        	  +		   "{\"image\":[{\"number\":0,"
        	  +						"\"text\":\"http://1024image.com\"}],"
        	  +			  "\"height\":1024,"
        	  +		  	  "\"width\":1024}"
        	  +		   "]},"
        	  +	  "\"forecast\":{"
        	  +			   "\"day\":[{\"dayTime\":{\"weatherIcon\":6},"
        	  +			   			"\"nightTime\":{\"weatherIcon\":24}"
        	  +			   			"}]"
        	  +		"}"
			+ "}";
        buf = json.getBytes();
        Weather w5 = mapper.readValue(buf, WeatherFeed.class);
        // With the forecast url missing, the feed is null.
        assertNull("Bad forecast url should result in null WeatherFeed", w5);

        // The forecast has a url but no day key.
        json = "{\"watchWarningAdvisory\":{\"warningType\":["
				+"{},"
        		+"{\"Text\":\"RAIN OF FROGS\"}"
        		+"],"
        	  + "\"url\":\"http://www.accuweather.com/m/en-us/US/VA/Tysons Corner/storm.aspx?p=newsorg&cityId=2111544\","
        	  + "\"zone\":\"VAZ053\","
        	  + "\"county\":\"VAC059\","
        	  + "\"isActive\":1},"
        	  + "\"currentConditions\":{\"temperature\":\"32\","
        	  +					"\"humidity\":\"%\","
        	  +					"\"weatherIcon\":7},"
        	  + "\"images\":{\"url\":\"http://www.accuweather.com/m/en-us/US/VA/Tysons Corner/radar.aspx?p=newsorg&cityId=2111544\","
        	  +			"\"radar\":["
        	  + 			"{\"image\":[{\"number\":0,"
        	  +						"\"text\":\"http://480image.com\"}],"
        	  +			  "\"height\":480,"
        	  +		   "\"width\":480},"
        	  +		   "{\"image\":[{\"number\":0,"
        	  +						"\"text\":\"http://1024image.com\"}],"
        	  +			  "\"height\":1024,"
        	  +		  	  "\"width\":1024}"
        	  +		   "]},"
        	  +	  "\"forecast\":{"
        	  +	          "\"url\":\"http://www.accuweather.com\""
        	  +		"}"
			+ "}";
        buf = json.getBytes();
        Weather w6 = mapper.readValue(buf, WeatherFeed.class);
        // A forecast without a day list rejects the feed.
        assertNull("Missing day forecast should result in null WeatherFeed", w6);

        // The forecast day list is present but empty.
        json = "{\"watchWarningAdvisory\":{\"warningType\":["
				+"{},"
        		+"{\"Text\":\"RAIN OF FROGS\"}"
        		+"],"
        	  + "\"url\":\"http://www.accuweather.com/m/en-us/US/VA/Tysons Corner/storm.aspx?p=newsorg&cityId=2111544\","
        	  + "\"zone\":\"VAZ053\","
        	  + "\"county\":\"VAC059\","
        	  + "\"isActive\":1},"
        	  + "\"currentConditions\":{\"temperature\":\"32\","
        	  +					"\"humidity\":\"%\","
        	  +					"\"weatherIcon\":7},"
        	  + "\"images\":{\"url\":\"http://www.accuweather.com/m/en-us/US/VA/Tysons Corner/radar.aspx?p=newsorg&cityId=2111544\","
        	  +			"\"radar\":["
        	  + 			"{\"image\":[{\"number\":0,"
        	  +						"\"text\":\"http://480image.com\"}],"
        	  +			  "\"height\":480,"
        	  +		   "\"width\":480},"
        	  +		   "{\"image\":[{\"number\":0,"
        	  +						"\"text\":\"http://1024image.com\"}],"
        	  +			  "\"height\":1024,"
        	  +		  	  "\"width\":1024}"
        	  +		   "]},"
        	  +	  "\"forecast\":{"
        	  +	          "\"url\":\"http://www.accuweather.com\","
        	  +			   "\"day\":[" 
        	  +			   			"]"
        	  +		"}"
			+ "}";
        buf = json.getBytes();
        Weather w7 = mapper.readValue(buf, WeatherFeed.class);
        // An empty day list is treated like a missing one: null.
        assertNull("Empty day forecast should result in null WeatherFeed", w7);

        // The only day entry has nightTime but no dayTime.
        json = "{\"watchWarningAdvisory\":{\"warningType\":["
				+"{},"
        		+"{\"Text\":\"RAIN OF FROGS\"}"
        		+"],"
        	  + "\"url\":\"http://www.accuweather.com/m/en-us/US/VA/Tysons Corner/storm.aspx?p=newsorg&cityId=2111544\","
        	  + "\"zone\":\"VAZ053\","
        	  + "\"county\":\"VAC059\","
        	  + "\"isActive\":1},"
        	  + "\"currentConditions\":{\"temperature\":\"32\","
        	  +					"\"humidity\":\"%\","
        	  +					"\"weatherIcon\":7},"
        	  + "\"images\":{\"url\":\"http://www.accuweather.com/m/en-us/US/VA/Tysons Corner/radar.aspx?p=newsorg&cityId=2111544\","
        	  +			"\"radar\":["
        	  + 			"{\"image\":[{\"number\":0,"
        	  +						"\"text\":\"http://480image.com\"}],"
        	  +			  "\"height\":480,"
        	  +		   "\"width\":480},"
        	  +		   "{\"image\":[{\"number\":0,"
        	  +						"\"text\":\"http://1024image.com\"}],"
        	  +			  "\"height\":1024,"
        	  +		  	  "\"width\":1024}"
        	  +		   "]},"
        	  +	  "\"forecast\":{"
        	  +	          "\"url\":\"http://www.accuweather.com\","
        	  +			   "\"day\":[{"
        	  +			   			"\"nightTime\":{\"weatherIcon\":24}"
        	  +			   			"}]"
        	  +		"}"
			+ "}";
        buf = json.getBytes();
        Weather w8 = mapper.readValue(buf, WeatherFeed.class);
        // A day without dayTime rejects the whole feed, not just that day.
        assertNull("Missing dayTime forecast should result in null WeatherFeed", w8);

        
        // The only day entry has dayTime but no nightTime.
        json = "{\"watchWarningAdvisory\":{\"warningType\":["
				+"{},"
        		+"{\"Text\":\"RAIN OF FROGS\"}"
        		+"],"
        	  + "\"url\":\"http://www.accuweather.com/m/en-us/US/VA/Tysons Corner/storm.aspx?p=newsorg&cityId=2111544\","
        	  + "\"zone\":\"VAZ053\","
        	  + "\"county\":\"VAC059\","
        	  + "\"isActive\":1},"
        	  + "\"currentConditions\":{\"temperature\":\"32\","
        	  +					"\"humidity\":\"%\","
        	  +					"\"weatherIcon\":7},"
        	  + "\"images\":{\"url\":\"http://www.accuweather.com/m/en-us/US/VA/Tysons Corner/radar.aspx?p=newsorg&cityId=2111544\","
        	  +			"\"radar\":["
        	  + 			"{\"image\":[{\"number\":0,"
        	  +						"\"text\":\"http://480image.com\"}],"
        	  +			  "\"height\":480,"
        	  +		   "\"width\":480},"
        	  +		   "{\"image\":[{\"number\":0,"
        	  +						"\"text\":\"http://1024image.com\"}],"
        	  +			  "\"height\":1024,"
        	  +		  	  "\"width\":1024}"
        	  +		   "]},"
        	  +	  "\"forecast\":{"
        	  +	          "\"url\":\"http://www.accuweather.com\","
        	  +			   "\"day\":[{"
        	  +			   			"\"dayTime\":{\"weatherIcon\":6}"
        	  +			   			"}]"
        	  +		"}"
			+ "}";
        buf = json.getBytes();
        Weather w9 = mapper.readValue(buf, WeatherFeed.class);
        // Missing nightTime is treated the same as missing dayTime: null.
        assertNull("Missing nightTime forecast should result in null WeatherFeed", w9);

        // Very bad radar element (no 'text') should result in empty list of radar images, but valid weather otherwise
        json = "{\"watchWarningAdvisory\":{\"warningType\":["
				+"{},"
        		+"{\"Text\":\"RAIN OF FROGS\"}"
        		+"],"
        	  + "\"url\":\"http://www.accuweather.com/m/en-us/US/VA/Tysons Corner/storm.aspx?p=newsorg&cityId=2111544\","
        	  + "\"zone\":\"VAZ053\","
        	  + "\"county\":\"VAC059\","
        	  + "\"isActive\":1},"
        	  + "\"currentConditions\":{\"temperature\":\"32\","
        	  +					"\"humidity\":\"%\","
        	  +					"\"weatherIcon\":7},"
        	  + "\"images\":{\"url\":\"http://www.accuweather.com/m/en-us/US/VA/Tysons Corner/radar.aspx?p=newsorg&cityId=2111544\","
        	  +			"\"radar\":["
        	  + 			"{\"image\":[{\"number\":0}],"
        	  +			  "\"height\":480,"
        	  +		   "\"width\":480},"
        	  +		   "{\"image\":[{\"number\":0,"
        	  +						"\"text\":\"bad url http://1024image.com\"}],"
        	  +			  "\"height\":1024,"
        	  +		  	  "\"width\":1024}"
        	  +		   "]},"
        	  +	  "\"forecast\":{"
        	  +	          "\"url\":\"http://www.accuweather.com\","
        	  +			   "\"day\":[{\"dayTime\":{\"weatherIcon\":6},"
        	  +			   			"\"nightTime\":{\"weatherIcon\":24}"
        	  +			   			"}]"
        	  +		"}"
			+ "}";
        buf = json.getBytes();
        Weather w10 = mapper.readValue(buf, WeatherFeed.class);
        // Unlike a missing images url, broken radar entries do not reject the feed.
        assertNotNull(w10);
        assertNotNull(w10.getRadarImages());
        // Both radar entries are dropped, leaving an empty list rather than null.
        assertEquals(true, w10.getRadarImages().isEmpty());  // No valid radar image, so it should be empty, and not throw
        assertNotNull(w10.getWeatherAlerts());
        assertNotNull(w10.getWeatherAlerts().getWarningTypes());
        // Warning filtering is unaffected by the radar failures: the empty {} entry is still the
        // only one dropped.
        assertEquals(1,w10.getWeatherAlerts().getWarningTypes().size());
        
        // Reads the same bytes, a single JSON object from the w10 payload, as
        // LocationQueryResult[]. The assertions require an empty array, not an exception.
        Location[] locations = mapper.readValue(buf, LocationQueryResult[].class);
        assertNotNull("Deserialized Locations[] is null",locations);
        assertEquals("Invalid locations should be removed",0,locations.length);

        // Images with no "radar" list at all: a valid feed with no radar images
        json = json.substring(0, json.indexOf(",\"radar\"")) + json.substring(json.indexOf("},\"forecast\""));
        // A fresh byte array is built from the spliced string; buf still holds the unspliced
        // payload.
        Weather w11 = mapper.readValue(json.getBytes(), WeatherFeed.class);
        // An images object with a valid url and no radar key still gives a feed.
        assertNotNull("Missing radar list should not drop the WeatherFeed", w11);
        // With no radar key, getRadarImages returns an empty list rather than null.
        assertTrue(w11.getRadarImages().isEmpty());
        }
	
	}
