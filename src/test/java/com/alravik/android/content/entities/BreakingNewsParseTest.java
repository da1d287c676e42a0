/*
 * Checks that a two-article breaking-news feed, nested as modules then Items, deserializes into
 * BreakingNewsFeedImpl. The mapper from Parser is configured first and then given the UTF-8 bytes
 * of the sample. The test asserts the article count and each article's title and breaking-news id.
 */
package com.alravik.android.content.entities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.alravik.android.content.Parser;
import com.alravik.android.content.news.articles.entities.BreakingNewsArticle;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.content.news.articles.impl.BreakingNewsFeedImpl;
import com.alravik.android.content.news.articles.impl.ContentAnnotation;

import java.io.ByteArrayInputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BreakingNewsParseTest {

	@Test
	public void testParse() throws Exception {
		// Holds two items in order. Fields other than those asserted, such as ssts, articleBody
		// and the empty assets lists, are present but not checked.
		String testData = "{\"modules\":{\"Items\":[{\"articleBody\":[{\"type\":\"text\",\"value\":\"<p>Breaking News ID=1745</p>\"}],\"id\":831158,\"type\":\"breakingnewsipad\",\"headline\":\"Gambling Vegas\",\"shortHeadline\":\"Gambling Vegas\",\"description\":\"Gambling Vegas\",\"dateCreated\":\"0001-01-01T05:00:00Z\",\"dateModified\":\"0001-01-01T05:00:00Z\",\"ssts\":{\"section\":\"travel\",\"subsection\":null,\"topic\":null,\"subtopic\":null},\"series\":\"\",\"author\":null,\"url\":\"http://www.prideria.com/story/travel/flights/2013/05/13/saudi-pressure-cooker-arrest/2156049/\",\"shortUrl\":\"http://usat.ly/13Vpvns\",\"firstAsset\":0,\"copyright\":null,\"breakingNewsId\":8361830,\"cst\":\"travel\",\"assets\":[],\"sourceOrganization\":null},{\"articleBody\":[{\"type\":\"text\",\"value\":\"<p>Breaking News ID=1742</p>\"}],\"id\":779371,\"type\":\"breakingnewsipad\",\"headline\":\"N. Korea sentences American to 15 years hard labor\",\"shortHeadline\":\"N. Korea sentences American to 15 years hard labor\",\"description\":\"N. Korea sentences American to 15 years hard labor\",\"dateCreated\":\"0001-01-01T05:00:00Z\",\"dateModified\":\"0001-01-01T05:00:00Z\",\"ssts\":{\"section\":\"news\",\"subsection\":null,\"topic\":null,\"subtopic\":null},\"series\":\"\",\"author\":null,\"url\":\"http://www.prideria.com/story/news/world/2013/05/01/north-korea-american-detained/2128321/\",\"shortUrl\":\"http://usat.ly/ZofECN\",\"firstAsset\":0,\"copyright\":null,\"breakingNewsId\":0,\"cst\":\"news\",\"assets\":[],\"sourceOrganization\":null}]}}";
		ObjectMapper objectMapper = Parser.getObjectMapper();
		// Lets a single JSON value bind to a collection property as a one-element list. This
		// setting and the module below are applied to the instance that Parser returns.
		objectMapper.configure(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY, true);

		// Set up the Mix-in for the ContentAnnotation
		SimpleModule mixin = new SimpleModule();
		// A Jackson mix-in: the annotations on ContentAnnotation are applied to Content as if
		// written on it, which gives Content its JSON mapping in this test.
		mixin.setMixInAnnotation(Content.class, ContentAnnotation.class);
		objectMapper.registerModule(mixin);

		BreakingNewsFeedImpl feed = objectMapper.readValue(
			new ByteArrayInputStream(testData.getBytes("utf-8")),
			BreakingNewsFeedImpl.class);
		assertNotNull(feed);
		assertNotNull(feed.getBreakingNewsArticles());
		assertEquals(2, feed.getBreakingNewsArticles().size());
		List<? extends BreakingNewsArticle> articles = feed.getBreakingNewsArticles();
		// The list keeps the order of the JSON array, so index 0 is the first item and index 1 the
		// second.
		assertEquals("Gambling Vegas", articles.get(0).getTitle());
		assertEquals(8361830L, articles.get(0).getBreakingNewsId());
		assertEquals("N. Korea sentences American to 15 years hard labor", articles.get(1).getTitle());
		// A breakingNewsId of 0 in the JSON must come back as 0L, while the first item's non-zero
		// id shows the field is really bound.
		assertEquals(0L, articles.get(1).getBreakingNewsId());
	}

}
