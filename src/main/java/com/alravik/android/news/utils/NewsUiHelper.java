package com.alravik.android.news.utils;

import com.alravik.android.content.news.articles.entities.Asset;
import com.alravik.android.content.news.articles.entities.AssetGallery;
import com.alravik.android.content.news.articles.entities.BreakingNewsArticle;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.content.news.articles.entities.Image;
import com.alravik.android.content.news.articles.entities.Video;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

/**
 * Helpers of the headline lists, the breaking news banner and the widgets: which stories a list
 * shows, their images, and the ids the lists and banner compare.
 */
public final class NewsUiHelper {

    /** The most headlines one list shows. */
    private static final int MAX_HEADLINES = 20;

    private NewsUiHelper() {
    }

    /**
     * The contents of the allowed types, in feed order, {@link #MAX_HEADLINES} at most; empty for
     * no contents.
     */
    public static List<Content> filterHeadlines(List<Content> contents, Content.ContentType[] allowedTypes) {
        List<Content> headlines = new ArrayList<>();
        if (contents == null || allowedTypes == null) {
            return headlines;
        }
        List<Content.ContentType> allowed = Arrays.asList(allowedTypes);
        for (Content content : contents) {
            if (headlines.size() >= MAX_HEADLINES) {
                break;
            }
            if (content != null && allowed.contains(content.getContentType())) {
                headlines.add(content);
            }
        }
        return headlines;
    }

    /**
     * The 4:3 picture of an asset: an image's 4:3 crop, a gallery's first slide, a video's
     * thumbnail; null for any other asset or none.
     */
    public static String get4x3ImageUrl(Asset asset) {
        if (asset instanceof Image) {
            return ((Image) asset).getCrop(Image.CROP_4x3);
        } else if (asset instanceof AssetGallery) {
            return ((AssetGallery) asset).getFirstSlideUrl();
        } else if (asset instanceof Video) {
            return ((Video) asset).getThumbnail();
        }
        return null;
    }

    /** Newest breaking story first; stories without a creation date go last. */
    public static Comparator<BreakingNewsArticle> getBreakingNewsComparator() {
        return (first, second) -> {
            Calendar firstDate = first.getDateCreated();
            Calendar secondDate = second.getDateCreated();
            if (firstDate == null) {
                return secondDate == null ? 0 : 1;
            }
            if (secondDate == null) {
                return -1;
            }
            return secondDate.compareTo(firstDate);
        };
    }

    /** The numeric ids of the contents, in order; ids that are not numbers are left out. */
    public static List<Long> extractArticleIds(List<Content> contents) {
        List<Long> ids = new ArrayList<>();
        if (contents != null) {
            for (Content content : contents) {
                addNumericId(ids, content != null ? content.getId() : null);
            }
        }
        return ids;
    }

    /** The numeric ids of the breaking stories, in order; ids that are not numbers are left out. */
    public static List<Long> extractBreakingArticleIds(List<? extends BreakingNewsArticle> articles) {
        List<Long> ids = new ArrayList<>();
        if (articles != null) {
            for (BreakingNewsArticle article : articles) {
                addNumericId(ids, article != null ? article.getId() : null);
            }
        }
        return ids;
    }

    private static void addNumericId(List<Long> ids, String id) {
        if (id == null) {
            return;
        }
        try {
            ids.add(Long.parseLong(id.trim()));
        } catch (NumberFormatException e) {
            // not a numeric id
        }
    }
}
