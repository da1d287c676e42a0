/*
 * Renders one article as a RecyclerView list: a header, the article's body elements in order, a
 * top banner ad placed after the first body element, a share button and a closing ad.
 * getItemViewType returns the position itself, so every row has its own view type.
 * onCreateViewHolder maps that position to a row kind through getTypeAtPosition and
 * getAdjustedPosition and fills the row completely, which is why onBindViewHolder does nothing.
 * Assets that body elements refer to are looked up by id in a map built once in the constructor.
 * Gallery feeds and ads load asynchronously and report back through listeners that hold the
 * adapter weakly. destroy cancels pending gallery requests, clears the image cache and frees the
 * gallery adapters.
 */
package com.alravik.android.news.adapter;

import android.app.Activity;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.alravik.android.ads.AdDetails;
import com.alravik.android.ads.AdParams;
import com.alravik.android.ads.AdUtility;
import com.alravik.android.ads.DfpAdRetriever;
import com.alravik.android.ads.DfpAdUtility;
import com.alravik.android.ads.TransitionalItemProvider;
import com.alravik.android.configuration.entities.AdConfiguration;
import com.alravik.android.content.CachingImageLoader;
import com.alravik.android.content.CancelableRequest;
import com.alravik.android.core_networking.ContentRetrievalListener;
import com.alravik.android.core_networking.ContentRetriever;
import com.alravik.android.content.ImageRetriever;
import com.alravik.android.content.news.articles.entities.Article;
import com.alravik.android.content.news.articles.entities.Asset;
import com.alravik.android.content.news.articles.entities.AssetGallery;
import com.alravik.android.content.news.articles.entities.BodyElement;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.content.news.articles.entities.GalleryFeed;
import com.alravik.android.content.news.articles.entities.Image;
import com.alravik.android.content.news.articles.entities.Oembed;
import com.alravik.android.content.news.articles.entities.PullQuote;
import com.alravik.android.content.news.articles.entities.Video;
import com.alravik.android.content.news.articles.entities.VideoPlaylist;
import com.alravik.android.content.news.articles.entities.VrVideo;
import com.alravik.android.content.ui.FlexNetworkImageView;
import com.alravik.android.news.R;
import com.alravik.android.news.features.configuration.ApplicationConfiguration;
import com.alravik.android.news.features.base.Themes;
import com.alravik.android.news.features.base.view.InlineViewPager;
import com.alravik.android.news.features.article.view.ArticleBodyParagraphView;
import com.alravik.android.news.features.article.view.ArticleImageView;
import com.alravik.android.news.features.base.view.OembedView;
import com.alravik.android.news.features.base.utils.FormatParser;
import com.alravik.android.news.utils.MemoryUtility;
import com.alravik.android.news.features.local_storage.PreferencesManager;
import com.alravik.android.news.features.base.utils.GalleryFeedLoader;
import com.alravik.android.utils.GeneralUtilities;
import com.google.android.gms.ads.AdSize;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;
import com.alravik.android.news.features.base.AdapterInlineGallery;
import com.alravik.android.news.features.article.ArticleAdapter;
import com.alravik.android.news.features.article.contributors.models.ActionTapped;

public class NativeArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = NativeArticleAdapter.class.getName();

    /**
     * Ad position keys handed to the ad utilities: the first two pick the top and bottom banner
     * slots in requestAd, and the third picks the series sponsor slot in initSeriesSponsorship.
     */
    private final String AD_POSITION_TOP = "article_banner_top";
    private final String AD_POSITION_BOTTOM = "article_banner_bottom";
    private final String AD_POSITION_SERIES_SPONSOR = "88x31";
    private final Pattern pattern = Pattern.compile("^.*?www.news.example/.*?/(\\d+)/(\\?.*)?$");

    // View types
    private final static int HEADER = 1;
    /**
     * These constants are what getTypeAtPosition returns, not what RecyclerView sees.
     * getItemViewType hands RecyclerView the position, and onCreateViewHolder converts it back
     * into one of these.
     */
    private final static int SHARE_BUTTON = 4;
    private final static int BANNER_AD = 2;
    private final static int POSTER_AD = 3;
    private final static int FOOTER = 5;
    /**
     * Body element kinds start here. getTypeAtPosition falls back to UNKNOWN for any element type
     * or asset content type it does not map, and onCreateViewHolder renders UNKNOWN through the
     * same path as TEXT.
     */
    private final static int TEXT = 10;
    private final static int OEMBED = 20;
    private final static int IMAGE = 30;
    private final static int VIDEO = 40;
    private final static int GALLERY = 50;
    private final static int VIDEOPLAYLIST = 60;
    private final static int PULLQUOTE = 70;
    private final static int VRVIDEO = 80;
    private final static int UNKNOWN = 1000;

    private Context context;

    /**
     * Body elements in display order; row positions map onto indexes of this list through
     * getAdjustedPosition.
     */
    private List<? extends BodyElement> bodyElements;
    /**
     * Assets keyed by the decimal string of their id, the same form an ASSET_REFERENCE body
     * element carries as its value.
     */
    private Map<String, Asset> assetsMap;
    private Article article;
    private String publicationName;
    private String originatingSection;
    /**
     * Receives every tap the rows report, including those relayed by OembedViewListener and by the
     * inline gallery callback.
     */
    private ArticleViewListener articleViewListener;
    private LayoutInflater inflater;
    /**
     * Id parsed from the first body element when that element is an asset reference, otherwise 0.
     * The IMAGE row whose id matches it is treated as the lead image.
     */
    private long leadAssetId;
    /**
     * HTML spans keyed by body element index, so a row created again for the same position skips
     * HTML parsing.
     */
    private SparseArray<Spannable> cachedHtmlTextSpans;
    /**
     * Text size of the theme saved in preferences, or of the default theme, read once in the
     * constructor.
     */
    private final float currentArticleTextSize;
    private AdConfiguration adConfig;
    /**
     * Gallery feed requests started by onCreateViewHolder; destroy cancels each non-null one.
     */
    private List<CancelableRequest> activeRequests;
    /**
     * Inline gallery adapters created when gallery feeds arrive; destroy frees the memory of each.
     */
    private List<AdapterInlineGallery> galleryAdapters;
    private CachingImageLoader imageLoader;
    private final boolean areAdsEnabled;
    private float updatedTextSize;

    /**
     * Builds everything the rows need up front. Element 0 is read here, so the article must have
     * at least one body element. The ad code casts the adapter's context to Activity, so an
     * Activity context is expected.
     */
    public NativeArticleAdapter(Context context, Article article, ArticleViewListener articleViewListener,
                                boolean areAdsEnabled, String publicationName,
                                String originatingSection) {
        this.context = context;
        this.publicationName = publicationName;
        this.originatingSection = originatingSection;
        // Read once and reused by every ad request in this adapter; GalleryFeedRetriever reads the
        // ad configuration again on its own.
        this.adConfig = ApplicationConfiguration.getAppConfig(context).getAdConfiguration();
        this.article = article;
        this.articleViewListener = articleViewListener;
        this.areAdsEnabled = areAdsEnabled;
        bodyElements = article.getBodyElements();
        // When the first element is an asset reference its value is parsed as a long, so that
        // value must be numeric.
        if (bodyElements.get(0).getType() == BodyElement.BodyElementType.ASSET_REFERENCE) {
            leadAssetId = Long.parseLong(bodyElements.get(0).getValue());
        }
        assetsMap = new HashMap<>();
        // Keys use String.valueOf(id) so lookups by a body element's value match; a later asset
        // with the same id replaces an earlier one in the map.
        for (Asset m : article.getAssets()) {
            assetsMap.put(String.valueOf(m.getId()), m);
        }
        this.inflater = LayoutInflater.from(context);
        this.activeRequests = new ArrayList<>();
        this.galleryAdapters = new ArrayList<>();
        cachedHtmlTextSpans = new SparseArray<>();

        // The adapter creates its own image loader, sized through MemoryUtility. The header logo
        // and the video and playlist thumbnails share it, and destroy clears its cache.
        imageLoader = ImageRetriever.createImageLoader(MemoryUtility.getSizeOfPortionOfMem(context, 1, 8));
        String themeTag = PreferencesManager.getThemeString(context);
        // A non-null theme string must name a Themes constant because valueOf is applied to it; a
        // null string falls back to the default theme.
        currentArticleTextSize = (themeTag != null ? Themes.valueOf(PreferencesManager.getThemeString(context)) : Themes.getDefaultTheme()).getArticleTextSize(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        switch (getTypeAtPosition(viewType)) {
            case HEADER:
                vh = new HeaderViewHolder(inflater.inflate(R.layout.older_nativearticle_header, parent, false));
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) vh;
                headerViewHolder.txtArticleTitle.setText(article.getTitle());
                headerViewHolder.txtArticleByline.setText(article.getAuthor());
                headerViewHolder.txtArticleTimestamp.setText(
                        String.format("Updated %s", FormatParser.databaseDateToLastUpdated(article.getDateModified().getTimeInMillis())));

                // Series views start hidden. initSeriesSponsorship shows the label and title when
                // the article has a series, and the sponsor ad container becomes visible only when
                // its ad arrives.
                headerViewHolder.txtSeriesLabel.setVisibility(View.GONE);
                headerViewHolder.txtSeriesTitle.setVisibility(View.GONE);
                headerViewHolder.vgSeriesAd.setVisibility(View.GONE);
                initSeriesSponsorship(headerViewHolder, article);

                // Without a logo URL the logo view is hidden rather than left empty.
                if (article.getLogoUrl() != null) {
                    headerViewHolder.sourceLogo.setImageUrl(article.getLogoUrl(), imageLoader);
                } else {
                    headerViewHolder.sourceLogo.setVisibility(View.GONE);
                }

                if (!GeneralUtilities.isNull(publicationName)) {
                    headerViewHolder.txtPublicationName.setVisibility(View.VISIBLE);
                    headerViewHolder.txtPublicationName.setText(publicationName);
                } else {
                    headerViewHolder.txtPublicationName.setVisibility(View.GONE);
                }


                break;
            case SHARE_BUTTON:
                View headerLayout = inflater.inflate(R.layout.nativearticle_sharebutton, parent, false);
                ShareButtonViewHolder shareButtonViewHolder = new ShareButtonViewHolder(headerLayout);
                shareButtonViewHolder.btnShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        articleViewListener.onShareClicked(v, article);
                    }
                });
                vh = shareButtonViewHolder;
                break;
            case BANNER_AD:
                AdViewHolder bannerViewHolder = new AdViewHolder(inflater.inflate(R.layout.nativearticle_ad_banner, parent, false));
                // With ads disabled the row stays in the list as an empty container, so the
                // positions of later rows do not shift.
                if (areAdsEnabled) {
                    requestAd(AD_POSITION_TOP, bannerViewHolder.adView);
                }
                vh = bannerViewHolder;
                break;
            case POSTER_AD:
                AdViewHolder posterViewHolder = new AdViewHolder(inflater.inflate(R.layout.nativearticle_ad_banner, parent, false));
                // Records this row's adapter position, which for the bottom ad is
                // bodyElements.size() + 3.
                posterViewHolder.position = viewType;
                if (areAdsEnabled) {
                    requestAd(AD_POSITION_BOTTOM, posterViewHolder.adView);
                }
                vh = posterViewHolder;
                break;
            case TEXT:
            case UNKNOWN:
                View textview = inflater.inflate(R.layout.fragment_articles_body_paragraph_text_view, parent, false);
                TextViewHolder textViewHolder = new TextViewHolder(textview);
                vh = textViewHolder;
                // Example: with five body elements, position 1 gives index 0 and position 4 gives
                // index 2.
                int pos = getAdjustedPosition(viewType);

                Spannable span = cachedHtmlTextSpans.get(pos);
                if (span == null) { //not cached yet: parse html and cache the span
                    textViewHolder.articleBodyParagraphView.setTextFromHtml(bodyElements.get(pos).getValue(), null);
                    span = textViewHolder.articleBodyParagraphView.getSpannable();
                    textViewHolder.articleBodyParagraphView.setTextSize(currentArticleTextSize);
                    // The span read back from the view is the one a later holder for this index
                    // reuses.
                    cachedHtmlTextSpans.put(pos, span);
                } else {
                    //memory cached html text span
                    textViewHolder.articleBodyParagraphView.setTextSize(currentArticleTextSize);
                    textViewHolder.articleBodyParagraphView.setText(span);
                }
                break;
            case OEMBED:
                OembedView oembedView = new OembedView(parent.getContext());
                // Oembed taps reach articleViewListener through OembedViewListener, which adapts
                // the wider listener interface the oembed view expects.
                final Oembed oembed = ((Oembed) assetsMap.get(bodyElements.get(getAdjustedPosition(viewType)).getValue()));
                oembedView.setArticleViewListener(new OembedViewListener(articleViewListener));
                oembedView.setData(oembed, article.getClassification(), article.getId(), article.getUrl());
                vh = new OembedViewHolder(oembedView);
                break;
            case IMAGE:
                // The asset must be in assetsMap under the element's value and must be an Image,
                // since getTypeAtPosition chose IMAGE from its content type.
                final Image image = ((Image) assetsMap.get(bodyElements.get(getAdjustedPosition(viewType)).getValue()));
                final ArticleImageView articleImageView = new ArticleImageView(parent.getContext());
                articleImageView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                articleImageView.setData(image);
                articleImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        articleViewListener.onImageClicked(v, image);
                    }
                });
                // Only the lead image, the one named by the first body element, hides its caption
                // and shows its credit. If the first element is text, leadAssetId is 0 and matches
                // only an image whose id is "0".
                if (image.getId().equals(String.valueOf(leadAssetId))) {
                    articleImageView.hideCaption();
                    articleImageView.displayImageCredit();
                }
                vh = new ViewHolder(articleImageView);
                break;
            case VIDEO:
                VideoViewHolder videoViewHolder = new VideoViewHolder(inflater.inflate(R.layout.older_nativearticle_video, parent, false));
                // Video and VR video rows read the asset through article.getAsset rather than
                // assetsMap and share one layout; only the click callback differs.
                final Video video = (Video) article.getAsset(bodyElements.get(getAdjustedPosition(viewType)).getValue());
                videoViewHolder.videoThumb.setImageUrl(video.getVideostill(), imageLoader, 0.7f);
                videoViewHolder.videoThumb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        articleViewListener.onVideoClicked(v, video);
                    }
                });
                videoViewHolder.videoLengthLabel.setText(video.getLength());
                videoViewHolder.videoDescription.setText(video.getShortDescription());
                vh = videoViewHolder;
                break;
            case VRVIDEO:
                VideoViewHolder vrVideoViewHolder = new VideoViewHolder(inflater.inflate(R.layout.older_nativearticle_video, parent, false));
                final VrVideo vrVideo = (VrVideo) article.getAsset(bodyElements.get(getAdjustedPosition(viewType)).getValue());
                vrVideoViewHolder.videoThumb.setImageUrl(vrVideo.getVideostill(), imageLoader, 0.7f);
                vrVideoViewHolder.videoThumb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        articleViewListener.onVrVideoClicked(v, vrVideo);
                    }
                });
                vrVideoViewHolder.videoLengthLabel.setText(vrVideo.getLength());
                vrVideoViewHolder.videoDescription.setText(vrVideo.getShortDescription());
                vh = vrVideoViewHolder;
                break;
            case GALLERY:
                GalleryViewHolder galleryViewHolder = new GalleryViewHolder(inflater.inflate(R.layout.article_gallery_asset, parent, false));
                AssetGallery gallery = (AssetGallery) article.getAsset(bodyElements.get(getAdjustedPosition(viewType)).getValue());
                // The row starts with an empty pager. GalleryFeedRetriever fills it when the feed
                // arrives, and the request is kept so destroy can cancel it.
                CancelableRequest request = GalleryFeedLoader.loadGallery(parent.getContext(), gallery, ContentRetriever.CachePolicy.STRICT_FRESHNESS,
                        new GalleryFeedRetriever(this, gallery, galleryViewHolder));
                activeRequests.add(request);
                vh = galleryViewHolder;
                break;
            case VIDEOPLAYLIST:
                VideoPlaylistViewHolder videoPlaylistViewHolder = new VideoPlaylistViewHolder(inflater.inflate(R.layout.older_video_playlist_card, parent, false));
                final VideoPlaylist playlist = (VideoPlaylist) assetsMap.get(bodyElements.get(getAdjustedPosition(viewType)).getValue());
                // Thumbnail fallback order: playlist image, then the first video's thumbnail, then
                // its still. A playlist with no image and no videos gets no thumbnail URL.
                String imageURL = playlist.getImageUrl();
                if (imageURL == null && !playlist.getAssetVideos().isEmpty()) {
                    Video firstVideo = playlist.getAssetVideos().get(0);
                    imageURL = firstVideo.getThumbnail();
                    if (imageURL == null) {
                        imageURL = firstVideo.getVideostill();
                    }
                }
                videoPlaylistViewHolder.playlistThumb.setImageUrl(imageURL, imageLoader);
                videoPlaylistViewHolder.playlistThumb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        articleViewListener.onVideoPlaylistClicked(v, playlist);
                    }
                });
                // A playlist with no videos gets the label "0 Videos".
                videoPlaylistViewHolder.videosLabel.setText(playlist.getAssetVideos().size() + " Videos");
                SpannableStringBuilder b = new SpannableStringBuilder("PLAYLIST  |  " + playlist.getDescription());
                ForegroundColorSpan fcs = new ForegroundColorSpan(context.getResources().getColor(R.color.navigation_news_color));
                // Colors only the first 8 characters, the word PLAYLIST, so the separator and
                // description keep the default color.
                b.setSpan(fcs, 0, "PLAYLIST".length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                videoPlaylistViewHolder.caption.setText(b, TextView.BufferType.SPANNABLE);
                vh = videoPlaylistViewHolder;
                break;
            case PULLQUOTE:
                PullQuoteViewHolder pullQuoteViewHolder = new PullQuoteViewHolder(inflater.inflate(R.layout.nativearticle_pullquote, parent, false));
                PullQuote pq = (PullQuote) assetsMap.get(bodyElements.get(getAdjustedPosition(viewType)).getValue());
                pullQuoteViewHolder.tvBlurb.setText(pq.getPullQuote());
                pullQuoteViewHolder.tvByline.setText("-" + pq.getAttribution());
                vh = pullQuoteViewHolder;
                break;
            default:
                View viewParent = new View(parent.getContext());
                vh = new ViewHolder(viewParent);
                break;
        }
        return vh;
    }

    /**
     * Shows the series label and title and requests the series sponsor ad when the article names a
     * series and the ad container is not already visible. When called from onCreateViewHolder the
     * container has just been hidden, so only the series name decides. The ad view is added to the
     * still-hidden container, and SeriesSponsorhipAdListener later shows or hides it.
     */
    private void initSeriesSponsorship(HeaderViewHolder viewHolder, Article article) {
        String articleSeriesName = article.getSeries();
        if (!GeneralUtilities.isNull(articleSeriesName) && viewHolder.vgSeriesAd.getVisibility() != View.VISIBLE) {
            viewHolder.txtSeriesLabel.setVisibility(View.VISIBLE);
            viewHolder.txtSeriesTitle.setVisibility(View.VISIBLE);
            viewHolder.txtSeriesTitle.setText(articleSeriesName);
            final AdParams adParams = new AdParams.MutableBuilder(context).setPageType(AdUtility.PageType.STORY)
                    .setSeries(articleSeriesName).setTitle(article.getTitle()).setTopic(article.getTopic()).setContentUrl(article.getUrl()).build();
            DfpAdUtility.DfpRequestListener listener = new SeriesSponsorhipAdListener(this, viewHolder);
            // Casts the adapter's context to Activity, so the adapter must be built with an
            // Activity context.
            DfpAdRetriever retriever = new DfpAdRetriever((Activity) context, adConfig, AD_POSITION_SERIES_SPONSOR,
                    article.getCst(), adParams, listener, null, "Article",
                    ApplicationConfiguration.getAppConfig(context).getAds(), ApplicationConfiguration.getAppConfig(context).getSiteCode());
            View adView = retriever.getAd();
            if (adView != null) {
                viewHolder.vgSeriesAd.addView(adView);
            }
        }
    }

    /**
     * Left empty because onCreateViewHolder fills each row completely, and with one view type per
     * position a holder never comes back for a different row.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * Releases what the rows hold: clears this adapter's image cache, cancels gallery feed
     * requests that may still be running, and frees each inline gallery adapter. The lists are not
     * emptied, so a second call repeats the same work.
     */
    public void destroy() {
        imageLoader.clearCache();

        for (CancelableRequest request : activeRequests) {
            if (request != null) {
                request.cancel();
            }
        }

        for (AdapterInlineGallery adapter : galleryAdapters) {
            adapter.freeUpMemory();
        }
    }

    /**
     * Looks up the banner definition for the position and the article's cst value. When it lists
     * no ad sizes nothing is requested and the container stays empty. Otherwise it builds story
     * page targeting from the article, retrieves an ad without a listener, and adds the returned
     * view to the container if one comes back.
     */
    private void requestAd(String adPosition, ViewGroup adContainer) {

        AdDetails adDetails = DfpAdUtility.getBannerAd(context.getApplicationContext(), adConfig, article.getCst(), adPosition);
        AdSize[] adSizes = adDetails.getAdSizes();
        if (adSizes != null && adSizes.length > 0) {
            final AdParams adParms = new AdParams.MutableBuilder(context).setPageType(AdUtility.PageType.STORY).setSeries(article.getSeries())
                    .setTitle(article.getTitle()).setTopic(article.getTopic()).setContentUrl(article.getUrl()).build();
            DfpAdUtility.DfpRequestListener listener = null;

            // Casts the container's context, which comes from the inflater built on the adapter's
            // context, so that context must be an Activity.
            DfpAdRetriever retriever = new DfpAdRetriever((Activity) adContainer.getContext(), adConfig, adPosition,
                    article.getCst(), adParms, listener, null, "Article",
                    ApplicationConfiguration.getAppConfig(context).getAds(), ApplicationConfiguration.getAppConfig(context).getSiteCode());
            View adView = retriever.getAd();
            if (adView != null) {
                adContainer.addView(adView);
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Returns the position itself, giving every row a distinct view type; onCreateViewHolder
     * receives it as viewType and maps it back through getTypeAtPosition.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Fixed rows are checked first: 0 is the header, 2 the top banner, size + 2 the share button
     * and size + 3 the bottom ad. Example with five body elements: 7 is the share button, 8 the
     * bottom ad, and 1, 3, 4, 5 and 6 are body elements 0 to 4. Any other position becomes an
     * index and is typed by its body element, and for an asset reference by that asset's content
     * type.
     */
    private int getTypeAtPosition(int position) {
        if (position == 0) {
            return HEADER;
        } else if (position == 2) {
            return BANNER_AD;
        } else if (position == bodyElements.size() + 2) {
            return SHARE_BUTTON;
        } else if (position == bodyElements.size() + 3) {
            return POSTER_AD;
        } else {
            int type = TEXT;
            position = getAdjustedPosition(position);
            BodyElement bodyElement = bodyElements.get(position);
            BodyElement.BodyElementType bodyEleType = bodyElement.getType();
            switch (bodyEleType) {
                case TEXT:
                    type = TEXT;
                    break;
                case ASSET_REFERENCE:
                    Content.ContentType contentType =
                            assetsMap.get(bodyElement.getValue()).getContentType();
                    switch (contentType) {
                        case OEMBED:
                            type = OEMBED;
                            break;
                        case VIDEO:
                            type = VIDEO;
                            break;
                        case VRVIDEO:
                            type = VRVIDEO;
                            break;
                        case IMAGE:
                            type = IMAGE;
                            break;
                        case VIDEO_PLAYLIST:
                            type = VIDEOPLAYLIST;
                            break;
                        case PHOTOS:
                            type = GALLERY;
                            break;
                        case PULLQUOTE:
                            type = PULLQUOTE;
                            break;
                        default:
                            type = UNKNOWN;
                            break;
                    }
                    break;
                default:
                    type = UNKNOWN;
                    break;

            }
            return type;
        }
    }

    /**
     * Turns a row position into a body element index. Position 1 gives index 0, and positions
     * above 2 skip the header and banner rows, so 3 gives 1 and 6 gives 4. Positions 0 and 2 come
     * back unchanged, but both callers pass only body rows.
     */
    private int getAdjustedPosition(int position) {
        if (position == 1) {
            position = 0;
        } else if (position > 2) {
            position = position - 2;
        }
        return position;
    }

    @Override
    public int getItemCount() {
        // Body elements plus four fixed rows: header, top banner, share button and bottom ad.
        return bodyElements == null ? 0 : bodyElements.size() + 4;
    }

    /**
     * Callbacks the host gets for taps on rows. The adapter forwards share, image, video, VR video
     * and playlist taps directly, gallery taps with the tapped slide's asset id and the gallery's
     * ads flag, and oembed view taps through OembedViewListener.
     */
    public interface ArticleViewListener {
        void onShareClicked(View view, Article article);

        void onOembedClicked(View view, Oembed oembed, String url);

        void onVideoClicked(View view, Video video);

        void onVrVideoClicked(View view, VrVideo video);

        void onVideoPlaylistClicked(View view, VideoPlaylist videoPlaylist);

        void onGalleryClicked(View view, AssetGallery assetGallery, long assetId, boolean areAdsEnabled);

        void onImageClicked(View view, Image image);
    }

    /**
     * Views of the header row; the series views and the sponsor container are toggled by
     * initSeriesSponsorship and SeriesSponsorhipAdListener.
     */
    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView txtArticleTitle;
        private TextView txtArticleTimestamp;
        private TextView txtArticleByline;
        private TextView txtPublicationName;
        private TextView txtSeriesLabel;
        private TextView txtSeriesTitle;
        private ViewGroup vgSeriesAd;
        private NetworkImageView sourceLogo;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            vgSeriesAd = (ViewGroup) itemView.findViewById(R.id.seriesAd);
            sourceLogo = (NetworkImageView) itemView.findViewById(R.id.article_source_logo);
            txtSeriesLabel = (TextView) itemView.findViewById(R.id.seriesLabel);
            txtSeriesTitle = (TextView) itemView.findViewById(R.id.seriesTitle);
            txtArticleTitle = (TextView) itemView.findViewById(R.id.articleTitle);
            txtArticleByline = (TextView) itemView.findViewById(R.id.articleByline);
            txtArticleTimestamp = (TextView) itemView.findViewById(R.id.articleTimestamp);
            txtPublicationName = (TextView) itemView.findViewById(R.id.publicationName);
        }
    }

    private class ShareButtonViewHolder extends RecyclerView.ViewHolder {
        private ImageButton btnShare;

        public ShareButtonViewHolder(View itemView) {
            super(itemView);
            btnShare = (ImageButton) itemView.findViewById(R.id.btn_nativearticle_share);
        }
    }

    /**
     * The inflated banner layout itself is the ad container; position is set only for the bottom
     * ad row.
     */
    private class AdViewHolder extends RecyclerView.ViewHolder {
        public int position;
        public ViewGroup adView;

        public AdViewHolder(View itemView) {
            super(itemView);
            adView = (ViewGroup) itemView;
        }
    }

    /**
     * The root of the inflated paragraph layout must be an ArticleBodyParagraphView, since it is
     * cast directly.
     */
    private class TextViewHolder extends RecyclerView.ViewHolder {
        private ArticleBodyParagraphView articleBodyParagraphView;

        public TextViewHolder(View itemView) {
            super(itemView);
            articleBodyParagraphView = (ArticleBodyParagraphView) itemView;
        }
    }

    private class OembedViewHolder extends RecyclerView.ViewHolder {
        private WebView webView;

        public OembedViewHolder(View itemView) {
            super(itemView);
            webView = (WebView) itemView.findViewById(R.id.webview_oembed);
        }
    }

    /**
     * Generic holder for rows whose view is built in code, such as image rows.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        private View view;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
        }
    }

    private class VideoViewHolder extends RecyclerView.ViewHolder {
        private FlexNetworkImageView videoThumb;
        private TextView videoLengthLabel;
        private TextView videoDescription;

        public VideoViewHolder(View itemView) {
            super(itemView);
            videoThumb = (FlexNetworkImageView) itemView.findViewById(R.id.img_video_thumb);
            videoLengthLabel = (TextView) itemView.findViewById(R.id.video_length_label);
            videoDescription = (TextView) itemView.findViewById(R.id.video_description);
        }
    }

    private class PullQuoteViewHolder extends RecyclerView.ViewHolder {

        private TextView tvBlurb;
        private TextView tvByline;

        public PullQuoteViewHolder(View itemView) {
            super(itemView);
            tvBlurb = (TextView) itemView.findViewById(R.id.txt_pull_quote);
            tvByline = (TextView) itemView.findViewById(R.id.txt_pull_quote_byline);
        }
    }


    /**
     * Holds the pager that the gallery feed callback later fills with an AdapterInlineGallery.
     */
    private class GalleryViewHolder extends RecyclerView.ViewHolder {

        private InlineViewPager inlineViewPager;

        public GalleryViewHolder(View itemView) {
            super(itemView);
            inlineViewPager = (InlineViewPager) itemView.findViewById(R.id.inlineGallery);
        }
    }

    private class VideoPlaylistViewHolder extends RecyclerView.ViewHolder {
        private FlexNetworkImageView playlistThumb;
        private TextView videosLabel;
        private TextView caption;


        public VideoPlaylistViewHolder(View itemView) {
            super(itemView);
            playlistThumb = (FlexNetworkImageView) itemView.findViewById(R.id.video_playlist_image);
            videosLabel = (TextView) itemView.findViewById(R.id.videoPlaylistLabel);
            caption = (TextView) itemView.findViewById(R.id.video_playlist_caption);
        }
    }

    /**
     * Receives the gallery feed for one gallery row. The adapter is held weakly, so a response
     * that arrives after the adapter is gone is dropped; a null feed or a feed without slides also
     * leaves the pager empty.
     */
    private static class GalleryFeedRetriever implements ContentRetrievalListener<GalleryFeed> {

        private WeakReference<NativeArticleAdapter> ref;
        private AssetGallery assetGallery;
        private GalleryViewHolder galleryViewHolder;

        public GalleryFeedRetriever(NativeArticleAdapter adapter, AssetGallery gallery, GalleryViewHolder viewHolder) {
            this.ref = new WeakReference<>(adapter);
            this.assetGallery = gallery;
            this.galleryViewHolder = viewHolder;
        }

        @Override
        public void onResponse(final GalleryFeed data) {
            final NativeArticleAdapter na = ref.get();
            if (na != null && data != null) {
                if (data.getSlides() != null && !data.getSlides().isEmpty()) {
                    final List<? extends Image> slides = data.getSlides();
                    // The item provider places ads between slides. The frequency is forced to 0
                    // when no transitional_gallery ad is configured, while the number of the slide
                    // after which the first ad appears still comes from the configuration.
                    final AdConfiguration adConfig = ApplicationConfiguration.getAppConfig(na.context).getAdConfiguration();
                    boolean hasTransitional = DfpAdUtility.isAdConfigured(na.context, adConfig, "transitional_gallery");
                    TransitionalItemProvider itemProvider =
                            new TransitionalItemProvider(slides,
                                    0,
                                    adConfig.getInlineGalleryFirstAdAfterSlideNumber(),
                                    hasTransitional ? adConfig.getInlineGalleryAdFrequency() : 0,
                                    assetGallery.areAdsEnabled());

                    AdapterInlineGallery.InlineGalleryCallback callback = new AdapterInlineGallery.InlineGalleryCallback() {
                        @Override
                        public void onInlineGalleryClick(AssetGallery assetGallery, long assetId) {
                            // The callback's own gallery parameter, not the field, supplies the
                            // ads flag passed on with the tapped slide id.
                            na.articleViewListener.onGalleryClicked(galleryViewHolder.itemView, assetGallery, assetId, assetGallery.areAdsEnabled());
                        }
                    };
                    final AdapterInlineGallery adapter = new AdapterInlineGallery(galleryViewHolder.itemView.getContext(),
                            galleryViewHolder.itemView, callback, assetGallery, data, itemProvider,
                            na.originatingSection);

                    // Registered so that destroy can free it.
                    na.galleryAdapters.add(adapter);
                    galleryViewHolder.inlineViewPager.setAdapter(adapter);
                    // Slide 0 is tracked when the pager first becomes visible, because the page
                    // selection tracking below skips slide 0 until a later page has been selected.
                    galleryViewHolder.inlineViewPager.setScreenEventListener(new InlineViewPager.ScreenEventListener() {
                        @Override
                        public void onFirstTimeVisible() {
                            if (na.context != null)
                                adapter.trackGalleryAnalytics(0, na.context);
                        }
                    });
                    // A selection of page 0 before any swipe is not tracked. Once a page above 0
                    // has been selected, hasBeenSwiped stays true and every non-ad page is
                    // tracked, including 0: selections 2 then 0 track both.
                    galleryViewHolder.inlineViewPager.addOnPageSelectedListener(new InlineViewPager.PageSelectedListener() {
                        int currentPos = -1;
                        boolean hasBeenSwiped = false;

                        @Override
                        public void onPageSelected(int position) {
                            adapter.onPageSelected(position);
                            if (position > 0) {
                                hasBeenSwiped = true;
                            }

                            if (!adapter.isAdPosition(position)) {
                                if (na.context != null && hasBeenSwiped)
                                    adapter.trackGalleryAnalytics(position, na.context);
                            }
                            currentPos = position;
                        }
                    });
                }
            }

        }

        @Override
        public void onError(Exception e) {
        }
    }

    /**
     * Passes the clicks of an oembed row's view on to the article listener. An oembed view reports a link to another
     * article (a spike) apart from other links; both go on as an oembed click with the URL, which the listener checks
     * for an article link itself.
     */
    private static class OembedViewListener implements ArticleAdapter.ArticleViewListener {

        private final ArticleViewListener listener;

        private OembedViewListener(ArticleViewListener listener) {
            this.listener = listener;
        }

        @Override
        public void onOembedClicked(View sourceView, Oembed oembed, String origin) {
            listener.onOembedClicked(sourceView, oembed, origin);
        }

        @Override
        public void onSpikeClicked(View sourceView, Oembed spike, String origin) {
            // A spike is passed on with its own URL in place of the origin.
            listener.onOembedClicked(sourceView, spike, spike.getUrl());
        }

        @Override
        public void onImageClicked(View sourceView, Image image) {
            listener.onImageClicked(sourceView, image);
        }

        @Override
        public void onVideoClicked(View sourceView, Video video, Article article) {
            // The article argument is dropped, since the native listener takes only the view and
            // the video; playlist access levels below are dropped the same way.
            listener.onVideoClicked(sourceView, video);
        }

        @Override
        public void onVrVideoClicked(View sourceView, VrVideo video) {
            listener.onVrVideoClicked(sourceView, video);
        }

        @Override
        public void onShareClicked(View sourceView, Article article) {
            listener.onShareClicked(sourceView, article);
        }

        @Override
        public void onVideoPlaylistClicked(View sourceView, VideoPlaylist videoPlaylist, List<String> accessLevels) {
            listener.onVideoPlaylistClicked(sourceView, videoPlaylist);
        }

        // The article listener has no counterpart for these: a gallery click there names a slide, and links,
        // native ads, e-mail addresses and ad collapses are not handled by native articles.
        @Override
        public void onGalleryClicked(View sourceView, AssetGallery assetGallery, String originSection, boolean adsEnabled, Content parentArticle) {
        }

        @Override
        public void onExternalLinkClicked(String url, ActionTapped actionTapped) {
        }

        @Override
        public void onNativeAdClicked(boolean fromBlocker, String adPosition, String adId) {
        }

        @Override
        public void onEmailClicked(String email) {
        }

        @Override
        public void onAdCollapse() {
        }
    }

    /**
     * Toggles the series sponsor container and label in the header once the sponsor ad request
     * finishes; nothing changes if the adapter is no longer reachable.
     */
    private static class SeriesSponsorhipAdListener implements DfpAdUtility.DfpRequestListener {

        private WeakReference<NativeArticleAdapter> ref;
        private HeaderViewHolder viewHolder;

        private SeriesSponsorhipAdListener(NativeArticleAdapter adapter, HeaderViewHolder viewHolder) {
            this.ref = new WeakReference<>(adapter);
            this.viewHolder = viewHolder;
        }

        @Override
        public void onAdRetrieved(String adPosition) {
            NativeArticleAdapter adapter = ref.get();
            if (adapter != null) {
                // On retrieval the container is shown and the label switches to the sponsored
                // series text.
                viewHolder.vgSeriesAd.setVisibility(View.VISIBLE);
                viewHolder.txtSeriesLabel.setText(viewHolder.txtSeriesLabel.getContext()
                        .getString(R.string.sponsored_series_label));
            }
        }

        @Override
        public void onAdNotRetrieved(String adPosition) {
            NativeArticleAdapter adapter = ref.get();
            if (adapter != null) {
                // On failure the container is hidden and the label is set to the plain series
                // text.
                viewHolder.vgSeriesAd.setVisibility(View.GONE);
                viewHolder.txtSeriesLabel.setText(viewHolder.txtSeriesLabel.getContext()
                        .getString(R.string.series_label));
            }
        }
    }
}
