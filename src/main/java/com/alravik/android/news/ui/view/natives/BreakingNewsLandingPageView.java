/*
 * Shows a breaking news landing page: a headline and brief above one kind of attached content,
 * either a gallery loaded from the network, a single image, a video thumbnail, a promo link, or
 * nothing. Every constructor inflates the same layout into this view and caches the two header
 * text views; each setData overload fills the header, records a breaking news analytics event,
 * then reveals or adds the view for its content. Clicks on the image, video thumbnail and gallery
 * go to the content click listener, which may be set before or after setData since it is read only
 * at click time.
 */
package com.alravik.android.news.ui.view.natives;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.alravik.android.ads.DfpAdUtility;
import com.alravik.android.ads.TransitionalItemProvider;
import com.alravik.android.configuration.entities.AdConfiguration;
import com.alravik.android.core_networking.ContentRetrievalListener;
import com.alravik.android.core_networking.ContentRetriever;
import com.alravik.android.content.news.articles.entities.AssetGallery;
import com.alravik.android.content.news.articles.entities.GalleryFeed;
import com.alravik.android.content.news.articles.entities.Image;
import com.alravik.android.content.news.articles.entities.Promo;
import com.alravik.android.content.news.articles.entities.Video;
import com.alravik.android.content.news.articles.entities.VrVideo;
import com.alravik.android.content.ui.FlexNetworkImageView;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.AdapterInlineGallery;
import com.alravik.android.news.features.configuration.ApplicationConfiguration;
import com.alravik.android.news.features.standalone.ActivityStandaloneNews;
import com.alravik.android.news.features.base.view.InlineViewPager;
import com.alravik.android.news.features.base.analytics.AnalyticsUtility;
import com.alravik.android.news.features.base.utils.GalleryFeedLoader;

import java.lang.ref.WeakReference;
import com.alravik.android.news.features.article.view.ArticleBodyParagraphView;
import com.alravik.android.news.features.article.view.ArticleImageView;

/**
 *  Provides a content view for displaying a breaking news landing page.
 */
public class BreakingNewsLandingPageView extends LinearLayout {

    /**
     * Cached by init from the inflated layout; setHeader writes to both.
     */
    private TextView    headlineText;
    private TextView    briefText;
    /**
     * May be null; every click handler checks it and ignores the click in that case.
     */
    private ActivityStandaloneNews.BreakingNewsContentClickListener contentClickListener;

    public BreakingNewsLandingPageView(Context context) {
        super(context);
        init();
    }

    public BreakingNewsLandingPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BreakingNewsLandingPageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @TargetApi(21)
    public BreakingNewsLandingPageView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init();
    }

    private void init() {
        // Inflates with this view as parent, so the findViewById calls here and in the setData
        // overloads search the inflated layout.
        inflate(getContext(), R.layout.activity_breaking_news_landing_page, this);
        headlineText = (TextView) this.findViewById(R.id.headlineTitle);
        briefText = (TextView) this.findViewById(R.id.briefTextView);
    }

    /**
     * Makes the brief visible even when it is empty, and sends the headline to analytics on every
     * call, so calling setData twice tracks it twice.
     */
    private void setHeader(String headline, String brief) {
        headlineText.setText(headline);
        briefText.setText(brief);
        briefText.setVisibility(View.VISIBLE);

        AnalyticsUtility.trackBreakingNews(headline,
                                        getContext().getApplicationContext());
    }

    public void setContentClickListener(ActivityStandaloneNews.BreakingNewsContentClickListener contentClickListener) {
        this.contentClickListener = contentClickListener;
    }

    /**
     * Returns before the gallery appears: the loader asks for fresh data and displayGallery runs
     * from the listener's response, while a failed load is ignored and nothing beyond the header
     * is filled.
     */
    public void setData(String headline, String brief, final AssetGallery gallery) {

        // Set header
        setHeader(headline, brief);

        // Load the gallery
        // The listener holds the view weakly, so a pending load does not keep a detached view
        // alive.
        GalleryFeedLoader.loadGallery(this.getContext(), gallery, ContentRetriever.CachePolicy.STRICT_FRESHNESS, new GalleryRetrievalListener(this, gallery));
    }

    /**
     * Unlike the other overloads, the image view is created here and appended after this layout's
     * existing children rather than found in the inflated layout, so each call adds another image.
     */
    public void setData(String headline, String brief, final Image image, ImageLoader imageLoader) {
        // Set header
        setHeader(headline, brief);

        // Add the image
        ArticleImageView articleImageView = new ArticleImageView(getContext());
        articleImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contentClickListener != null) {
                    contentClickListener.onSimpleContentClicked(v, image);
                }
            }
        });
        this.addView(articleImageView);
        articleImageView.setData(image);
    }

    public void setData(String headline, String brief, final Video video, ImageLoader imageLoader) {
        // Set header
        setHeader(headline, brief);

        // Show the video area
        RelativeLayout videoLayout = (RelativeLayout) findViewById(R.id.video_container);
        // The video container comes from the inflated layout; this method only reveals it and
        // fills its children.
        videoLayout.setVisibility(VISIBLE);

        TextView videoLengthLabel = (TextView) videoLayout.findViewById(R.id.video_length_label);
        FlexNetworkImageView videoThumb = (FlexNetworkImageView) videoLayout.findViewById(R.id.img_video_thumb);

        TextView videoDescription = (TextView) videoLayout.findViewById(R.id.video_description);

        // Display VR icon to identify VR Video.
        if (video instanceof VrVideo) {
            videoLayout.setBackgroundResource(R.drawable.ic_vricon);
        }

        videoThumb.setImageUrl(video.getVideostill(), imageLoader, 0.7f);

        videoThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contentClickListener != null) {
                    contentClickListener.onSimpleContentClicked(v, video);
                }
            }
        });

        // Length and short description come straight from the video, and the thumbnail above loads
        // the video still URL.
        videoLengthLabel.setText(video.getLength());
        videoDescription.setText(video.getShortDescription());
    }

    public void setData(String headline, String brief, final Promo promo) {
        // Set header
        setHeader(headline, brief);

        // Display the article text
        ArticleBodyParagraphView bodyParagraph = (ArticleBodyParagraphView) this
                .findViewById(R.id.articleBodyTextView);
        bodyParagraph.setVisibility(VISIBLE);

        // The link label is fixed English text, and the promo URL goes inside an anchor tag that
        // setTextFromHtml renders as a link.
        String text = "Read Full Article";

        // Add HTML link
        String textWithUri = "<p><a href=\"" + promo.getUrl() + "\">" + text + "</a></p>";
        bodyParagraph.setTextFromHtml(textWithUri, null);
    }

    /**
     * Fills only the header and reveals no content section.
     */
    public void setData(String headline, String brief) {
        // Set header
        setHeader(headline, brief);
    }

    /**
     * Static, so it holds no implicit reference to the view; the weak reference lets a view that
     * is gone by response time be collected, and the response is then dropped.
     */
    private static class GalleryRetrievalListener implements ContentRetrievalListener<GalleryFeed> {
        private WeakReference<BreakingNewsLandingPageView> ref;
        private AssetGallery assetGallery;

        public GalleryRetrievalListener(BreakingNewsLandingPageView context, AssetGallery assetGallery) {
            ref = new WeakReference<>(context);
            this.assetGallery = assetGallery;
        }

        @Override
        public void onResponse(GalleryFeed data) {
            BreakingNewsLandingPageView view = ref.get();
            if (view != null) {
                view.displayGallery(data, assetGallery);
            }
        }

        @Override
        public void onError(Exception e) {}
    }

    /**
     * Called only from the load listener; reveals the inline gallery container and wires its pager
     * to an adapter built from the feed slides and the app's ad settings.
     */
    private void displayGallery(GalleryFeed feedGallery, AssetGallery assetGallery) {

        RelativeLayout galleryLayout = (RelativeLayout) this.findViewById(R.id.inlineGalleryContainer);
        galleryLayout.setVisibility(View.VISIBLE);
        final InlineViewPager pager = (InlineViewPager) galleryLayout.findViewById(R.id.inlineGallery);

        AdConfiguration adConfig = ApplicationConfiguration.getAppConfig(getContext().getApplicationContext()).getAdConfiguration();
        boolean transitionalInline = DfpAdUtility.isAdConfigured(getContext().getApplicationContext(), adConfig, "transitional_gallery");
        // Slides are mixed with ads starting after the configured slide number; the frequency is
        // passed as zero when no transitional gallery ad is configured, and the gallery's own flag
        // says whether ads are enabled.
        TransitionalItemProvider adapter = new TransitionalItemProvider(feedGallery.getSlides(),
                0,
                adConfig.getInlineGalleryFirstAdAfterSlideNumber(),
                transitionalInline ? adConfig.getInlineGalleryAdFrequency() : 0,
                assetGallery.areAdsEnabled());

        // Forwards gallery taps to the content click listener, passing the pager as the clicked
        // view.
        AdapterInlineGallery.InlineGalleryCallback mCallback = new AdapterInlineGallery.InlineGalleryCallback() {

            @Override
            public void onInlineGalleryClick(AssetGallery gallery, long itemId) {
                if (contentClickListener != null) {
                    contentClickListener.onGalleryContentClicked(pager, gallery, itemId);
                }
            }
        };

        final AdapterInlineGallery galleryAdapter = new AdapterInlineGallery(getContext(),
                pager,
                mCallback,
                assetGallery,
                feedGallery,
                adapter,
                null);

        pager.setAdapter(galleryAdapter);
        // Tracks slide 0 once, the first time the pager becomes visible, because the page listener
        // below never tracks the initial selection of slide 0.
        pager.setScreenEventListener(new InlineViewPager.ScreenEventListener() {
            @Override
            public void onFirstTimeVisible() {
                galleryAdapter.trackGalleryAnalytics(0, getContext());
            }
        });
        pager.addOnPageSelectedListener(new InlineViewPager.PageSelectedListener() {

            int currentPos = -1;
            boolean hasBeenSwiped = false;

            @Override
            public void onPageSelected(int position) {
                // The adapter hears of every selection, ad pages included; tracking then skips ad
                // pages and anything before the first move past slide 0, after which hasBeenSwiped
                // stays true, so returning to slide 0 is tracked.
                galleryAdapter.onPageSelected(position);
                if (position > 0) {
                    hasBeenSwiped = true;
                }
                if (galleryAdapter.isAdPosition(position) || !hasBeenSwiped) {
                    //Intentionally blank
                } else {
                    // Track the event
                    galleryAdapter.trackGalleryAnalytics(position, getContext());
                }
                currentPos = position;
            }
        });
    }

}
