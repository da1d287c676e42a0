/*
 * Builds explicit Intents that open ActivityShare and carry the details of the item being shared
 * as extras. createShareContentIntent checks the content type and hands off to a builder for that
 * type. Most builders read the publication name from the app configuration and work out a short
 * URL: a URL containing the publisher host string is kept as it is, any other URL is passed
 * through Utils.getAppHostUrl, and a null URL becomes empty. They then add the headline, the URL,
 * an Omniture category name, the share origin and the asset id. No state is shared, and each call
 * returns a new Intent.
 */
package com.alravik.android.news.features.base.utils;

import android.content.Context;
import android.content.Intent;

import com.alravik.android.content.news.articles.entities.Article;
import com.alravik.android.content.news.articles.entities.AssetGallery;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.content.news.articles.entities.Image;
import com.alravik.android.content.news.articles.entities.Video;
import com.alravik.android.content.news.articles.entities.VideoPlaylist;
import com.alravik.android.news.features.base.ActivityShare;
import com.alravik.android.news.features.base.OmnitureCategory;
import com.alravik.android.news.features.configuration.ApplicationConfiguration;
import com.alravik.android.utils.StringTags;

public class SharingUtility {
    /**
     * Each cast relies on the content type matching its subclass, so TEXT content must be an
     * Article, PHOTOS an AssetGallery, and so on. For example, VRVIDEO goes to
     * createVideoShareIntent with isVideoPlaylist false, and that method then picks the VIDEO360
     * category.
     */
    public static Intent createShareContentIntent(Context context, Content content, ActivityShare.ShareFrom shareFrom) {
        if (content.getContentType() == Content.ContentType.TEXT) {
            if (content.isPromo()) {
                return SharingUtility.createSharePromoIntent(context, (Article) content, shareFrom);
            } else {
                return createShareArticleIntent(context, (Article) content, shareFrom);
            }
        } else if (content.getContentType() == Content.ContentType.PHOTOS) {
            return SharingUtility.createGalleryShareIntent(context, (AssetGallery) content, shareFrom);
        } else if (content.getContentType() == Content.ContentType.VIDEO || content.getContentType() == Content.ContentType.VRVIDEO) {
            return SharingUtility.createVideoShareIntent(context, (Video) content, shareFrom, false);
        } else if (content.getContentType() == Content.ContentType.VIDEO_PLAYLIST) {
            return SharingUtility.createVideoPlaylistShareIntent(context, (VideoPlaylist) content, shareFrom);
        } else {
            // Content types not listed above return null, so callers must check for null before
            // starting the share activity.
            return null;
        }
    }

    public static Intent createShareArticleIntent(Context context,
                                                  Article article,
                                                  ActivityShare.ShareFrom shareFrom) {
        Intent result = new Intent();
        result.setClass(context, ActivityShare.class);

        String publicationName = ApplicationConfiguration.getAppConfig(context).getPublicationName();
        String shortHeadline = article.getShortHeadline();
        String shortUrl = article.getUrl();
        // A URL already on the publisher host is left unchanged, and any other URL is rewritten
        // through getAppHostUrl. A null URL becomes an empty string, so SHARE_SHORT_URL holds a
        // string even when the article has no URL.
        if (shortUrl != null) {
            if (!shortUrl.contains("ftw.publisher.example")) {
                shortUrl = Utils.getAppHostUrl(context, shortUrl);
            }
        } else {
            shortUrl = "";
        }

        result.putExtra("SHARE_PUBLICATION_NAME", publicationName);
        result.putExtra("SHARE_SHORT_HEADLINE", shortHeadline);
        // The description extra is added only when the article reports one, so the receiver must
        // handle it being absent.
        if (article.hasDescription()) {
            result.putExtra("SHARE_DESCRIPTION", article.getDescription());
        }
        result.putExtra("SHARE_SHORT_URL", shortUrl);
        // Despite the key name, this extra holds a category's canonical name rather than a MIME
        // type.
        result.putExtra("android.intent.extra.TEXT_TYPE", OmnitureCategory.ARTICLE.getCanonicalName());
        result.putExtra(StringTags.SHARE_FROM, shareFrom);
        result.putExtra(StringTags.ASSET_ID, article.getId());
        return result;
    }

    public static Intent createGalleryShareIntent(Context context,
                                                  AssetGallery assetGallery,
                                                  ActivityShare.ShareFrom shareFrom) {
        Intent result = new Intent();
        result.setClass(context, ActivityShare.class);
        String publicationName = ApplicationConfiguration.getAppConfig(context).getPublicationName();
        // Works out the URL in the same three ways as the article builder: publisher-host URLs are
        // kept, other URLs are rewritten, and null becomes empty.
        String shortUrl = assetGallery.getUrl() != null && assetGallery.getUrl().contains("ftw.publisher.example") ? assetGallery.getUrl() :
                assetGallery.getUrl() != null ? Utils.getAppHostUrl(context, assetGallery.getUrl()) : "";

        result.putExtra("SHARE_PUBLICATION_NAME", publicationName);
        result.putExtra("SHARE_SHORT_HEADLINE", assetGallery.getShortHeadline());
        result.putExtra("SHARE_SHORT_URL", shortUrl);
        result.putExtra("android.intent.extra.TEXT_TYPE", OmnitureCategory.PHOTOS.getCanonicalName());
        result.putExtra(StringTags.SHARE_FROM, shareFrom);
        result.putExtra(StringTags.ASSET_ID, assetGallery.getId());
        return result;
    }

    /** Shares one slide of a gallery. */
    public static Intent createGallerySlideShareIntent(Image image, Context context) {
        // Delegates with a null gallery id. The private overload builds the intent only from the
        // image and the context.
        return createGallerySlideShareIntent(image, null, context);
    }

    private static Intent createGallerySlideShareIntent(Image image, String assetGalletId, Context context) {
        Intent result = new Intent();
        result.setClass(context, ActivityShare.class);
        String publicationName = ApplicationConfiguration.getAppConfig(context).getPublicationName();

        // The shared link is the image's "4_3" crop rather than a page URL, so it skips the
        // publisher-host check and getAppHostUrl.
        String shortUrl = image.getCrop("4_3");

        result.putExtra("SHARE_PUBLICATION_NAME", publicationName);
        result.putExtra("SHARE_SHORT_HEADLINE", image.getShortHeadline());
        result.putExtra("SHARE_SHORT_URL", shortUrl);
        result.putExtra("android.intent.extra.TEXT_TYPE", OmnitureCategory.PHOTOS.getCanonicalName());
        // The share origin is fixed to ARTICLE_TOP, since this path takes no ShareFrom argument.
        result.putExtra(StringTags.SHARE_FROM, ActivityShare.ShareFrom.ARTICLE_TOP);
        result.putExtra(StringTags.ASSET_ID, image.getId());
        return result;
    }

    public static Intent createVideoShareIntent(Context context, Video video, ActivityShare.ShareFrom shareFrom, boolean isVideoPlaylist) {
        Intent result = new Intent();
        result.setClass(context, ActivityShare.class);
        String publicationName = ApplicationConfiguration.getAppConfig(context).getPublicationName();

        String textType;
        // The VR check comes first, so a VRVIDEO passed with isVideoPlaylist true still gets
        // VIDEO360, not PLAYLISTVIDEO. Only a non-VR video with the flag set gets PLAYLISTVIDEO.
        if (video != null && video.getContentType() == Content.ContentType.VRVIDEO) {
            textType = OmnitureCategory.VIDEO360.getCanonicalName();
        } else if (isVideoPlaylist) {
            textType = OmnitureCategory.PLAYLISTVIDEO.getCanonicalName();
        } else {
            textType = OmnitureCategory.VIDEO.getCanonicalName();
        }
        result.putExtra("SHARE_PUBLICATION_NAME", publicationName);
        // With a null video the intent still carries the publication name, text type and origin,
        // but has no headline, description, URL or asset id.
        if (video != null) {
            result.putExtra("SHARE_SHORT_HEADLINE", video.getShortHeadline());
            if (video.getShortDescription() != null && !video.getShortDescription().isEmpty()) {
                result.putExtra("SHARE_DESCRIPTION", video.getShortDescription());
            }
            // The short URL is added only when renditions exist and the first one is non-null. An
            // empty renditions list counts as no renditions.
            if (video.getRenditions() != null && !video.getRenditions().isEmpty() && video.getRenditions().get(0) != null) {
                // The renditions only decide whether the extra is added. The URL itself comes from
                // video.getUrl and goes through the usual publisher-host check.
                String url = video.getUrl() != null && video.getUrl().contains("ftw.publisher.example") ? video.getUrl() :
                        video.getUrl() != null ? Utils.getAppHostUrl(context, video.getUrl()) : "";
                result.putExtra("SHARE_SHORT_URL", url);
            }
            result.putExtra(StringTags.ASSET_ID, video.getId());
        }
        result.putExtra("android.intent.extra.TEXT_TYPE", textType);
        result.putExtra(StringTags.SHARE_FROM, shareFrom);
        return result;
    }

    /**
     * Adds the same extras as createShareArticleIntent, including the ARTICLE category. The
     * dispatcher sends TEXT content flagged as a promo here.
     */
    public static Intent createSharePromoIntent(Context context, Article article, ActivityShare.ShareFrom shareFrom) {
        Intent result = new Intent();
        result.setClass(context, ActivityShare.class);

        String publicationName = ApplicationConfiguration.getAppConfig(context).getPublicationName();
        String shortHeadline = article.getShortHeadline();
        String shortUrl = article.getUrl() != null && article.getUrl().contains("ftw.publisher.example") ? article.getUrl() :
                article.getUrl() != null ? Utils.getAppHostUrl(context, article.getUrl()) : "";

        result.putExtra("SHARE_PUBLICATION_NAME", publicationName);
        result.putExtra("SHARE_SHORT_HEADLINE", shortHeadline);
        if (article.hasDescription()) {
            result.putExtra("SHARE_DESCRIPTION", article.getDescription());
        }
        result.putExtra("SHARE_SHORT_URL", shortUrl);
        result.putExtra("android.intent.extra.TEXT_TYPE", OmnitureCategory.ARTICLE.getCanonicalName());
        result.putExtra(StringTags.SHARE_FROM, shareFrom);
        result.putExtra(StringTags.ASSET_ID, article.getId());
        return result;
    }

    public static Intent createSharePromoUrlIntent(Context context, String promoUrl) {
        Intent result = new Intent();
        result.setClass(context, ActivityShare.class);

        String publicationName = ApplicationConfiguration.getAppConfig(context).getPublicationName();
        // Every promo URL is rewritten through getAppHostUrl, with no publisher-host or null check
        // here.
        String shortUrl = Utils.getAppHostUrl(context, promoUrl);

        result.putExtra("SHARE_PUBLICATION_NAME", publicationName);
        // The headline is empty and no asset id is added, because only a URL is known for this
        // share.
        result.putExtra("SHARE_SHORT_HEADLINE", "");
        result.putExtra("SHARE_SHORT_URL", shortUrl);
        result.putExtra("android.intent.extra.TEXT_TYPE", OmnitureCategory.ARTICLE.getCanonicalName());
        result.putExtra(StringTags.SHARE_FROM, ActivityShare.ShareFrom.ARTICLE_TOP);
        return result;
    }

    /**
     * Reached only through createShareContentIntent for VIDEO_PLAYLIST content. It uses the
     * VIDEOPLAYLIST category, which is a different constant from the PLAYLISTVIDEO set by
     * createVideoShareIntent.
     */
    private static Intent createVideoPlaylistShareIntent
            (Context context, VideoPlaylist videoPlaylist, ActivityShare.ShareFrom from) {
        Intent result = new Intent();
        result.setClass(context, ActivityShare.class);
        String publicationName = ApplicationConfiguration.getAppConfig(context).getPublicationName();

        String shortUrl = videoPlaylist.getUrl() != null && videoPlaylist.getUrl().contains("ftw.publisher.example") ? videoPlaylist.getUrl() :
                videoPlaylist.getUrl() != null ? Utils.getAppHostUrl(context, videoPlaylist.getUrl()) : "";

        result.putExtra("SHARE_PUBLICATION_NAME", publicationName);
        result.putExtra("SHARE_SHORT_HEADLINE", videoPlaylist.getShortHeadline());
        result.putExtra("SHARE_SHORT_URL", shortUrl);
        result.putExtra("android.intent.extra.TEXT_TYPE", OmnitureCategory.VIDEOPLAYLIST.getCanonicalName());
        result.putExtra(StringTags.SHARE_FROM, from);
        result.putExtra(StringTags.ASSET_ID, videoPlaylist.getId());
        return result;
    }

}
