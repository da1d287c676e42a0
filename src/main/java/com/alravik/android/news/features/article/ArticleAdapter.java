/*
 * Base adapter for the article screen's RecyclerView. It holds the article, reads ad and Firefly
 * configuration from the context, and provides the view-type constants and view holders that
 * subclasses use for headline, ad, gallery, comment, recommendation and topic rows. The number and
 * kind of rows come from an ArticleViewModel, whose item list drives getItemCount and
 * getItemViewType. Several holders register themselves on their items, so data that arrives later
 * can refresh a row in place. Ad retrievers, cancelable requests and the inline gallery adapter
 * build up during binding and are paused, resumed and released through pauseAds, resumeAds and
 * destroy.
 */
package com.alravik.android.news.features.article;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alravik.android.ads.AdUtility;
import com.alravik.android.ads.DfpAdRetriever;
import com.alravik.android.ads.TransitionalItemProvider;
import com.alravik.android.common.ui.view.FlexGlideImageView;
import com.alravik.android.common.ui.view.ModuleDivider;
import com.alravik.android.configuration.entities.AdConfiguration;
import com.alravik.android.configuration.entities.FireflyConfig;
import com.alravik.android.configuration.entities.PersonalizeModuleType;
import com.alravik.android.configuration.impl.FeaturedTopicsConfig;
import com.alravik.android.content.CancelableRequest;
import com.alravik.android.content.news.articles.entities.Article;
import com.alravik.android.content.news.articles.entities.Asset;
import com.alravik.android.content.news.articles.entities.AssetGallery;
import com.alravik.android.content.news.articles.entities.BodyElement;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.content.news.articles.entities.Image;
import com.alravik.android.content.news.articles.entities.Oembed;
import com.alravik.android.content.news.articles.entities.Video;
import com.alravik.android.content.news.articles.entities.VideoPlaylist;
import com.alravik.android.content.news.articles.entities.VrVideo;
import com.alravik.android.core_networking.ContentRetrievalListener;
import com.alravik.android.features.SubscriptionFeature;
import com.alravik.android.news.R;
import com.alravik.android.news.comments.CommentActivity;
import com.alravik.android.news.entities.Topper;
import com.alravik.android.news.features.article.contributors.models.ActionTapped;
import com.alravik.android.news.features.article.dig_deeper.view.DigDeeperModule;
import com.alravik.android.news.features.article.utils.ArticlePlusUtils;
import com.alravik.android.news.features.article.utils.LocalHrefLinkClickHandler;
import com.alravik.android.news.features.article.view.ArticleHeadlineView;
import com.alravik.android.news.features.article.view.ArticleImageView;
import com.alravik.android.news.features.article.view.LiveStory;
import com.alravik.android.news.features.base.AdapterInlineGallery;
import com.alravik.android.news.features.base.Themes;
import com.alravik.android.news.features.base.analytics.AnalyticsUtility;
import com.alravik.android.news.features.base.front.FrontUtils;
import com.alravik.android.news.features.base.news.modules.model.SectionData;
import com.alravik.android.news.features.base.news.modules.model.SectionDataActionType;
import com.alravik.android.news.features.base.tool_tip.SimpleTooltip;
import com.alravik.android.news.features.base.utils.TopicsUtilsKt;
import com.alravik.android.news.features.base.utils.Utils;
import com.alravik.android.news.features.base.view.FollowTopicButton;
import com.alravik.android.news.features.base.view.InlineViewPager;
import com.alravik.android.news.features.base.view.PaywallView;
import com.alravik.android.news.features.base.view.SectionCollapsibleType;
import com.alravik.android.news.features.base.view.SectionCollapsibleView;
import com.alravik.android.news.features.configuration.ApplicationConfiguration;
import com.alravik.android.news.features.configuration.impl.PersonalizeModuleConfig;
import com.alravik.android.news.features.local_storage.PreferencesManager;
import com.alravik.android.news.features.my_topics.ManageFollowTopicsActivity;
import com.alravik.android.news.features.standalone.ActivityStandaloneNews;
import com.alravik.android.subscriptions.SubscriptionManager;
import com.alravik.android.utils.GeneralUtilities;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * RecyclerView.Adapter for the main article screen.
 */
public abstract class ArticleAdapter extends RecyclerView.Adapter {

  /**
   * Layout variants for image and text rows. Their values start at 201, clear of the row view
   * types declared below, which stop at 112.
   */
  public static final int LANDSCAPE_IMAGE = 201;
  public static final int WRAPPED_TEXT = 202;
  public static final int UNWRAPPED_TEXT = 203;

  // Position on top where the ads should be
  public static final String AD_POSITION_TOP = "article_banner_top";
  public static final String AD_POSITION_BRANDED_SPIKE = "native-article_link";

  // Position on bottom where the ads should be
  public static final String AD_POSITION_BOTTOM = "article_banner_bottom";

  public static final String AD_POSITION_BOTTOM_HIGH_IMPACT = "article_banner_bottom_high_impact";
  /**
   * Module keys handed to every trackModuleImpression call made by this adapter's holders. All
   * module rows of one adapter therefore record impressions against this one shared set.
   */
  protected final Set<String> modulesTracked = new HashSet<>();
  /**
   * Target recommendation image height in dp. On tablets the constructor converts it to pixels and
   * uses the result for both width and height.
   */
  public final int RECOMMENDED_IMAGE_HEIGHT_DP = 136;
  public static final int MOMENTUM_AD_HEIGHT_PHONE = 390;
  public static final int MOMENTUM_AD_WIDTH_TABLET = 1000;
  /**
   * Pixel size for recommendation images. Both are -1 until the constructor fills them using the
   * phone or tablet formula.
   */
  public    int RECOMMENDED_HEIGHT_PX = -1;;
  public    int RECOMMENDED_WIDTH_PX = -1;
  /**
   * Advertising id used for ad requests. It starts empty and may be filled later by an
   * asynchronous callback, so code that reads it soon after construction can still see the empty
   * string.
   */
  public String adId = "";
  /**
   * Adapter position of a related item the user opened, or -1 when none was opened. resumeAds
   * rebinds this row when the screen comes back.
   */
  public int relatedClickedPos = -1;
  /**
   * Supplies the row list and row types. The constructor does not assign it, so it must be set
   * before RecyclerView asks for counts or types; otherwise those calls throw
   * NullPointerException.
   */
  ArticleViewModel viewModel;

  protected AdConfiguration  adConfig;
  protected FireflyConfig    fireflyConfig;
  public static final int PARAMOUNT_HEIGHT = 1;

  /**
   * Most recently created inline gallery adapter, stored by GallerySlidesRetriever. Only this one
   * is paused, resumed and destroyed together with the ads.
   */
  AdapterInlineGallery adapterInlineGallery;

  public LiveStory.LivePostToggler livePostToggler;

  /**
   * Callbacks through which rows report taps on images, galleries, videos, embeds, spikes, links,
   * share, email and native ads to the hosting screen. The listener is set with
   * setArticleViewListener; the gallery click path checks it for null before calling it.
   */
  public interface ArticleViewListener {
    void onImageClicked(View sourceView, Image image);

    void onGalleryClicked(View sourceView, AssetGallery assetGallery, String originSection, boolean adsEnabled, Content parentArticle);

    void onExternalLinkClicked(String url, ActionTapped actionTapped);

    void onVideoClicked(View sourceView, Video video, Article article);

    void onVrVideoClicked(View sourceView, VrVideo video);

    void onOembedClicked(View sourceView, Oembed oembed, String origin);

    void onSpikeClicked(View sourceView, Oembed spike, String origin);

    void onShareClicked(View sourceView, Article article);

    void onNativeAdClicked(boolean fromBlocker, String adPosition, String adId);

    void onEmailClicked(String email);

    /**
     * Called when an ad is collapsed.
     */
    void onAdCollapse();

    void onVideoPlaylistClicked(View sourceView, VideoPlaylist videoPlaylist, List<String> accessLevels);
  }

  PaywallView.InteractionHandler paywallInteractionListener;

  /**
   * Row view types returned by each ArticleViewModel item. The values are distinct from one
   * another, and BOTTOM_TIMESTAMP and RECOMMENDED_CONTENT, declared further down, fill the gaps at
   * 14 and 17.
   */
  public static final int HEADLINE = 1;
  public static final int OEMBED = 2;
  public static final int VIDEO = 3;
  public static final int GALLERY = 4;
  public static final int VIDEOPLAYLIST = 5;
  public static final int VRVIDEO = 6;
  public static final int BRANDED_CONTENT_SPIKE = 7;
  public static final int RELATED_CONTENT_HEADER = 8;
  public static final int RELATED_CONTENT = 9;
  public static final int RELATED_TAGS = 10;
  public static final int SPONSORED_CONTENT_BOTTOM = 11;
  public static final int PAYWALL_BLOCKING = 12;
  public static final int PAYWALL           = 13;
  public static final int SHARE_BUTTON      = 15;
  public static final int UNKNOWN = 16;
  public static final int FEEDBACK_TEXT     = 19;
  public static final int LOCAL_CONTENT_RIBBON = 20;
  public static final int LOCAL_CONTENT_MATCH_VIEW_TYPE = 22;
  public static final int COMMENTS_BUTTON   = 23;
  public static final int MORE_LIKE_THIS_VIEW_TYPE = 24;
  public static final int AUTOFRAGMENT_VIEW_TYPE = 25;
  public static final int FEATURED_TOPICS_VIEW_TYPE = 21;
  public static final int FULL_BLEED_VIDEO = 27;
  public static final int NEWS_NEAR_YOU_VIEW_TYPE = 26;
  public static final int MORE_LIKE_THIS_REC_AI_VIEW_TYPE = 28;
  public static final int STORY_HIGHLIGHTS_VIEW_TYPE = 29;
  public static final int LISTICLE_DIVIDER = 30;
  public static final int MORE_LIKE_THIS_PARSE_LY_VIEW_TYPE = 31;
  public static final int CONTRIBUTORS = 32;
  public static final int STORY_AI_HIGHLIGHTS_VIEW_TYPE = 33;
  public static final int STORY_DISCLAIMER_VIEW_TYPE = 34;
  public static final int LIVEPOST_HEADER_VIEW_TYPE = 35;
  public static final int LIVEPOST_FOOTER_VIEW_TYPE = 36;
  public static final int ARTICLE_PLUS_VIEW_TYPE = 37;
  public static final int ARTICLE_PLUS_IMAGE_ON_TOP_VIEW_TYPE = 38;
  public static final int LIVE_STORY_HEADLINE_VIEW_TYPE = 39;
  public static final int WHAT_WE_KNOW_VIEW_TYPE = 40;
  public static final int TOP_AD_VIEW_TYPE = 101;
  public static final int BOTTOM_AD_VIEW_TYPE = 102;
  public static final int TEXT = 103;
  public static final int IMAGE = 104;
  public static final int PULLQUOTE = 105;
  public static final int WEBVIEW = 106;
  public static final int REVIEWED_BUTTON = 108;
  public static final int BOTTOM_AD_VIEW_TYPE_HIGH_IMPACT = 109;
  public static final int CONTENT_LIST = 110;
  public static final int TOPIC_VIEW_TYPE = 111;
  public static final int AD_DELETED_ITEM = 112;

  /**
   * These two take the numbers 14 and 17, which the sequence above skips.
   */
  public static final int BOTTOM_TIMESTAMP  = 14;
  public static final int RECOMMENDED_CONTENT = 17;


  ArticleViewListener articleViewListener;
  protected Article             article;
  private CancelableRequest   request;
  /**
   * Requests started while binding rows. destroy cancels each non-null entry.
   */
  List<CancelableRequest> activeRequests;
  /**
   * Ad retrievers created while binding ad rows. pauseAds, resumeAds and destroy walk this list,
   * and destroy also empties it.
   */
  List<DfpAdRetriever> adRetrievers;
  AdUtility.AdInteractionListener adInteractionListener;
  protected boolean isBrandedContent = false;
  String                   originatingSection;
  String frontAssignment;
  /**
   * Article Plus tooltip currently on screen. Both Article Plus headline holders share it, so a
   * later bind can dismiss the tooltip left by an earlier one.
   */
  private SimpleTooltip articlePlusToolTip;

  LocalHrefLinkClickHandler localHrefLinkClickHandler;
  /**
   * Value of the first body element when that element is an asset reference; otherwise null.
   */
  String leadAssetId;

  protected boolean paywallBlockerShown = false;
  /**
   * Ad request listeners held for the adapter's life; destroy clears them.
   */
  List<AdUtility.AdRequestListener> adRequestListeners = new ArrayList<>();

  /**
   * Reads the configuration from the context once and does not keep the context. The view model is
   * not set here.
   */
  public ArticleAdapter(Context context, Article article,
                 String originatingSection, String frontAssignment, FollowTopicButton.PreConditionClickListener preConditionClickListener,
                 LocalHrefLinkClickHandler localHrefLinkClickHandler, boolean paywallBlockerShown) {
    this.article = article;
    activeRequests = new ArrayList<>();
    this.originatingSection = originatingSection;
    this.frontAssignment = frontAssignment;
    adConfig = ApplicationConfiguration.getAppConfig(context).getAdConfiguration();
    fireflyConfig = ApplicationConfiguration.getAppConfig(context).getFireFlyConfig();
    adRetrievers = new ArrayList<>();
    // Branded status is derived once from the article and is not recomputed later.
    isBrandedContent = Utils.isBrandedContent(article);
    this.preConditionClickListener = preConditionClickListener;
    this.paywallBlockerShown   = paywallBlockerShown;
    this.localHrefLinkClickHandler = localHrefLinkClickHandler;
    // Only the very first body element is checked. An empty body, or a first element of any other
    // type, leaves leadAssetId null.
    if (article.getBodyElements().size() > 0 && article.getBodyElements().get(0).getType() == BodyElement.BodyElementType.ASSET_REFERENCE) {
      leadAssetId = article.getBodyElements().get(0).getValue();
    }
    // On a new adapter adId is always the empty string, so this branch runs on every construction.
    // A cached device targeting id is used at once. Otherwise the id is fetched through a
    // callback, and a null result keeps the empty string.
    if (adId.equals("")) {
      if (AdUtility.getDeviceTargetingId() != null) {
        adId = AdUtility.getDeviceTargetingId();
      } else {
        GeneralUtilities.getAdvertisingId(context, new GeneralUtilities.AdIdRetrievalListener() {
          @Override
          public void onAdIdRetrieved(String adIdResult) {
            if (adIdResult != null) {
              adId = adIdResult;
            }
          }
        });
      }
    }

    // The field is still -1 when the constructor runs, so the sizes are computed here based on the
    // device's screen.
    if (RECOMMENDED_HEIGHT_PX == -1) {
      if (context.getResources().getBoolean(R.bool.isTablet)) {
        // The + 0.5f rounds to the nearest pixel. Example: at density 2.0, 136 * 2.0 + 0.5 =
        // 272.5, cast to 272 px, which gives a square 272 by 272 box.
        RECOMMENDED_HEIGHT_PX = (int) ((RECOMMENDED_IMAGE_HEIGHT_DP * context.getResources().getDisplayMetrics().density) + 0.5f);
        RECOMMENDED_WIDTH_PX = RECOMMENDED_HEIGHT_PX;
      } else {
        // Phone width is the screen width minus both article margins. Example: with widthPixels
        // 1080 and article_margin 48 px, 1080 - (96 + 0.5) = 983.5, cast to 983. The height is
        // then 983 * 3 / 4 = 737 by integer division, a 4:3 box.
        RECOMMENDED_WIDTH_PX = (int) (context.getResources().getDisplayMetrics().widthPixels -
            (context.getResources().getDimension(R.dimen.article_margin) * 2 + 0.5f));
        RECOMMENDED_HEIGHT_PX = (RECOMMENDED_WIDTH_PX * 3) / 4;
      }
    }
  }


  /**
   * Returns the article given to the constructor, typed as Content.
   */
  public Content getArticle() {
    return article;
  }

  public void setArticleViewListener(ArticleViewListener listener) {
    this.articleViewListener = listener;
  }

  /**
   * The PaywallView needs to a signal to let the Activity know that a subscribe CTA has been
   * clicked. Set the listener using this method.
   */
  public void setPaywallInteractionListener(PaywallView.InteractionHandler listener) {
    this.paywallInteractionListener = listener;
  }

  protected static class ViewHolder extends RecyclerView.ViewHolder {
    public ViewHolder(View v) {
      super(v);
    }
  }

  /**
   * Click handler for the feedback row. On a tap it starts the feedback intent for the article
   * and, from then on, makes taps on the feedback text open settings. One second later it replaces
   * that text with a thank-you message. The adapter is held weakly, so the delayed task does not
   * keep it alive.
   */
  protected static class OnFeedbackClickListener implements View.OnClickListener {
    private WeakReference<ArticleAdapter> ref;
    private FeedbackTextViewHolder viewHolder;
    private String articleId;
    private ArticleAdapter articleAdapter;

    public OnFeedbackClickListener(ArticleAdapter articleAdapter, final FeedbackTextViewHolder feedbackTextViewHolder, String articleId) {
      this.ref = new WeakReference<>(articleAdapter);
      this.viewHolder = feedbackTextViewHolder;
      this.articleId = articleId;
    }

    @Override
    public void onClick(final View view) {
      // Runs after 1000 ms. If the weak reference has been cleared by then, the text is left
      // unchanged.
      viewHolder.shareFeedbackText.postDelayed(new Runnable() {
        @Override
        public void run() {
          articleAdapter = ref.get();
          if (articleAdapter == null) return;
          viewHolder.shareFeedbackText.setText(FrontUtils.getFeedbackSpannable(view.getContext(), R.string.feedback_text_thank_you_text));
        }
      }, 1000);
      // Later taps on the feedback text open settings instead of launching the feedback intent
      // again.
      viewHolder.shareFeedbackText.setOnClickListener((v) -> FrontUtils.launchSettingsFromAssetFeedback(v.getContext()));
      Intent intent = Utils.getFeedbackIntent(view.getContext(), articleId);
      view.getContext().startActivity(intent);
    }
  }

  /**
   * Holder for ad rows; the ad itself is placed inside the ad_frame container.
   */
  public static class AdViewHolder extends RecyclerView.ViewHolder {
    public ViewGroup adView = null;
    public AdViewHolder(View itemView) {
      super(itemView);
      adView = itemView.findViewById(R.id.ad_frame);
    }

    /**
     * Reuses an ad view already loaded for this item when the reuse map has one; otherwise asks
     * the requester to load an ad for this row. A View can have only one parent, and addView
     * throws if the child still has one. The cached ad is therefore detached from its old
     * container first, and the frame is emptied so it never holds two ads.
     */
    public void bind(ArticleViewModel.AdItem item, Map<ArticleViewModel.ArticleItem, View> reuse, AdRequester requester, boolean forceNoBottomAd) {
      if (reuse.get(item) != null) {
        View ad = reuse.get(item);
        if (adView.getChildCount() > 0) {
          adView.removeAllViews();
        }
        if (ad.getParent() != null) {
          ((ViewGroup)ad.getParent()).removeView(ad);
        }
        adView.addView(ad);
        return;
      }
      // getBindingAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder has no
      // bound position at this moment. That value is passed on unchanged.
      requester.requestAd(item.getAdPositionName(), item.getBottomAdCount(), this, getBindingAdapterPosition(), forceNoBottomAd);
    }

    /**
     * Implemented by the owner to start an ad load, given a position name, a bottom ad count, the
     * target holder and the row position.
     */
    public interface AdRequester {
      void requestAd(String adPosition, int bottomAdCount, AdViewHolder adViewHolder, int position, boolean forceNoBottomAd);
    }
  }

  /**
   * Receives a gallery's slides and builds a swipeable inline gallery, with interleaved ads,
   * inside the item view. The article adapter is held weakly, so a response that arrives after the
   * adapter has been collected does nothing.
   */
  protected static class GallerySlidesRetriever implements ContentRetrievalListener<Content> {

    private final WeakReference<ArticleAdapter> ref;
    private final AssetGallery assetGallery;
    private final View itemView;
    private final InlineViewPager inlineViewPager;
    private final Content parentArticle;

    private AdapterInlineGallery adapter;
    private AdapterInlineGallery.InlineGalleryListener inlineGalleryListener;

    GallerySlidesRetriever(ArticleAdapter articleAdapter, AssetGallery articleAssetGallery, View view, Content parentArticle) {
      ref = new WeakReference<>(articleAdapter);
      assetGallery = articleAssetGallery;
      itemView = view;
      inlineViewPager = view.findViewById(R.id.inlineGallery);
      this.parentArticle = parentArticle;
    }

    @Override
    public void onResponse(Content content) {
      final ArticleAdapter articleAdapter = ref.get();
      if (articleAdapter == null) {
        // Adapter no longer available
        return;
      }

      // Content of another type, or a gallery whose slide list is null or empty, leaves the view
      // untouched.
      if (content instanceof AssetGallery) {
        final Context context = itemView.getContext();
        AssetGallery slides = (AssetGallery) content;

        if (slides.getSlides() == null || slides.getSlides().isEmpty()) {
          // No slides to show
          return;
        }

        List<? extends Asset> slideList = slides.getSlides();

        final AdConfiguration adConfiguration = ApplicationConfiguration.getAppConfig(context).getAdConfiguration();

        boolean adsConfiguredForTransitionalModule = AdUtility.isAdConfigured(context, adConfiguration, "transitional_gallery");

        // Ads are shown only when the user lacks ad-free access and this gallery allows ads.
        boolean showAdsIfApplicable = !SubscriptionManager.hasFeatureAccess(context, SubscriptionFeature.AdFree.getId()) && assetGallery.areAdsEnabled();
        // Arguments are the slides, a zero, the slide after which the first ad appears, the ad
        // frequency and the show flag. The frequency falls to 0 when the transitional_gallery slot
        // is not configured or the configuration is null. The first-ad slide falls to 0 only when
        // the configuration is null.
        TransitionalItemProvider itemProvider = new TransitionalItemProvider(slideList, 0,
                adConfiguration != null ? adConfiguration.getInlineGalleryFirstAdAfterSlideNumber() : 0,
                adsConfiguredForTransitionalModule && adConfiguration != null ? adConfiguration.getInlineGalleryAdFrequency() : 0,
                showAdsIfApplicable);

        inlineGalleryListener = new AdapterInlineGallery.InlineGalleryListener() {
          @Override
          public void onInlineGalleryClick(AssetGallery gal, String originSection) {
            if (articleAdapter.articleViewListener != null) {
              articleAdapter.articleViewListener.onGalleryClicked(itemView, gal, originSection, gal.areAdsEnabled(), parentArticle);
            }
          }

          // If the current page is an ad, the pager first moves to the next page and then that ad
          // is removed, so the pager is off the page before it disappears. Otherwise the next
          // upcoming ad is removed ahead of time. A result of -1 means there is none, and nothing
          // changes.
          @Override
          public void skipAdPage() {
            if (adapter != null) {
              if (adapter.isAdPosition(adapter.getCurrentPosition())) {
                int adPos = adapter.getCurrentPosition();
                inlineViewPager.setCurrentItem(adapter.getNextPos());
                adapter.skipAdAt(adPos);
              } else {
                int nextAdPos = adapter.getNextAdPosition();
                if (nextAdPos != -1) {
                  adapter.skipAdAt(nextAdPos);
                }
              }
            }
          }
        };

        // The new gallery adapter is also stored on the article adapter so that pauseAds,
        // resumeAds and destroy reach it. A later gallery response replaces the stored reference.
        articleAdapter.adapterInlineGallery = adapter = new AdapterInlineGallery(itemView.getContext(),
            inlineGalleryListener, assetGallery, itemProvider, articleAdapter.originatingSection, false, -1, parentArticle, articleAdapter.frontAssignment);
        inlineViewPager.setAdapter(adapter);

        // Analytics tracking
        inlineViewPager.setScreenEventListener(() -> {
          if (context != null) {
            adapter.trackGalleryAnalytics(0, context);
          }
        });
        // Every selected page is passed to the gallery adapter, but analytics go out only for
        // non-ad pages after the first. For example, page 3 is tracked, while page 0 or an ad page
        // is not.
        inlineViewPager.addOnPageSelectedListener(position -> {
          adapter.onPageSelected(position);
          if (!(adapter.isAdPosition(position))) {
            int page = position;
            if (context != null && page > 0) {
              adapter.trackGalleryAnalytics(page, context);
            }
          }
        });
      }

    }

    /**
     * Load failures are ignored and leave the item view as it was bound.
     */
    @Override
    public void onError(Exception e) {
    }
  }

  public static class TitleViewHolder extends RecyclerView.ViewHolder {
    ArticleHeadlineView headline;

    public TitleViewHolder(ArticleHeadlineView headlineView) {
      super(headlineView);
      headline = headlineView;
    }

    public void bindData(Article article) {
      headline.setArticle(article);
    }
  }

  /**
   * Holds the feedback text view that OnFeedbackClickListener updates and rewires.
   */
  protected static class FeedbackTextViewHolder extends RecyclerView.ViewHolder {
    protected TextView shareFeedbackText;

    FeedbackTextViewHolder(final View v) {
      super(v);
      shareFeedbackText = v.findViewById(R.id.share_feedback_text);
    }
  }

  /**
   * Inner holder that shows an auto-fragment item in a WebView. The WebView is looked up and its
   * URL reloaded on every update.
   */
  protected class AutoFragmentViewHolder extends RecyclerView.ViewHolder {

    public AutoFragmentViewHolder(View itemView) {
      super(itemView);

    }

    public void update(ArticleViewModel.AutoFragmentArticleItem item) {
      final WebView wv = itemView.findViewById(R.id.webview);

      // Dark mode is requested only when the auto-fragment config allows it and the user's night
      // mode is on; in every other case it is false.
      boolean useDarkMode = ApplicationConfiguration.getAppConfig(itemView.getContext()).getAutoFragmentConfig().getDarkMode()
          ? PreferencesManager.getNightModeEnabled(itemView.getContext())
          : false;
      // Map.get returns null for a missing DOMAIN key, and that null is passed to getUrl as it is.
      Map<String, String> targetingHash = ApplicationConfiguration.getAppConfig(itemView.getContext()).getTargetingTemplates();
      wv.loadUrl(item.getUrl(useDarkMode, targetingHash.get("DOMAIN")));
    }
  }

  /**
   * Row inviting the reader to comment. Its title, button text and action depend on the sign-in
   * state passed to bind.
   */
  protected static class CommentsViewHolder extends RecyclerView.ViewHolder {

    protected TextView commentsTitle;
    protected Button commentsButton;
    private WeakReference<ArticleAdapter> ref;

    CommentsViewHolder(final View v) {
      super(v);
      commentsTitle = v.findViewById(R.id.title_comments);
      commentsButton = v.findViewById(R.id.btn_comments);
    }

    /**
     * Signed-in readers open the comment screen for the article's URL; others are sent to account
     * creation. Each bind replaces the button's listener, so a recycled holder does not keep the
     * previous article's action.
     */
    public void bind(final Article article, final boolean isUserLoggedIn) {
      if (isUserLoggedIn) {

        commentsTitle.setText(R.string.comment_title_text_signed_in);
        commentsButton.setText(R.string.comment_button_text_signed_in);
        commentsButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            view.getContext().startActivity(CommentActivity.getIntent(view.getContext(), article.getUrl()));
          }
        });

      } else {
        commentsTitle.setText(R.string.comment_title_text_anonymous);
        commentsButton.setText(R.string.comment_button_text_anonymous);
        commentsButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            SubscriptionManager.launchCreateAccount(view.getContext());
          }
        });
      }
    }
  }

  /**
   * Holder for the single "more like this" recommendation. It registers itself on its item, so
   * update can run again when the recommended content arrives or changes.
   */
  protected static class MoreLikeThisViewHolder extends RecyclerView.ViewHolder implements ArticleViewModel.MoreLikeThisItem.MoreLikeThisModuleInterface {
    FrameLayout layout;
    View gradient;
    TextView header;
    CardView card;
    FlexGlideImageView image;
    TextView headline;
    TextView timestamp;

    Set<String> modulesTracked;

    ArticleViewModel.MoreLikeThisItem item;

    public MoreLikeThisViewHolder(View itemView) {
      super(itemView);
      layout = itemView.findViewById(R.id.layout);
      gradient = itemView.findViewById(R.id.gradient);
      header = itemView.findViewById(R.id.header);
      card = itemView.findViewById(R.id.card);
      image = itemView.findViewById(R.id.image);
      headline = itemView.findViewById(R.id.headline);
      timestamp = itemView.findViewById(R.id.timestamp);
    }

    public void bind(ArticleViewModel.MoreLikeThisItem item, Article article, Set<String> modulesTracked) {
      this.item = item;
      this.modulesTracked = modulesTracked;
      // The item keeps this holder as its callback. After recycling, the holder most recently
      // bound to the item is the one that gets updated.
      item.setMoreLikeThisModuleInterface(this);
      // A tap logs a module tap against the current article, then opens the recommended content by
      // id. The id is read at tap time, so it reflects content loaded after bind.
      card.setOnClickListener((v) -> {
        AnalyticsUtility.gaModuleArticleTap(itemView.getContext(), "morelikethis", article, null);
        Intent intent = ActivityStandaloneNews.getRelatedArticleLaunchIntent(itemView.getContext(), item.getMoreLikeThisContent().getId());
        itemView.getContext().startActivity(intent);
      });
      update();
    }

    @Override
    public void update() {
      Content content = item.getMoreLikeThisContent();
      // A null content hides the whole module. loaded() makes it visible again.
      if (content == null) {
        noData();
      } else {
        loaded(content);
      }
    }

    private void noData() {
      layout.setVisibility(View.GONE);
    }

    /**
     * Shows the row, records the impression, styles the header by subscription access, and then
     * fills in the image, headline and timestamp.
     */
    private void loaded(Content content) {
      Context context = itemView.getContext();
      layout.setVisibility(View.VISIBLE);
      AnalyticsUtility.trackModuleImpression(context, modulesTracked, "morelikethis", null);
      // Subscribers see no gradient and the headline colour on the header; other readers see the
      // gradient overlay with white header text.
      if (SubscriptionManager.hasSubscriptionAccess(context)) {
        gradient.setVisibility(View.GONE);
        header.setTextColor(ContextCompat.getColor(context, R.color.more_like_this_headline_text));
      } else {
        gradient.setVisibility(View.VISIBLE);
        header.setTextColor(ContextCompat.getColor(context, R.color.white));
      }

      image.setImage(content.getPromoImage());
      image.setVisibility(View.VISIBLE);
      headline.setText(content.getHeadline());

      // The modified date is tried first and the created date second. If neither gives a
      // timestamp, the timestamp view is hidden.
      String date = Utils.getFrontTimeStamp(content.getDateModified());
      if (date == null) {
        date = Utils.getFrontTimeStamp(content.getDateCreated());
      }
      if (date != null) {
        timestamp.setText(date);
        timestamp.setVisibility(View.VISIBLE);
      } else {
        timestamp.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Variant of the more-like-this row, fed by MoreLikeThisRecAIItem's recommended content and
   * logged as "morelikethis-grecai". It does not register itself on its item, so it refreshes only
   * on bind or on a direct call to update.
   */
  protected static class MoreLikeThisRecAIViewHolder extends RecyclerView.ViewHolder {
    FrameLayout layout;
    View gradient;
    TextView header;
    CardView card;
    FlexGlideImageView image;
    TextView headline;
    TextView timestamp;

    Set<String> modulesTracked;

    ArticleViewModel.MoreLikeThisRecAIItem item;

    public MoreLikeThisRecAIViewHolder(View itemView) {
      super(itemView);
      layout = itemView.findViewById(R.id.layout);
      gradient = itemView.findViewById(R.id.gradient);
      header = itemView.findViewById(R.id.header);
      card = itemView.findViewById(R.id.card);
      image = itemView.findViewById(R.id.image);
      headline = itemView.findViewById(R.id.headline);
      timestamp = itemView.findViewById(R.id.timestamp);
    }
    public void bind(ArticleViewModel.MoreLikeThisRecAIItem item, Article article, Set<String> modulesTracked) {
      this.item = item;
      this.modulesTracked = modulesTracked;
      // The recommended content's id is read when the card is tapped, not when it is bound.
      card.setOnClickListener((v) -> {
        AnalyticsUtility.gaModuleArticleTap(itemView.getContext(), "morelikethis-grecai", article, null);
        Intent intent = ActivityStandaloneNews.getRelatedArticleLaunchIntent(itemView.getContext(), item.getRecommendedContent().getId());
        itemView.getContext().startActivity(intent);
      });
      update();
    }
    public void update() {
      Content content = item.getRecommendedContent();
      if (content == null) {
        noData();
      } else {
        loaded(content);
      }
    }
    private void noData() {
      layout.setVisibility(View.GONE);
    }
    private void loaded(Content content) {
      Context context = itemView.getContext();
      layout.setVisibility(View.VISIBLE);
      AnalyticsUtility.trackModuleImpression(context, modulesTracked, "morelikethis-grecai", null);
      if (SubscriptionManager.hasSubscriptionAccess(context)) {
        gradient.setVisibility(View.GONE);
        header.setTextColor(ContextCompat.getColor(context, R.color.more_like_this_headline_text));
      } else {
        gradient.setVisibility(View.VISIBLE);
        header.setTextColor(ContextCompat.getColor(context, R.color.white));
      }

      image.setImage(content.getPromoImage());
      image.setVisibility(View.VISIBLE);
      headline.setText(content.getHeadline());
      // Only the modified date is used here. When it gives no timestamp the text is cleared.
      String formattedTime = Utils.getFrontTimeStamp(content.getDateModified());
      timestamp.setText(formattedTime != null ? formattedTime : "");
    }
  }

  /**
   * Collapsible "news near you" module that the reader can dismiss. It registers on its item so
   * update runs when the contents change, and it collapses to zero height while it has no
   * contents.
   */
  protected static class NewsNearYouViewHolder extends RecyclerView.ViewHolder implements ArticleViewModel.NewsNearYouItem.NewsNearYouModuleInterface {
    ArticleViewModel.NewsNearYouItem item;
    SectionCollapsibleView view;
    PersonalizeModuleConfig config = new PersonalizeModuleConfig(PersonalizeModuleType.NEWS_NEAR_YOU, "newsnearyou");

    public NewsNearYouViewHolder(View view) {
      super(view);
      this.view = (SectionCollapsibleView) view;
    }

    public void bind(ArticleViewModel.NewsNearYouItem item, Function0<Unit> onDismiss) {
      this.item = item;
      this.item.setNewsNearYouModuleInterface(this);

      // Dismissing logs two analytics events, hides the view, disables the item's config and
      // finally invokes onDismiss for the owner.
      view.initialize(SectionCollapsibleType.FULL_WIDTH, config, false, -1, () -> {
        AnalyticsUtility.gaModuleDismiss(itemView.getContext(), "personalizedModule" + item.getAnalyticsTag());
        AnalyticsUtility.trackGenericEvent("module|" + item.getAnalyticsTag() + "|x|", itemView.getContext());
        view.setVisibility(View.GONE);
        this.item.getConfig().setEnabled(false);
        onDismiss.invoke();
        return Unit.INSTANCE;
      });

      update();
    }

    @Override
    public void update() {
      if (item.getNewsNearYouContents().isEmpty()) {
        noData();
      } else {
        loaded();
      }
    }

    private void noData() {
      // Clears the title and sets the height to 0 rather than GONE; loaded restores WRAP_CONTENT
      // when contents arrive.
      view.updateTitle("");
      // Collapse the module to zero height when there is no content
      view.getLayoutParams().height = 0;
      view.requestLayout();
    }

    private void loaded() {
      // re-setup height, necessary when update data from no to yes if we use 0 in above
      view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
      // Header data for the module, with the item's title and a Close action.
      SectionData sectionData = new SectionData(
          true,
          false,
          false,
          item.getTitle(),
          ModuleDivider.Color.Grey,
          null,
          null,
          null,
          5,
          null,
          null,
          SectionDataActionType.Close.INSTANCE
      );
      view.setData(sectionData);
      // Passes the item's contents together with their item types so the view can lay out each
      // entry.
      view.showContents(item.getNewsNearYouContents(), item.getItemTypes(), null);
      view.updateAccent(false);
    }
  }

  float articleTextSizeFromTheme;

  /**
   * Uses the stored theme name, or the default theme when none is stored. Themes.valueOf throws
   * IllegalArgumentException when the stored name matches no constant.
   */
  public Themes getTheme(Context context) {
    if (PreferencesManager.getThemeString(context) != null) {
      return Themes.valueOf(PreferencesManager.getThemeString(context));
    } else {
      return Themes.getDefaultTheme();
    }
  }


  @Override
  public int getItemViewType(int position) {
    // Each row's type comes from its own item, so the order and kinds of rows are set entirely by
    // the view model's list.
    return viewModel.articleItems.get(position).getItemViewType();
  }

  @Override
  public int getItemCount() {
    return viewModel.getArticleItems().size();
  }

  public ArticleViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Subclasses map a local anchor name to the position of its row, for links within the article.
   */
  public abstract int getLocalAnchorRefPosition(String anchor);

  /**
   * Pauses each ad retriever and, if one exists, the inline gallery adapter.
   */
  public void pauseAds() {
    for(DfpAdRetriever adRetriever : adRetrievers) {
      adRetriever.pause();
    }

    if (adapterInlineGallery != null) {
      adapterInlineGallery.onPause();
    }
  }

  /**
   * Resumes the same objects. If a related row was opened, that row is then rebound so its content
   * is bound afresh.
   */
  public void resumeAds() {
    for(DfpAdRetriever adRetriever : adRetrievers) {
      adRetriever.resume();
    }
    if (adapterInlineGallery != null) {
      adapterInlineGallery.onResume();
    }
    if (relatedClickedPos != -1) {
      notifyItemChanged(relatedClickedPos);
    }
  }

  /**
   * Releases the work held by the adapter. It cancels the single request and each non-null active
   * request, destroys every ad retriever and empties that list, destroys the gallery adapter, and
   * drops the ad, request and precondition listeners.
   */
  public void destroy() {
    if (request != null) {
      request.cancel();
      request = null;
    }

    for(CancelableRequest request : activeRequests) {
      if(request != null)
      {
        request.cancel();
      }
    }

    for(DfpAdRetriever adRetriever : adRetrievers) {
      adRetriever.destroyAd();
    }
    adRetrievers.clear();
    if (adapterInlineGallery != null) {
      adapterInlineGallery.onDestroy();
    }
    adInteractionListener = null;

    adRequestListeners.clear();

    preConditionClickListener = null;
  }

  /**
   * Passed to follow-topic buttons. The constructor sets it and destroy clears it.
   */
  FollowTopicButton.PreConditionClickListener preConditionClickListener;
  private ManageFollowTopicsActivity.OnTopicFollowListener onTopicFollowListener;

  /**
   * Inner holder for the horizontal featured-topics strip. It reads the enclosing adapter's
   * article, modulesTracked and onTopicFollowListener.
   */
  protected class FeaturedTopicsArticleViewHolder extends RecyclerView.ViewHolder {
    PhoneArticleViewModel.FeaturedTopicsItem item;
    RecyclerView featuredTopicsRecyclerView;

    FeaturedTopicsArticleViewHolder(final View v) {
      super(v);

      featuredTopicsRecyclerView = v.findViewById(R.id.topics_view);
      featuredTopicsRecyclerView.setLayoutManager(new LinearLayoutManager(v.getContext(),  RecyclerView.HORIZONTAL, false));
      TextView titleView = v.findViewById(R.id.topics_title);
      // The title is set once, when the holder is created, from the config for this article. With
      // no config, the title stays as inflated.
      FeaturedTopicsConfig featuredTopicsConfig = TopicsUtilsKt.getFeaturedTopicsConfig(v.getContext(), article);
      if (featuredTopicsConfig != null) {
        titleView.setText(featuredTopicsConfig.getFeaturedTopicsArticleModuleTitle());
      }
    }

    public void bind(PhoneArticleViewModel.FeaturedTopicsItem item) {
      this.item = item;

      // The impression key is the config's topics tag followed by "|article".
      AnalyticsUtility.trackModuleImpression(itemView.getContext(), modulesTracked, item.featuredTopicsConfig.getFeaturedTopicsTag() + "|article", null);
      // The item calls updateView whenever its topics or contents change.
      this.item.setTopicsModuleInterface(this::updateView);
      FeaturedTopicsAdapter adapter = new FeaturedTopicsAdapter(itemView.getContext(), this.item.topicList, this.item.featuredTopicsConfig.getFeaturedTopicsTag(), this.item.featuredTopicsConfig.getFeaturedTopicsSeeAllText(), this.item.contentList, onTopicFollowListener, "article");
      featuredTopicsRecyclerView.setAdapter(adapter);
      updateView();
    }

    public void updateView() {
      // Detaches the old adapter before attaching a fresh one built from the item's current lists.
      // The follow listener used is whatever setOnTopicFollowListener set last.
      featuredTopicsRecyclerView.setAdapter(null);
      FeaturedTopicsAdapter adapter = new FeaturedTopicsAdapter(itemView.getContext(), item.topicList, item.featuredTopicsConfig.getFeaturedTopicsTag(), item.featuredTopicsConfig.getFeaturedTopicsSeeAllText(), item.contentList, onTopicFollowListener, "article");
      featuredTopicsRecyclerView.setAdapter(adapter);
      featuredTopicsRecyclerView.getAdapter().notifyDataSetChanged();
      itemView.requestLayout();
    }
  }

  public void setOnTopicFollowListener(ManageFollowTopicsActivity.OnTopicFollowListener onTopicFollowListener) {
    this.onTopicFollowListener = onTopicFollowListener;
  }

  /**
   * Sets the tooltip flag on the first Article Plus headline row and rebinds only that row. If the
   * article is not Article Plus, or no such row exists, nothing changes. The holder's next bind
   * consumes the flag and clears it.
   */
  public void showArticlePlusTopicTooltip(boolean showToolTip) {
    for (int i = 0; i < viewModel.articleItems.size(); i++) {
      ArticleViewModel.ArticleItem item = viewModel.articleItems.get(i);
      if (item.getItemViewType() == HEADLINE && viewModel.isArticlePlus() && item instanceof ArticleViewModel.ArticlePlusItem) {
        ((ArticleViewModel.ArticlePlusItem) item).showToolTip = showToolTip;
        notifyItemChanged(i);
        return;
      }
    }
  }


  /**
   * Holder for a dig-deeper module that configures itself from its item on bind.
   */
  protected static class StorylinesViewHolder extends RecyclerView.ViewHolder {
    DigDeeperModule module;
    ArticleViewModel.ArticleItem item;

    StorylinesViewHolder(final DigDeeperModule module) {
      super(module);
      this.module = module;
    }

    public void bind(ArticleViewModel.ArticleItem item) {
      this.item = item;
      module.initDisplay(this.item);
    }

  }

  /**
   * Inner holder for the local content match module; it uses the adapter's article section and
   * module set. It listens on its item, so onUpdate redraws the module each time data arrives.
   */
  protected class LocalContentMatchViewHolder extends RecyclerView.ViewHolder implements PhoneArticleViewModel.LocalContentMatchItem.DataChangeListener {
    DigDeeperModule module;
    PhoneArticleViewModel.LocalContentMatchItem item;

    LocalContentMatchViewHolder(final DigDeeperModule localDigDeeper) {
      super(localDigDeeper);
      this.module = localDigDeeper;
    }

    @Override
    public void onUpdate() {
      List<Content> data = item.getData();

      // Null or empty data shows the no-data state; otherwise the list is shown under the
      // article's section.
      if (data == null || data.size() == 0) {
        module.noData();
      } else {
        module.loaded(data, article.getSection());
      }
    }

    /**
     * The listener is registered before the first onUpdate, so data that arrives after bind still
     * reaches the view. The impression is logged as "localdigdeeper".
     */
    public void bind(PhoneArticleViewModel.LocalContentMatchItem item) {
      this.item = item;
      item.onDataChangeListener(this);
      module.initDisplay(item);

      AnalyticsUtility.trackModuleImpression(itemView.getContext(), modulesTracked, "localdigdeeper", null);
      onUpdate();
    }
  }

  /**
   * Article Plus headline with the lead asset above it. The image, video and gallery slots are
   * looked up once; bind configures the image or the video slot and leaves the slots as laid out
   * for other asset types.
   */
  protected static class ArticlePlusImageTopViewHolder extends RecyclerView.ViewHolder {
    Topper topper;
    Asset asset;

    // Variable to know if it's a tablet.
    boolean isTablet = false;

    ArticleHeadlineView headline;

    ArticleImageView topImage;
    View topVideo;
    View topGallery;

    public ArticlePlusImageTopViewHolder(View item) {
      super(item);

      // Determine if it's a tablet.
      isTablet = item.getContext().getResources().getBoolean(R.bool.isTablet);

      topImage = item.findViewById(R.id.article_plus_image_top);
      topVideo = item.findViewById(R.id.article_plus_video_top);
      topGallery = item.findViewById(R.id.article_plus_gallery_top);
      headline = item.findViewById(R.id.headline_view_article_plus_top);
      // Zeroes only the top margin of the image holder, so the lead asset sits against the top of
      // the row while the side and bottom margins are kept.
      LinearLayout imageHolder = item.findViewById(R.id.layout_nativearticle_image);
      FrameLayout.LayoutParams currentLayoutParams = (FrameLayout.LayoutParams) imageHolder.getLayoutParams();
      currentLayoutParams.setMargins(currentLayoutParams.leftMargin, 0, currentLayoutParams.rightMargin, currentLayoutParams.bottomMargin);
      imageHolder.setLayoutParams(currentLayoutParams);
    }

    public void bindData(final Article article,
                         ArticleViewListener articleViewListener,
                         FollowTopicButton.PreConditionClickListener preConditionClickListener,
                         boolean isUserLoggedIn,
                         ArticleViewModel.ArticlePlusImageOnTopItem item,
                         ArticleAdapter articleAdapter, List<CancelableRequest> activeRequests) {
      asset = item.getAsset();
      topper = item.getTopper();
      ArticlePlusUtils.configureHeadlineSpacing(headline, topper);
      // Configure Asset instance
      if (asset instanceof Image) {
        Image image = (Image) asset;
        topImage.setImage(topper, image, isTablet);
        topImage.setData((Image) asset, false);
        ArticlePlusUtils.configureImageAsset((Image) asset, topImage, articleViewListener);

      } else if (asset instanceof Video) {
        Video video = (Video) asset;
        ArticlePlusUtils.configureVideoAsset(video, topVideo, itemView, article, articleViewListener);
      }

      // A tooltip left by an earlier bind is dismissed unless this bind shows one again.
      // configureView's result replaces the shared reference. The flag is then cleared, so later
      // rebinds, for example while scrolling, do not show the tooltip again.
      if (articleAdapter.articlePlusToolTip != null && !item.showToolTip) {
        articleAdapter.articlePlusToolTip.dismiss();
      }

      headline.setArticle(article);
      articleAdapter.articlePlusToolTip = ArticlePlusUtils.configureView(itemView, article, preConditionClickListener, item.showToolTip);
      item.showToolTip = false;
    }
  }

  /**
   * Article Plus headline without the top-asset layout. Its bind follows the same image, video and
   * tooltip steps as the image-on-top holder.
   */
  protected static class ArticlePlusNoImageTopViewHolder extends RecyclerView.ViewHolder {
    ArticleHeadlineView headline;

    ArticleImageView imageView;
    View videoView;
    View galleryView;
    Asset asset;

    public ArticlePlusNoImageTopViewHolder(View item) {
      super(item);

      headline = item.findViewById(R.id.headline_view_article_plus_no_top);
      imageView = item.findViewById(R.id.article_plus_image);
      videoView = item.findViewById(R.id.article_plus_video);
      galleryView = item.findViewById(R.id.article_plus_gallery);
    }

    public void bindData(final Article article,
                         ArticleViewListener articleViewListener,
                         FollowTopicButton.PreConditionClickListener preConditionClickListener,
                         boolean isUserLoggedIn,
                         ArticleViewModel.ArticlePlusItem item,
                         ArticleAdapter articleAdapter,
                         List<CancelableRequest> activeRequests) {
      // Headline spacing comes from the item's topper, even though this layout shows no top image.
      ArticlePlusUtils.configureHeadlineSpacing(headline, item.getTopper());
      asset = item.getAsset();

      // Configure Asset instance
      if (asset instanceof Image) {
        Image image = (Image) asset;
        ArticlePlusUtils.configureImageAsset(image, imageView, articleViewListener);
        imageView.setData(image, false);

      } else if (asset instanceof Video) {
        Video video = (Video) asset;
        ArticlePlusUtils.configureVideoAsset(video, videoView, itemView, article, articleViewListener);
      }

      // Same tooltip handling as the image-on-top holder: dismiss the old tooltip, store the new
      // one and clear the flag.
      if (articleAdapter.articlePlusToolTip != null && !item.showToolTip) {
        articleAdapter.articlePlusToolTip.dismiss();
      }

      headline.setArticle(article);
      articleAdapter.articlePlusToolTip = ArticlePlusUtils.configureView(itemView, article, preConditionClickListener, item.showToolTip);
      item.showToolTip = false;
    }
  }

  /**
   * With a URL, the placeholder drawable is set as the error image before loading, so a failed
   * load shows it. With a null URL nothing is loaded and the view only gets the placeholder colour
   * as its background.
   */
  protected void setVideoThumb(Context context, FlexGlideImageView thumb,  String src) {
    if (src != null) {
      thumb.setErrorImage(ContextCompat.getDrawable(context, R.drawable.bg_rectangle_placeholder));
      thumb.setImageUrl(src);
    } else {
      thumb.setBackgroundColor(ContextCompat.getColor(context, R.color.placeholder_color));
    }
  }
}
