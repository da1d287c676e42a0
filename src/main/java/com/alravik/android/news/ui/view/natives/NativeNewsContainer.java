/*
 * Hosts a RecyclerView that shows one article's native content through a NativeArticleAdapter, and
 * turns taps inside it into analytics calls and activity launches. After inflation, init finds the
 * recycler, gives it a PreCachingLayoutManager and loads the regex used to sort embed links, so
 * setArticleInfo must come after onFinishInflate. setArticleInfo builds the tap listener, installs
 * the adapter and restores a scroll state kept in the article's tag. On detach, the scroll state
 * is written back into that tag and the adapter is destroyed, so re-showing the same article
 * reopens it where the reader left off.
 */
package com.alravik.android.news.ui.view.natives;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.alravik.android.ads.AdParams;
import com.alravik.android.ads.AdUtility;
import com.alravik.android.ads.DfpAdUtility;
import com.alravik.android.analytics.OmnitureTracker;
import com.alravik.android.content.news.articles.entities.Article;
import com.alravik.android.content.news.articles.entities.AssetGallery;
import com.alravik.android.content.news.articles.entities.Image;
import com.alravik.android.content.news.articles.entities.Oembed;
import com.alravik.android.content.news.articles.entities.Video;
import com.alravik.android.content.news.articles.entities.VideoPlaylist;
import com.alravik.android.content.news.articles.entities.VrVideo;
import com.alravik.android.news.R;
import com.alravik.android.news.adapter.NativeArticleAdapter;
import com.alravik.android.utils.StringTags;
import com.alravik.android.news.features.enlarged_photo.ActivityEnlargedPhoto;
import com.alravik.android.news.features.promo_detail.ActivityPromo;
import com.alravik.android.news.features.standalone.ActivityStandaloneNews;
import com.alravik.android.news.features.video.ActivityVideo;
import com.alravik.android.news.features.videoplaylist.ActivityVideoPlaylist;
import com.alravik.android.news.ui.activity.ActivityVirtualReality;
import com.alravik.android.news.features.base.ActivityShare;
import com.alravik.android.news.features.base.BaseActivity;
import com.alravik.android.news.features.base.analytics.AnalyticsUtility;
import com.alravik.android.news.features.base.utils.SharingUtility;
import com.alravik.android.news.features.gallery_pager.ActivityGallery;
import com.alravik.android.news.features.base.utils.UtilNews;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.alravik.android.news.features.article.view.PreCachingLayoutManager;

public class NativeNewsContainer extends FrameLayout {

    /**
     * Found in init, so it stays null until inflation has finished.
     */
    private RecyclerView recyclerView;
    private NativeArticleAdapter adapter;
    /**
     * Set by setArticleInfo; its tag also carries the layout manager's saved state between a
     * detach and the next setArticleInfo.
     */
    private Article article;

    /**
     * Loaded in init; onOembedClicked uses it to tell in-app article links from other URLs.
     */
    private Pattern prestoRegex;

    public NativeNewsContainer(Context context) {
        super(context);
    }

    public NativeNewsContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeNewsContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Child views declared in XML exist only after inflation, so init must run here for
     * findViewById to find the recycler.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    /**
     * Expects a non-null article, since its ads flag, exclusions and tag are read directly.
     * originatingSection is captured by the listener and reaches both analytics and the launched
     * activities.
     */
    public void setArticleInfo(Article article, String publicationName, String originatingSection) {
        this.article = article;
        NativeArticleAdapter.ArticleViewListener articleViewListener = new NativeArticleAdapter.ArticleViewListener() {
            @Override
            public void onImageClicked(View view, Image image) {
                // Tracks the image by its 4_3 crop, then opens the enlarged view with the credit,
                // caption and thumbnail URL.
                AnalyticsUtility.trackPhoto(image.getCrop("4_3"), getContext(), image, null, null);

                Intent i=new Intent(view.getContext(), ActivityEnlargedPhoto.class);
                i.putExtra(StringTags.BYLINE, image.getCredit());
                i.putExtra(StringTags.CAPTION, image.getCaption());
                i.putExtra(StringTags.IMAGE_URL, image.getThumbUrl());
                view.getContext().startActivity(i);
            }

            @Override
            public void onVideoClicked(View view, Video video) {
                // Describes the video page for ad requests in the video activity; the numeric id
                // is sent as a string.
                AdParams adParams = new AdParams.MutableBuilder(getContext()).setPageType(AdUtility.PageType.VIDEO_ASSET).setTitle(video.getTitle())
                        .setContentUrl(video.getUrl()).setVideoId(String.valueOf(video.getId())).setVideoTag(video.getTags()).build();

                AnalyticsUtility.trackVideo(video, null, originatingSection, getContext());

                Intent i = ActivityVideo.getExternalIntentForContent(view.getContext(), video, video.getCst(), originatingSection,
                        null, "inline", article);
                // The CST, ad params, URL and ads flag are added as extras on top of the intent
                // that the factory already built.
                i.putExtra(StringTags.CST, video.getCst());
                i.putExtra(StringTags.AD_PARAMS, adParams);
                i.putExtra(StringTags.VIDEO_URL, video.getUrl());
                i.putExtra("ARE_ADS_ENABLED", video.areAdsEnabled());
                view.getContext().startActivity(i);
            }

            @Override
            public void onVrVideoClicked(View view, VrVideo video) {
                AnalyticsUtility.track360Video(video, -1, null, originatingSection, view.getContext());

                // getIntent can return null; then nothing is launched, though the view has already
                // been tracked.
                Intent i = ActivityVirtualReality.getIntent(getContext(), video);
                if (i != null) {
                    view.getContext().startActivity(i);
                }
            }

            @Override
            public void onVideoPlaylistClicked(View view, VideoPlaylist playlist) {
                AnalyticsUtility.trackVideoPlaylist(getContext(), playlist, null, originatingSection);

                Intent intent = new Intent(getContext(), ActivityVideoPlaylist.class);
                intent.putExtra(StringTags.VIDEO_PLAYLIST_ID, playlist.getId());

                AdParams adParams = new AdParams.MutableBuilder(getContext()).setPageType(AdUtility.PageType.VIDEO_ASSET).setTitle(playlist.getTitle())
                        .setContentUrl(playlist.getUrl()).setVideoId(String.valueOf(playlist.getId())).build();
                intent.putExtra(StringTags.AD_PARAMS, adParams);

                view.getContext().startActivity(intent);
            }

            @Override
            public void onGalleryClicked(View view, AssetGallery gallery, long startAt, boolean areAdsEnabled) {
                // startAt is passed as a string, and the exclusions come from the article given to
                // setArticleInfo, not from the gallery.
                Intent i = ActivityGallery.getLaunchIntentForInlineGallery(view.getContext(), gallery, String.valueOf(startAt), article.getExclusions());
                i.putExtra(StringTags.GALLERY_ORIGINATION_SECTION, originatingSection);
                view.getContext().startActivity(i);
            }

            @Override
            public void onOembedClicked(View view, Oembed oembedAsset, String url) {
                // el becomes "internal" for a matching URL and is the URL itself otherwise; a
                // matching link on embed 42 is logged as smartembedlink, 42, internal.
                Matcher matcher = prestoRegex.matcher(url);

                String el = url;
                if (matcher.matches()) {
                    el = "internal";
                }

                OmnitureTracker.trackAction(OmnitureTracker.pipeDelimit("smartembedlink", oembedAsset.getId() + "", el), null, getContext());

                String spikeId = UtilNews.parseArticleId(url);

                // Opens natively only when the URL matches and yields an id. Without one the link
                // falls back to ActivityPromo.
                if (matcher.matches() && spikeId != null) {
                    // Requires the view's context to be a BaseActivity; the current section name
                    // is upper-cased with the default locale.
                    String section = ((BaseActivity) view.getContext()).getCurrentSection().getName().toUpperCase();
                    Intent intent = ActivityStandaloneNews.getSpikeIntent(view.getContext(), spikeId, section);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    view.getContext().startActivity(intent);
                } else {
                    // Any other URL is handed as article_url to the promo screen.
                    Intent intent = new Intent(view.getContext(), ActivityPromo.class);
                    intent.putExtra("article_url", url);
                    view.getContext().startActivity(intent);
                }
            }

            @Override
            public void onShareClicked(View view, Article article) {
                Intent intent = SharingUtility.createShareArticleIntent(view.getContext(), article, ActivityShare.ShareFrom.ARTICLE_BOTTOM);

                view.getContext().startActivity(intent);
            }

        };
        // The adapter is created anew on each call and takes the ads flag from the article.
        adapter = new NativeArticleAdapter(getContext(), article, articleViewListener, article.areAdsEnabled(), publicationName, originatingSection);
        recyclerView.setAdapter(adapter);
        // The cast relies on the manager set in init being a LinearLayoutManager.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (article.getTag() != null) {
            // The tag holds the state saved in onDetachedFromWindow, so a reattached article
            // scrolls back to its last position.
            layoutManager.onRestoreInstanceState((Parcelable) article.getTag());
        }
    }

    private void init() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_article);
        recyclerView.setLayoutManager(new PreCachingLayoutManager(getContext()));

        // The application context is passed, so the regex lookup does not depend on this view's
        // activity.
        prestoRegex = UtilNews.getOembedSpikeUrlCheckRegex(getContext().getApplicationContext());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Guards against a detach that happens before init has run.
        if (recyclerView != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager != null && article != null) {
                // keep the scroll position on the article for a later restore
                article.setTag(layoutManager.onSaveInstanceState());
            }
            // Views are cleared before the adapter is destroyed, so no row stays attached to an
            // adapter that has been released.
            recyclerView.removeAllViews();

            if (recyclerView.getAdapter() != null) {
                ((NativeArticleAdapter) recyclerView.getAdapter()).destroy();
            }
        }
    }
}
