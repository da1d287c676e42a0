/*
 * Turns the item list held by a PhoneArticleViewModel into RecyclerView rows for an article screen
 * on phones and tablets. onCreateViewHolder picks a holder for each view type. Some rows are
 * finished at creation (paywall, bottom timestamp, share button, tags, local ribbon, recommended
 * content); the rest are filled in onBindViewHolder from the item at the bound position. Ad rows
 * go from AdViewHolder.bind to requestAd and a DfpAdRetriever, whose listener callbacks later
 * update or remove the item at a stored position, notify the adapter, and record the retrieved
 * view in positionToAdViewMap. Text paragraphs cache their parsed HTML per item in
 * cachedHtmlTextSpans, so rebinding a recycled row skips the parse. On tablets, most types get
 * article side margins after binding.
 */
package com.alravik.android.news.features.article;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alravik.android.ads.AdParams;
import com.alravik.android.ads.AdUtility;
import com.alravik.android.ads.DfpAdRetriever;
import com.alravik.android.common.ui.view.FlexGlideImageView;
import com.alravik.android.common.ui.view.UnderlineTagTextView;
import com.alravik.android.configuration.entities.LocalProperty;
import com.alravik.android.content.CancelableRequest;
import com.alravik.android.content.news.articles.ContentApiKt;
import com.alravik.android.content.news.articles.entities.Article;
import com.alravik.android.content.news.articles.entities.AssetGallery;
import com.alravik.android.content.news.articles.entities.Classification;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.content.news.articles.entities.Oembed;
import com.alravik.android.content.news.articles.entities.PullQuote;
import com.alravik.android.content.news.articles.entities.Topic;
import com.alravik.android.content.news.articles.entities.Video;
import com.alravik.android.content.news.articles.entities.VrVideo;
import com.alravik.android.content.news.articles.impl.contentapi.Contributor;
import com.alravik.android.core_networking.ContentRetriever;
import com.alravik.android.news.R;
import com.alravik.android.news.databinding.DisclaimerParagraphBinding;
import com.alravik.android.news.databinding.StoryHighlightsViewBinding;
import com.alravik.android.news.entities.Topper;
import com.alravik.android.news.features.article.contributors.ContributorsDisplayUseCase;
import com.alravik.android.news.features.article.contributors.ContributorsViewHolder;
import com.alravik.android.news.features.article.dig_deeper.view.DigDeeperModule;
import com.alravik.android.news.features.article.disclaimer.StoryDisclaimerViewHolder;
import com.alravik.android.news.features.article.highlights.StoryHighlightsViewHolder;
import com.alravik.android.news.features.article.highlights.WhatWeKnowViewHolder;
import com.alravik.android.news.features.article.listicle.ListicleDividerView;
import com.alravik.android.news.features.article.livepost.LivePostFooterViewHolder;
import com.alravik.android.news.features.article.livepost.LivePostHeaderViewHolder;
import com.alravik.android.news.features.article.livepost.LiveStoryAdInserter;
import com.alravik.android.news.features.article.livestory.LiveStoryHeadlineViewHolder;
import com.alravik.android.news.features.article.morelikethis.MoreLikeThisItemParseLyItem;
import com.alravik.android.news.features.article.morelikethis.MoreLikeThisParseLyUseCase;
import com.alravik.android.news.features.article.morelikethis.MoreLikeThisParseLyViewHolder;
import com.alravik.android.news.features.article.utils.LocalHrefLinkClickHandler;
import com.alravik.android.news.features.article.view.ArticleBodyParagraphView;
import com.alravik.android.news.features.article.view.ArticleHeadlineView;
import com.alravik.android.news.features.article.view.ArticleImageView;
import com.alravik.android.news.features.article.view.RelatedContentView;
import com.alravik.android.news.features.article.viewholder.BrandedContentArticleAdViewHolder;
import com.alravik.android.news.features.article.viewholder.ImageViewHolder;
import com.alravik.android.news.features.article.viewholder.PaywallBlockingViewHolder;
import com.alravik.android.news.features.article.viewholder.RelatedContentViewHolder;
import com.alravik.android.news.features.article.viewholder.ReviewedButtonViewHolder;
import com.alravik.android.news.features.article.viewholder.VideoPlaylistViewHolder;
import com.alravik.android.news.features.base.Themes;
import com.alravik.android.news.features.base.analytics.AnalyticsUtility;
import com.alravik.android.news.features.base.front.FrontUtils;
import com.alravik.android.news.features.base.utils.LocalPropertiesUtil;
import com.alravik.android.news.features.base.utils.TaboolaUtils;
import com.alravik.android.news.features.base.utils.TopicsUtilsKt;
import com.alravik.android.news.features.base.utils.UtilAsset;
import com.alravik.android.news.features.base.utils.UtilGallery;
import com.alravik.android.news.features.base.utils.UtilNews;
import com.alravik.android.news.features.base.utils.Utils;
import com.alravik.android.news.features.base.view.AssetCaptionTextView;
import com.alravik.android.news.features.base.view.BylineTimestampTextView;
import com.alravik.android.news.features.base.view.FollowTopicButton;
import com.alravik.android.news.features.base.view.HideAdDialogView;
import com.alravik.android.news.features.base.view.IconButton;
import com.alravik.android.news.features.base.view.InlineViewPager;
import com.alravik.android.news.features.base.view.OembedView;
import com.alravik.android.news.features.base.view.PaywallView;
import com.alravik.android.news.features.base.view.PaywallViewBlocking;
import com.alravik.android.news.features.base.view.RelatedTagsView;
import com.alravik.android.news.features.base.view.SectionCollapsibleView;
import com.alravik.android.news.features.configuration.ApiEnvironmentManager;
import com.alravik.android.news.features.configuration.ApplicationConfiguration;
import com.alravik.android.news.features.configuration.entities.LocalPropertiesConfiguration;
import com.alravik.android.news.features.local_storage.PreferencesManager;
import com.alravik.android.news.features.my_topics.ManageFollowTopicsActivity;
import com.alravik.android.news.features.standalone.ActivityStandaloneNews;
import com.alravik.android.news.features.topic_front.ActivityTopic;
import com.alravik.android.subscriptions.SubscriptionManager;
import com.alravik.android.subscriptions.SubscriptionRepository;
import com.alravik.android.utils.Network;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The fields used here but not declared here (article, viewModel, articleViewListener, adConfig,
 * adRetrievers, adRequestListeners, activeRequests, modulesTracked, paywall and listener fields)
 * are inherited from ArticleAdapter, and this class fills several of them in its constructor.
 */
public class PhoneArticleAdapter extends ArticleAdapter {

    /**
     * Created once from the constructor's context and reused for every XML row inflated in
     * onCreateViewHolder.
     */
    private final LayoutInflater inflater;
    /**
     * Filled on the first bind of a TEXT or UNKNOWN item and read on later binds of the same item,
     * so a recycled paragraph row reuses the parsed spans instead of parsing its HTML again.
     */
    private final Map<ArticleViewModel.ArticleItem, Spannable> cachedHtmlTextSpans;
    /**
     * Keyed by the article item, not by an index. Holds the first child of an ad container once an
     * ad has been retrieved, is passed to AdViewHolder.bind on every ad bind, and is emptied in
     * destroy.
     */
    private final Map<ArticleViewModel.ArticleItem, View> positionToAdViewMap;
    /**
     * Appended to each WebView's default user agent string when a WebViewHolder is created.
     */
    private final String userAgent;


    /**
     * The view model is built from the content inputs here, and the theme text size is read once,
     * so a theme preference changed after construction does not reach rows bound by this adapter.
     */
    public PhoneArticleAdapter(Context context,
                               Article article,
                               List<Content> classicUnits,
                               boolean isArticlePlus,
                               boolean isLiveStory,
                               boolean isBrandedContent,
                               String adConfig,
                               String frontAssignment,
                               Topper topper,
                               FollowTopicButton.PreConditionClickListener preConditionClickListener,
                               LocalHrefLinkClickHandler localHrefLinkClickHandler,
                               MoreLikeThisParseLyUseCase moreLikeThisParseLyUseCase,
                               ContributorsDisplayUseCase contributorsDisplayUseCase,
                               CoroutineDispatcher coroutineDispatcher,
                               SubscriptionRepository subscriptionRepository,
                               ArticleViewViewModel.LiveStoryHeadlineData headlineData,
                               LiveStoryAdInserter ledeLiveStoryAdInserter,
                               String userAgent) {
        // The base constructor runs first and stores the article, ad config, front assignment,
        // click handlers and branded flag that the view-type switches below read.
        super(context, article, adConfig, frontAssignment, preConditionClickListener, localHrefLinkClickHandler, isBrandedContent);
        this.viewModel = new PhoneArticleViewModel(article,
                classicUnits,
                context,
                isArticlePlus,
                isLiveStory,
                topper,
                moreLikeThisParseLyUseCase,
                headlineData,
                ledeLiveStoryAdInserter,
                coroutineDispatcher,
                contributorsDisplayUseCase,
                subscriptionRepository);
        inflater = LayoutInflater.from(context);
        cachedHtmlTextSpans = new HashMap<>();
        // The theme string is read twice. When none is stored, the default theme is used. A stored
        // string that matches no Themes constant makes valueOf throw IllegalArgumentException and
        // construction fails.
        Themes currentTheme = PreferencesManager.getThemeString(context) != null ? Themes.valueOf(PreferencesManager.getThemeString(context)) : Themes.getDefaultTheme();
        this.articleTextSizeFromTheme = currentTheme.getArticleTextSize(context);
        // -1 means no related item has been tapped yet. The RELATED_CONTENT click listener in
        // onBindViewHolder overwrites it.
        this.relatedClickedPos = -1;
        this.positionToAdViewMap = new HashMap<>();
        this.userAgent = userAgent;
    }


    /**
     * Embedded-content rows are resumed when their row enters the window and paused when it
     * leaves, so their state follows the row's attachment rather than the whole screen's
     * lifecycle.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof OembedViewHolder) {
            ((OembedViewHolder) holder).oembedView.onResume();
        }
    }

    /**
     * Counterpart of onViewAttachedToWindow. Only OembedViewHolder rows react; other rows are left
     * alone.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof OembedViewHolder) {
            ((OembedViewHolder) holder).oembedView.onPause();
        }
    }

    /**
     * Wipes the text of paragraph, pull-quote and disclaimer rows when they are recycled, so a
     * reused holder shows no old content before its next bind.
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // The base class's recycling runs before the holder-specific clears.
        super.onViewRecycled(holder);
        if (holder instanceof TextViewHolder) {
            ((TextViewHolder) holder).clear();
        } else if (holder instanceof PullQuoteViewHolder) {
            ((PullQuoteViewHolder) holder).clear();
        } else if (holder instanceof StoryDisclaimerViewHolder) {
            ((StoryDisclaimerViewHolder) holder).clear();
        }
    }

    /**
     * Several branches return a bare ViewHolder around an empty View (RELATED_CONTENT and
     * RELATED_CONTENT_HEADER when offline, LOCAL_CONTENT_RIBBON with no matching local property,
     * unknown types). The row then exists in the list but shows nothing, and onBindViewHolder
     * guards those cases with instanceof checks.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view;

        // Some types are set up completely here from the article or app state at creation time. A
        // holder reused for another position of the same type keeps that setup, which is correct
        // only while the setup depends on the article alone.
        switch (viewType) {
            case HEADLINE:
                return new TitleViewHolder(new ArticleHeadlineView(context));
            // UNKNOWN is handled as plain text, both here and in onBindViewHolder, where its item
            // is cast to TextItem.
            case UNKNOWN:
            case TEXT:
                view = this.inflater.inflate(R.layout.fragment_articles_body_paragraph_text_view, parent, false);
                return new TextViewHolder(view);
            case IMAGE:
                // The image row is built in code rather than inflated, so it needs explicit
                // RecyclerView layout params: full width, with height wrapping its content.
                ArticleImageView articleImageView = new ArticleImageView(parent.getContext());
                articleImageView.setLayoutParams(new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT));
                return new ImageViewHolder(articleImageView);
            // VIDEO and VRVIDEO use the standard video holder. VIDEOPLAYLIST shares the same layout but uses
            // the playlist holder.
            case VIDEO:
            case VIDEOPLAYLIST:
            case VRVIDEO:
                // Inside the shared case, only VIDEOPLAYLIST branches off, to a playlist holder on
                // the same layout. VIDEO and VRVIDEO fall through to the standard holder.
                if (viewType == VIDEOPLAYLIST) {
                    return new VideoPlaylistViewHolder(
                            inflater.inflate(R.layout.nativearticle_video, parent, false));
                }
                // false marks the holder as not full bleed, so its bind does not wire the
                // caption-reveal toggle.
                return new VideoViewHolder(
                        inflater.inflate(R.layout.nativearticle_video, parent, false), false);
            // The full-bleed variant uses its own layout and passes true, which makes
            // VideoViewHolder.bind attach the showCaption click handler.
            case FULL_BLEED_VIDEO:
                return new VideoViewHolder(
                        inflater.inflate(R.layout.nativearticle_video_full_bleed, parent, false), true);
            case PULLQUOTE:
                view = this.inflater.inflate(R.layout.nativearticle_pullquote, parent, false);
                return new PullQuoteViewHolder(view);
            case OEMBED:
                // The "oembed" tag is how OembedViewHolder finds this view, whether it is the row
                // root or sits inside the tablet FrameLayout.
                OembedView oEmbedView = new OembedView(parent.getContext());
                oEmbedView.setTag("oembed");
                oEmbedView.setArticleViewListener(articleViewListener);
                // On tablets the embed is wrapped in a FrameLayout with MarginLayoutParams. OEMBED
                // is not excluded by shouldApplyTabletMargins, so setTabletLayoutParams later sets
                // side margins on that wrapper.
                if (context.getResources().getBoolean(R.bool.isTablet)) {
                    FrameLayout frameLayout = new FrameLayout(parent.getContext());
                    frameLayout.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
                    frameLayout.addView(oEmbedView);
                    return new OembedViewHolder(frameLayout);
                }
                return new OembedViewHolder(oEmbedView);
            case GALLERY:
                View galleryView = inflater.inflate(R.layout.article_gallery_asset, parent, false);
                galleryView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                return new GalleryViewHolder(galleryView);
            case TOP_AD_VIEW_TYPE:
            case BOTTOM_AD_VIEW_TYPE:
            case BOTTOM_AD_VIEW_TYPE_HIGH_IMPACT:
                // The top, bottom and high-impact bottom ads share one layout and one holder
                // class. They are bound identically, with hideAdLabel false.
                return new AdViewHolder(inflater.inflate(R.layout.nativearticle_ad, parent, false));
            case BRANDED_CONTENT_SPIKE:
                // The holder receives the adapter's branded-content flag at creation. In
                // onBindViewHolder it is bound through the AdViewHolder path with hideAdLabel
                // true.
                return new BrandedContentArticleAdViewHolder(this.isBrandedContent, this.inflater.inflate(R.layout.nativearticle_ad_branded_spike, parent, false));
            case RELATED_CONTENT:
                // Connectivity is checked only at creation. An offline result yields an empty row,
                // which the instanceof check in onBindViewHolder then skips.
                if (Network.isNetworkAvailable(parent.getContext())) {
                    RelatedContentView relatedContent = new RelatedContentView(parent.getContext());
                    relatedContent.setCurrentSection(this.article.getSection());
                    return new RelatedContentViewHolder(relatedContent);
                } else {
                    return new ViewHolder(new View(parent.getContext()));
                }
            case BOTTOM_TIMESTAMP:
                // The bottom timestamp is computed once from the article's created and modified
                // dates. A non-null result supplies the two strings for setStrings, and null hides
                // the timestamp view.
                String []timeStamp = Utils.getArticleTimestampBottom(this.article.getDateCreated(), this.article.getDateModified());
                BottomTimestampViewHolder bottomTimeStampViewHolder = new BottomTimestampViewHolder(inflater.inflate(R.layout.article_bottom_timestamp, parent, false));
                if (timeStamp != null) {
                    bottomTimeStampViewHolder.txtArticleTimestamp.setStrings(timeStamp[0], timeStamp[1]);
                    bottomTimeStampViewHolder.txtArticleTimestamp.setVisibility(View.VISIBLE);
                } else {
                    bottomTimeStampViewHolder.txtArticleTimestamp.setVisibility(View.GONE);
                }
                return bottomTimeStampViewHolder;
            case SHARE_BUTTON:
                View shareView = inflater.inflate(R.layout.nativearticle_sharebutton, parent, false);
                ShareButtonViewHolder shareViewHolder = new ShareButtonViewHolder(shareView);
                // Sets an accessibility description on the share icon button.
                shareViewHolder.btnShare.setContentDescription("Share Button");
                shareViewHolder.btnShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click forwards both the tapped view and this adapter's article to
                        // the article view listener.
                        articleViewListener.onShareClicked(v, article);
                    }
                });
                return shareViewHolder;
            case MORE_LIKE_THIS_VIEW_TYPE:
                return new MoreLikeThisViewHolder(inflater.inflate(R.layout.more_like_this, parent, false));
            case RELATED_TAGS:
                View tagsView = LayoutInflater.from(context).inflate(R.layout.related_tags_view, parent, false);
                RelatedTagsView relatedTagsView = tagsView.findViewById(R.id.related_tags_view);
                // The tag list is built once at creation from the article's related tags plus the
                // user's followed topics read from preferences.
                relatedTagsView.setTags(UtilNews.getRelatedAndFollowedTags(context, article, PreferencesManager.getFollowedTopicsList(context)));
                // An empty tag list still returns a holder, but its root is GONE, so the row takes
                // no space.
                if (relatedTagsView.isEmpty()) {
                    // no tags to show, hide the view
                    tagsView.setVisibility(View.GONE);
                }
                return new ViewHolder(tagsView);
            case RELATED_CONTENT_HEADER:
                // Uses the same offline rule as RELATED_CONTENT, so the header is an empty row
                // whenever the related-content row is one too.
                if (!Network.isNetworkAvailable(context)) {
                    return new ViewHolder(new View(parent.getContext()));
                } else {
                    view = LayoutInflater.from(context).inflate(R.layout.related_articles_header_view, parent, false);
                    TextView headerTitle = view.findViewById(R.id.heading_title);
                    // The publication name from the app config is upper-cased and put into the
                    // heading's format string.
                    headerTitle.setText(context.getString(R.string.article_recirc_module_heading_format,
                            ApplicationConfiguration.getAppConfig(context).getPublicationName().toUpperCase()));
                    return new ViewHolder(view);
                }
            case SPONSORED_CONTENT_BOTTOM:
                SponsorDisclaimerViewHolder vh = new SponsorDisclaimerViewHolder(
                        this.inflater.inflate(R.layout.article_body_sponsor_disclaimer_text_view, parent, false));
                vh.sponsorText.setText(context.getString(R.string.articleSponsorDisclaimerBottom));
                return vh;
            // The paywall is fully set up here; binding PAYWALL is a no-op.
            case PAYWALL:
                // Login state and registration-view usage are read only here. Because binding
                // PAYWALL does nothing, an existing paywall row keeps this state until a new
                // holder is created.
                PaywallView paywallView = new PaywallView(context);
                paywallView.setData(
                        PaywallView.ViewModel.Mapper.map(
                                this.fireflyConfig,
                                SubscriptionManager.isLoggedIn(context),
                                "freearticlepromocard",
                                true,
                                false,
                                false,
                                Utils.hasUsedRegistrationViews(context), context, "paywall-inline", article.getContentProtectionState(), article.getContentType().toString()
                        )
                );
                // Paywall button interactions go to the base adapter's paywall listener.
                paywallView.setInteractionHandler(this.paywallInteractionListener);
                return new ViewHolder(paywallView);
            case PAYWALL_BLOCKING:
                // Unlike PAYWALL, the blocking paywall view starts empty. Its data arrives in
                // onBindViewHolder.
                PaywallViewBlocking paywallViewBlocking = new PaywallViewBlocking(context);
                return new PaywallBlockingViewHolder(paywallViewBlocking);
            case FEEDBACK_TEXT:
                // The feedback text is set as a spannable so the styling from getFeedbackSpannable
                // is kept. The click listener receives this adapter, the holder and the article
                // id.
                FeedbackTextViewHolder feedbackViewHolder = new FeedbackTextViewHolder(inflater.inflate(R.layout.feedback_text, parent, false));
                feedbackViewHolder.shareFeedbackText.setText(FrontUtils.getFeedbackSpannable(context, R.string.feedback_text), TextView.BufferType.SPANNABLE);
                feedbackViewHolder.shareFeedbackText.setOnClickListener(new OnFeedbackClickListener(this, feedbackViewHolder, viewModel.getArticleId()));
                return feedbackViewHolder;
            case COMMENTS_BUTTON:
                return new CommentsViewHolder(this.inflater.inflate(R.layout.comments_button, parent, false));
            case NEWS_NEAR_YOU_VIEW_TYPE:
                // The collapsible section is built in code with no attribute set and default style
                // 0, then handed to the holder.
                SectionCollapsibleView[] layoutHolder = new SectionCollapsibleView[1];
                layoutHolder[0] = new SectionCollapsibleView(context, null, 0);
                return new NewsNearYouViewHolder(layoutHolder[0]);
            case AUTOFRAGMENT_VIEW_TYPE:
                view = this.inflater.inflate(R.layout.autofragment_article_item, parent, false);
                return new AutoFragmentViewHolder(view);
            case LOCAL_CONTENT_MATCH_VIEW_TYPE:
                // On tablet the card's own side margins are zeroed, because this type also receives
                // the tablet article margins in onBindViewHolder and would otherwise be inset
                // twice.
                if (context.getResources().getBoolean(R.bool.isTablet)) {
                    // On tablets the card's layout params are changed before the holder is
                    // returned, so the zeroed margins apply from the first layout.
                    DigDeeperModule digDeeperModule = new DigDeeperModule(parent.getContext());
                    View cardView = digDeeperModule.findViewById(R.id.card);
                    ViewGroup.MarginLayoutParams params =
                            (ViewGroup.MarginLayoutParams) cardView.getLayoutParams();
                    // If the card has no layout params yet, its margins stay as defined in its
                    // layout.
                    if (params != null) {
                        params.leftMargin = 0;
                        params.rightMargin = 0;
                        cardView.setLayoutParams(params);
                    }

                    return new LocalContentMatchViewHolder(digDeeperModule);
                } else {
                    DigDeeperModule digDeeperModule = new DigDeeperModule(context);
                    return new LocalContentMatchViewHolder(digDeeperModule);
                }
            case CONTENT_LIST:
                return new StorylinesViewHolder(new DigDeeperModule(context));
            case RECOMMENDED_CONTENT:
                FrameLayout frame = new FrameLayout(context);
                // In an ActivityArticle the activity's prepared classicUnit is reused. It is
                // removed from any previous parent first, because a View can have only one parent
                // and addView would throw IllegalStateException otherwise.
                if (context instanceof ActivityArticle) {
                    Object classicUnit = ((ActivityArticle) context).classicUnit;
                    // The instanceof test already excludes null, so the second condition never
                    // changes the result.
                    if (classicUnit instanceof View && classicUnit != null) {
                        if (((View) classicUnit).getParent() != null) {
                            ((ViewGroup) (((View) classicUnit).getParent())).removeView((View) classicUnit);
                        }
                        frame.addView((View) classicUnit);
                    }
                } else {
                    // Any other host builds a new recommendation placement for this article's URL
                    // and section; the frame created above is replaced by the one returned.
                    frame = TaboolaUtils.setupPlacement(context, article.getUrl(), "article", "Below Article Thumbnails", "thumbnails-a", 2, article.getClassification().getSection());
                }

                // On tablet, RECOMMENDED_CONTENT is excluded from shouldApplyTabletMargins, so the side
                // spacing is applied here as padding instead. On phone the padding is
                // article_margin on the sides and half of it above and below. For example, a 32px
                // margin gives 32, 16, 32, 16.
                if (parent.getContext().getResources().getBoolean(R.bool.isTablet)) {
                    int padding = UtilAsset.getMarginForTabletArticle(parent.getContext());
                    frame.setPadding(padding, 0, padding, 0);
                } else {
                    frame.setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    frame.setPadding((int) context.getResources().getDimension(R.dimen.article_margin), (int) context.getResources().getDimension(R.dimen.article_margin) / 2, (int) context.getResources().getDimension(R.dimen.article_margin), (int) context.getResources().getDimension(R.dimen.article_margin) / 2);
                }
                return new ViewHolder(frame);
            case LOCAL_CONTENT_RIBBON:
                // The lookup normally uses the article's site code. When that code equals "USAT",
                // ignoring case, the content source code is used instead.
                String siteCode = article.getSiteCode();
                if (article.getSiteCode().equalsIgnoreCase("USAT")) {
                    siteCode = article.getContentSourceCode();
                }
                final LocalProperty localProperty = LocalPropertiesConfiguration.getLocalPropsConfig(context).getLocalPropertyBySiteCode(siteCode);
                // If no local property matches the code, the ribbon becomes an empty row.
                if (localProperty == null) {
                    return new ViewHolder(new View(parent.getContext()));
                }
                view = LayoutInflater.from(context).inflate(R.layout.local_content_ribbon, parent, false);
                TextView localContentText = view.findViewById(R.id.local_content_ribbon_text);
                // The visible text is the download prompt followed by the publication name and "
                // app". Only the "name app" part is underlined, in white. For a property named
                // "Daily Star", the row reads "<prompt> Daily Star app", with "Daily Star app"
                // underlined.
                localContentText.setText(FrontUtils.getUnderlinedSpannable(context, context.getString(R.string.for_more_local_stores_download) + " " + localProperty.getPublicationName() + " " + "app", localProperty.getPublicationName() + " " + "app", R.color.white));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap is tracked before the download flow for that local property
                        // starts.
                        AnalyticsUtility.trackNearbyNewsMoreStoriesArticle(context);
                        LocalPropertiesUtil.downloadApp(localProperty, context);
                    }
                });
                return new ViewHolder(view);
            case FEATURED_TOPICS_VIEW_TYPE:
                return new FeaturedTopicsArticleViewHolder(inflater.inflate(R.layout.topics_article_view, parent, false));
            case TOPIC_VIEW_TYPE:
                // Only the layout is created here. The topic, follow button and title are filled
                // in onBindViewHolder.
                return new ViewHolder(inflater.inflate(R.layout.follow_topic_article_view, parent, false));
            case MORE_LIKE_THIS_PARSE_LY_VIEW_TYPE:
                view = inflater.inflate(R.layout.more_like_this, parent, false);
                return new MoreLikeThisParseLyViewHolder(view);
            case MORE_LIKE_THIS_REC_AI_VIEW_TYPE:
                return new MoreLikeThisRecAIViewHolder(inflater.inflate(R.layout.more_like_this, parent, false));
            case STORY_DISCLAIMER_VIEW_TYPE:
                return new StoryDisclaimerViewHolder(
                        DisclaimerParagraphBinding.inflate(inflater)
                );
            case LIVEPOST_HEADER_VIEW_TYPE:
                return new LivePostHeaderViewHolder(parent.getContext());
            case LIVEPOST_FOOTER_VIEW_TYPE:
                // The footer receives the base adapter's livePostToggler at creation.
                return new LivePostFooterViewHolder(livePostToggler, parent.getContext());
            case ARTICLE_PLUS_VIEW_TYPE:
                return new ArticlePlusNoImageTopViewHolder(inflater.inflate(R.layout.article_plus_no_image_top, parent, false));
            case ARTICLE_PLUS_IMAGE_ON_TOP_VIEW_TYPE:
                return new ArticlePlusImageTopViewHolder(inflater.inflate(R.layout.article_plus_image_top, parent, false));
            case CONTRIBUTORS:
                view = inflater.inflate(R.layout.article_byline_contributors, parent, false);
                return new ContributorsViewHolder(view);
            case LIVE_STORY_HEADLINE_VIEW_TYPE:
                return new LiveStoryHeadlineViewHolder(parent.getContext());
            case WEBVIEW:
                // Each new WebViewHolder gets the adapter's user agent suffix at creation, before
                // any content loads.
                return new WebViewHolder(userAgent, inflater.inflate(R.layout.nativearticle_webview, parent, false));
            case STORY_HIGHLIGHTS_VIEW_TYPE:
                //fall through
            case STORY_AI_HIGHLIGHTS_VIEW_TYPE:
                // Both highlight types share one holder. onBindViewHolder binds them the same way,
                // from the article's story highlights.
                return new StoryHighlightsViewHolder(StoryHighlightsViewBinding.inflate(LayoutInflater.from(context), parent, false));
            case WHAT_WE_KNOW_VIEW_TYPE:
                return new WhatWeKnowViewHolder(parent.getContext());
            case LISTICLE_DIVIDER:
                return new ViewHolder(new ListicleDividerView(parent.getContext()));
            case REVIEWED_BUTTON:
                return new ReviewedButtonViewHolder(inflater.inflate(R.layout.reviewed_button, parent, false));
            // Types not listed above get an empty row.
            default:
                return new ViewHolder(new View(parent.getContext()));
        }
    }


    /**
     * The item at the position is cast to the class each view type expects. An item whose class
     * does not match its view type throws ClassCastException here. After the switch, tablet
     * margins are applied.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Items come from the view model's list on every bind, so changes made by callbacks (ad
        // removal, news-near-you dismissal) are seen on the next bind.
        ArticleViewModel.ArticleItem item = (ArticleViewModel.ArticleItem) this.viewModel.getArticleItems().get(position);
        RelatedContentView.RelatedContentClickListener relatedContentClickListener;

        switch (viewHolder.getItemViewType()) {
            case HEADLINE:
                ((TitleViewHolder) viewHolder).bindData(this.article);
                break;
            case UNKNOWN:
                //fall through
            case TEXT:
                ((TextViewHolder) viewHolder).bind(
                    (PhoneArticleViewModel.TextItem) item,
                    this.cachedHtmlTextSpans,
                    this.localHrefLinkClickHandler,
                    this.articleTextSizeFromTheme,
                    getTheme(viewHolder.itemView.getContext()),
                    this.viewModel.isArticlePlus(),
                    this.viewModel.getTopper(),
                    this.article
                );
                break;
            case RELATED_CONTENT:
                // The click sets relatedClickedPos to the list size minus 5 plus the tapped index.
                // For example, with 40 items and relatedIndex 2, it becomes 37.
                relatedContentClickListener = relatedIndex -> {
                    this.relatedClickedPos = this.viewModel.getArticleItems().size() - 5 + relatedIndex;
                };
                // Needed because an offline RELATED_CONTENT row was created as a plain ViewHolder.
                if (viewHolder instanceof RelatedContentViewHolder) {
                    ((RelatedContentViewHolder) viewHolder).bind((ArticleViewModel.RelatedContentItem) item, relatedContentClickListener);
                }
                break;
            // The paywall was configured completely in onCreateViewHolder.
            case PAYWALL:
                //no op
                break;
            case PAYWALL_BLOCKING:
                ((PaywallBlockingViewHolder) viewHolder).bind(
                    (ArticleViewModel.BlockingPaywallItem) item,
                    this.paywallInteractionListener,
                    this.fireflyConfig, article
                );
                break;
            case AUTOFRAGMENT_VIEW_TYPE:
                if (viewHolder instanceof AutoFragmentViewHolder) {
                    ((AutoFragmentViewHolder) viewHolder).update((ArticleViewModel.AutoFragmentArticleItem) item);
                }
                break;
            case OEMBED:
                ((OembedViewHolder) viewHolder).bind(
                    (PhoneArticleViewModel.AssetItem) item,
                    article.getClassification(),
                    article.getId(),
                    article.getUrl()
                );
                break;
            case GALLERY:
                // Binding the gallery starts a content request for its slides. The returned
                // request is added to activeRequests, together with those started by the
                // article-plus holders.
                CancelableRequest request = ((GalleryViewHolder) viewHolder).bind((PhoneArticleViewModel.AssetItem) item, this.article, this);
                // activeRequests gets one more entry on every gallery bind, including rebinds of
                // the same position.
                activeRequests.add(request);
                break;
            case VIDEO:
                //fall through
            case VRVIDEO:
                //fall through
            case FULL_BLEED_VIDEO:
                 ((VideoViewHolder) viewHolder).bind(
                    (PhoneArticleViewModel.AssetItem) item,
                    this.articleViewListener,
                     this.article
                );
                break;
            case VIDEOPLAYLIST:
                ((VideoPlaylistViewHolder) viewHolder).bind(
                    (PhoneArticleViewModel.AssetItem) item,
                    this.articleViewListener,
                    this.article
                );
                break;
            case NEWS_NEAR_YOU_VIEW_TYPE:
                ((NewsNearYouViewHolder) viewHolder).bind(
                    (ArticleViewModel.NewsNearYouItem) item,
                    () -> {
                        // The dismiss callback removes the item at the holder's current position
                        // and then notifies removal. Both position reads happen before
                        // notifyItemRemoved, so they return the same index.
                        this.viewModel.articleItems.remove(viewHolder.getBindingAdapterPosition());
                        notifyItemRemoved(viewHolder.getBindingAdapterPosition());
                        return Unit.INSTANCE;
                    }
                );
                break;
            case IMAGE:
                ((ImageViewHolder) viewHolder).bind(
                    (PhoneArticleViewModel.ImageAssetItem) item,
                    this.articleViewListener,
                    this.viewModel.isArticlePlus(),
                    this.leadAssetId
                );
                break;
            case TOP_AD_VIEW_TYPE:
            case BOTTOM_AD_VIEW_TYPE:
            case BOTTOM_AD_VIEW_TYPE_HIGH_IMPACT:
                ((AdViewHolder) viewHolder).bind(
                        (ArticleViewModel.AdItem) item,
                        this.positionToAdViewMap,
                        this::requestAd,
                        false);
                break;
            // Same ad path as the standard ad types, but with true as the last argument, which
            // reaches requestAd as hideAdLabel.
            case BRANDED_CONTENT_SPIKE:
                ((AdViewHolder) viewHolder).bind(
                        (ArticleViewModel.AdItem) item,
                        this.positionToAdViewMap,
                        this::requestAd,
                        true);
                break;
            case PULLQUOTE:
                ((PullQuoteViewHolder) viewHolder).bind((PhoneArticleViewModel.AssetItem) item);
                break;
            case WEBVIEW:
                ((WebViewHolder) viewHolder).bind((PhoneArticleViewModel.TextItem) item);
                break;
            case MORE_LIKE_THIS_VIEW_TYPE:
                ((MoreLikeThisViewHolder) viewHolder).bind((ArticleViewModel.MoreLikeThisItem) item, this.article, this.modulesTracked);
                break;
            case FEATURED_TOPICS_VIEW_TYPE:
                ((FeaturedTopicsArticleViewHolder) viewHolder).bind((PhoneArticleViewModel.FeaturedTopicsItem) item);
                break;
            case TOPIC_VIEW_TYPE:
                // The followable topic is chosen from the article's related topics each time this
                // row binds.
                Topic topic = TopicsUtilsKt.getFollowableTopic(viewHolder.itemView.getContext(), this.article.getRelatedTopics());
                if (topic != null) {
                    FollowTopicButton followButton = viewHolder.itemView.findViewById(R.id.follow_topic_button);
                    followButton.setTopic(topic.getId(), topic.getDisplayName(), "topic", false, this.preConditionClickListener);
                    // When the hosting context implements the follow listener, it receives this
                    // button's follow events.
                    if (viewHolder.itemView.getContext() instanceof ManageFollowTopicsActivity.OnTopicFollowListener) {
                        followButton.setOnTopicFollowListener((ManageFollowTopicsActivity.OnTopicFollowListener) viewHolder.itemView.getContext());
                    }
                    UnderlineTagTextView title = viewHolder.itemView.findViewById(R.id.follow_topic_name);
                    title.setText(topic.getDisplayName());
                    // Tapping the topic name opens that topic's front.
                    title.setOnClickListener(v -> {
                        Intent intent = ActivityTopic.getTopicTagIntent(viewHolder.itemView.getContext(), topic.getId(), topic.getDisplayName());
                        viewHolder.itemView.getContext().startActivity(intent);
                    });
                } else {
                    // With no followable topic, the row is hidden. Nothing in this method makes it
                    // visible again on a later bind.
                    viewHolder.itemView.setVisibility(View.GONE);
                }
                break;
            case ARTICLE_PLUS_VIEW_TYPE:
                ((ArticlePlusNoImageTopViewHolder) viewHolder).bindData(this.article, this.articleViewListener, this.preConditionClickListener, this.paywallBlockerShown, (ArticleViewModel.ArticlePlusItem) item, this, this.activeRequests);
                break;
            case ARTICLE_PLUS_IMAGE_ON_TOP_VIEW_TYPE:
                ((ArticlePlusImageTopViewHolder) viewHolder).bindData(this.article, this.articleViewListener, this.preConditionClickListener, this.paywallBlockerShown, (ArticleViewModel.ArticlePlusImageOnTopItem) item, this, this.activeRequests);
                break;
            case COMMENTS_BUTTON:
                // Comments are enabled when the app config allows viewing without registration or
                // the user is logged in. Both values are read on every bind.
                if (viewHolder instanceof CommentsViewHolder) {
                    ((CommentsViewHolder) viewHolder).bind(this.article, (ApplicationConfiguration.getAppConfig(viewHolder.itemView.getContext()).getAllowViewCommentsUnregistered() || SubscriptionManager.isLoggedIn(viewHolder.itemView.getContext())));
                }
                break;
            case LOCAL_CONTENT_MATCH_VIEW_TYPE:
                ((LocalContentMatchViewHolder) viewHolder).bind((PhoneArticleViewModel.LocalContentMatchItem) item);
                break;
            case CONTENT_LIST:
                ((StorylinesViewHolder) viewHolder).bind(item);
                break;
            case RECOMMENDED_CONTENT:
                // The recommended frame was filled in onCreateViewHolder, so binding does nothing.
                break;
            case MORE_LIKE_THIS_PARSE_LY_VIEW_TYPE:
                // Both the holder and the item are type-checked, so a mismatched pair is skipped
                // instead of throwing.
                if (viewHolder instanceof MoreLikeThisParseLyViewHolder && item instanceof MoreLikeThisItemParseLyItem){
                    ((MoreLikeThisParseLyViewHolder) viewHolder).bind(
                            (MoreLikeThisItemParseLyItem) item,
                            articleId -> {
                                Context context = viewHolder.itemView.getContext();
                                // The tap is tracked against this article before the related
                                // article is opened by id.
                                AnalyticsUtility.gaModuleArticleTap(context, "morelikethis-parsely", article, null);
                                context.startActivity(ActivityStandaloneNews.getRelatedArticleLaunchIntent(context, articleId));
                                return Unit.INSTANCE;
                            },
                            this.modulesTracked
                    );
                }
                break;
            case STORY_DISCLAIMER_VIEW_TYPE:
                // requireNonNull makes the bind throw NullPointerException when a disclaimer item
                // has no legal disclaimer text.
                ArticleViewModel.DisclaimerTextItem disclaimerTextItem = (ArticleViewModel.DisclaimerTextItem) item;
                ((StoryDisclaimerViewHolder) viewHolder).bind(disclaimerTextItem.getAnalyticId(), Objects.requireNonNull(disclaimerTextItem.getLegalDisclaimer()), this.modulesTracked);
                break;
            case CONTRIBUTORS:
                if (viewHolder instanceof ContributorsViewHolder) {
                    // Contributors come from the article, not the item, and the view model
                    // computes display options from the same list.
                    List<Contributor> articleContributors = this.article.getContributors();
                    ((ContributorsViewHolder) viewHolder).bind(articleContributors, this.articleViewListener, this.viewModel.getContributorDisplayOptions(articleContributors), this.modulesTracked);
                }
                break;
            case STORY_HIGHLIGHTS_VIEW_TYPE: //fall through
            // Highlights are read from the article, and the AI disclaimer from the view model. The
            // item at the position is not used.
            case STORY_AI_HIGHLIGHTS_VIEW_TYPE:
                ((StoryHighlightsViewHolder) viewHolder).bind(this.article.getStoryHighlights(),
                        this.viewModel.getAiDisclaimer(),
                        this.modulesTracked);
                break;
            case MORE_LIKE_THIS_REC_AI_VIEW_TYPE:
                ((MoreLikeThisRecAIViewHolder) viewHolder).bind((ArticleViewModel.MoreLikeThisRecAIItem) item, this.article, this.modulesTracked);
                break;
            case REVIEWED_BUTTON:
                ((ReviewedButtonViewHolder) viewHolder).bind((PhoneArticleViewModel.ReviewedButtonItem) item, this.article);
                break;
            default:
                // Compose rows are bound with the item and a null second argument. Any other
                // holder that reaches the default case is left unchanged.
                if (viewHolder instanceof ArticleViewComposeViewHolder) {
                    ((ArticleViewComposeViewHolder) viewHolder).bind(item, null);
                }
                break;
        }

        // Margins are applied only on tablets and never to Compose rows. Of the rest,
        // shouldApplyTabletMargins removes the types that size themselves.
        if (viewHolder.itemView.getContext().getResources().getBoolean(R.bool.isTablet)
                && !(viewHolder instanceof ArticleViewComposeViewHolder)) {
            // Margins are set again on every bind, so a recycled row keeps the same article inset.
            if(shouldApplyTabletMargins(viewHolder.getItemViewType())) {
                setTabletLayoutParams(viewHolder.itemView);
            }
        }

    }


    @Override
    public int getLocalAnchorRefPosition(String refId) {
        // Scans every item in order and returns the index of the first text item whose HTML
        // contains id="refId". For refId "notes", a paragraph containing id="notes" matches.
        for (int i = 0; i < this.viewModel.articleItems.size(); i++) {
            ArticleViewModel.ArticleItem item = this.viewModel.articleItems.get(i);
            if(item instanceof PhoneArticleViewModel.TextItem){
                // This is a plain substring test on the raw HTML. Non-text items never match, even
                // if they carry the id.
                if(((PhoneArticleViewModel.TextItem) item).getText().contains("id=\"" + refId + "\""))
                return i;
            }
        }
        // -1 when no paragraph contains the anchor, or when the list is empty.
        return -1;
    }

    @Override
    public void destroy() {
        // The base cleanup runs before the retained ad views are dropped.
        super.destroy();
        this.positionToAdViewMap.clear();
    }


    /**
     * Sets top and bottom margins to the pixel value truncated to an int. The ad view's layout
     * params must be MarginLayoutParams, or the cast throws ClassCastException.
     */
    private void setAdViewHolderMargins(AdViewHolder adViewHolder, float dpToPixels) {
        ((ViewGroup.MarginLayoutParams)adViewHolder.adView.getLayoutParams()).bottomMargin = (int) dpToPixels;
        ((ViewGroup.MarginLayoutParams)adViewHolder.adView.getLayoutParams()).topMargin = (int) dpToPixels;
    }


    /**
     * Builds the ad parameters for this slot and creates the two listeners for
     * contentViewPosition. It then starts a DfpAdRetriever and, if that returns a view at once,
     * puts it into the holder's container.
     */
    private void requestAd(String tag, int adapterPosition, AdViewHolder adViewHolder, int contentViewPosition, boolean hideAdLabel) {
        // The ad parameters come from the article, the slot's adapter position and the front
        // assignment.
        AdParams adParams = Utils.buildAdParamsForArticle(adViewHolder.adView.getContext(), this.article, adapterPosition, this.frontAssignment);
        // The adapter keeps one adInteractionListener field, so each call replaces it with the
        // newest request's listener. Each retriever still holds the listener passed to it
        // directly.
        this.adInteractionListener = new NativeAdInteractionListener(contentViewPosition);
        AdRequestListener listener = new AdRequestListener(contentViewPosition, adViewHolder);
        // Every request listener is kept in adRequestListeners, and every retriever in
        // adRetrievers below. Neither list shrinks in this method.
        this.adRequestListeners.add(listener);
        // The ad view's context is cast to Activity, so the holder must live in an Activity or the
        // cast throws ClassCastException. Ad and site settings come from the app config.
        DfpAdRetriever adRetriever = new DfpAdRetriever((Activity) adViewHolder.adView.getContext(), this.adConfig, tag, this.article.getCst(), adParams, listener, this.adInteractionListener, "Article", ApplicationConfiguration.getAppConfig(adViewHolder.adView.getContext()).getAds(), ApplicationConfiguration.getAppConfig(adViewHolder.adView.getContext()).getSiteCode(), true);
        // The article's category exclusions are set before getAd is called.
        adRetriever.setCategoryExclusions(this.article.getExclusions());
        this.adRetrievers.add(adRetriever);
        // getAd may return null. In that case the container is left as it is, and filling it
        // depends on the listener callbacks.
        View adView = adRetriever.getAd();
        // Old content is removed before the new ad view is added, so a reused holder never shows
        // two ads.
        if (null != adView && null != adViewHolder.adView) {
            adViewHolder.adView.removeAllViews();
            adViewHolder.adView.addView(adView);
        }
    }


    /**
     * Sets both side margins to the tablet article margin from UtilAsset.
     */
    private void setTabletLayoutParams(View view) {
        int articleMargin = UtilAsset.getMarginForTabletArticle(view.getContext());
        try {
            // Rows whose layout params are null, or are not MarginLayoutParams, keep their current
            // layout.
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            if (marginLayoutParams != null) {
                marginLayoutParams.leftMargin = articleMargin;
                marginLayoutParams.rightMargin = articleMargin;
                view.setLayoutParams(marginLayoutParams);
            }
        } catch (ClassCastException e) {
            // layout params without margins are left unchanged
        }
    }


    /**
     * The types listed here keep their own layout on tablet and get no article side margins.
     * RECOMMENDED_CONTENT pads itself when it is created.
     */
    private boolean shouldApplyTabletMargins(int itemType) {
        // Any type not listed, including types unknown to this switch, returns true and gets
        // margins.
        switch(itemType) {
            case IMAGE:
            case GALLERY:
            case TOP_AD_VIEW_TYPE:
            case BOTTOM_AD_VIEW_TYPE:
            case BOTTOM_AD_VIEW_TYPE_HIGH_IMPACT:
            case BRANDED_CONTENT_SPIKE:
            case PAYWALL:
            case PAYWALL_BLOCKING:
            case RECOMMENDED_CONTENT:
            case HEADLINE:
            case ARTICLE_PLUS_VIEW_TYPE:
            case ARTICLE_PLUS_IMAGE_ON_TOP_VIEW_TYPE:
                return false;
            default:
                return true;
        }
    }


    /**
     * Plain holder for rows set up entirely in onCreateViewHolder or in onBindViewHolder's own
     * cases, such as empty placeholders, tags, paywall and recommended content.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The paragraph layout's root must be an ArticleBodyParagraphView. The constructor casts
     * itemView to it and throws ClassCastException otherwise.
     */
    private static class TextViewHolder extends RecyclerView.ViewHolder {
        private final ArticleBodyParagraphView articleBodyParagraphView;

        TextViewHolder(View itemView) {
            super(itemView);
            this.articleBodyParagraphView = (ArticleBodyParagraphView) itemView;
        }

        /**
         * Called from onViewRecycled so recycled paragraphs start with no text.
         */
        public void clear() {
            this.articleBodyParagraphView.setText(null);
        }


        /**
         * On a cache miss, the HTML goes through link adjustment, is parsed by the paragraph view,
         * and the resulting spans are stored under the item. On a hit, the stored spans are set
         * directly. The text size that remains is whatever the final branch sets: topper font size
         * for article-plus articles with a topper, otherwise currentTextSize.
         */
        public void bind(PhoneArticleViewModel.TextItem item, Map<ArticleViewModel.ArticleItem, Spannable> cachedSpansCollection, LocalHrefLinkClickHandler localHrefLinkClickHandler, float currentTextSize, Themes theme, boolean isArticlePlus, Topper topper, Article article) {
            // The cache key is the item passed to bind, so two different item objects are parsed
            // separately.
            Spannable spannable = cachedSpansCollection.get(item);
            if (spannable == null) {
                String text = item.getText();
                // Links are adjusted before parsing, so the cached spans already contain the added
                // query parameters and later cache hits need no adjustment.
                text = adjustLinkUrls(text, article, itemView.getContext());
                this.articleBodyParagraphView.setTextFromHtml(text, localHrefLinkClickHandler);
                spannable = this.articleBodyParagraphView.getSpannable();

                this.articleBodyParagraphView.setTextSize(currentTextSize);
                cachedSpansCollection.put(item, spannable);
            } else {
                this.articleBodyParagraphView.setTextSize(currentTextSize);
                this.articleBodyParagraphView.setText(spannable);
            }

            // An ArticlePlus style article with a topper payload
            if (isArticlePlus && topper != null){
                // The font size starts from the phone size in the topper's body font. On tablets
                // it is replaced by the tablet size, and both go through the theme's scaling.
                float fontSize = theme.getArticleTextSize(itemView.getContext(), topper.getBodyFont().getPhoneFontSize());
                if (itemView.getResources().getBoolean(R.bool.isTablet)) {
                    fontSize = theme.getArticleTextSize(itemView.getContext(), topper.getBodyFont().getTabletFontSize());
                }

                // Line spacing uses the topper's extra spacing, converted to sp, with multiplier
                // 1, so only the extra amount changes. Tablets replace the phone value in the same
                // way as font size.
                this.articleBodyParagraphView.setLineSpacing(FrontUtils.toSp(topper.getBodyFont().getPhoneLineSpaceExtra(), itemView.getContext()), 1);
                if (itemView.getResources().getBoolean(R.bool.isTablet)) {
                    this.articleBodyParagraphView.setLineSpacing(FrontUtils.toSp(topper.getBodyFont().getTabletLineSpaceExtra(), itemView.getContext()), 1);
                }
                // Overrides the size set in the cache branches, so the topper size wins for
                // article-plus paragraphs.
                this.articleBodyParagraphView.setTextSize(fontSize);
            } else {
                this.articleBodyParagraphView.setTextSize(currentTextSize);
            }
        }

        /**
         * Adds tracking parameters to feedback form links within the text (if any).
         */
        private String adjustLinkUrls(String text, Article article, Context context) {
            // do we have a link available?
            String disclaimerMatch = "https://forms.example/forms/aifeedback";

            // Text without the form link is returned unchanged, with no URI work.
            if (!text.contains(disclaimerMatch)) {
                return text;
            }

            // Adds four query parameters to the base link: platform, the article URL, the market
            // name and a fixed cta, encoded by Uri.Builder. The result is the base link followed
            // by ?platform=Android&url=<encoded article url>&marketName=<market>&cta=disclaimer.
            Uri uri = Uri.parse(disclaimerMatch);
            Uri.Builder builder = uri.buildUpon();
            builder.appendQueryParameter("platform", "Android");
            builder.appendQueryParameter("url", article.getUrl());
            builder.appendQueryParameter("marketName", ApplicationConfiguration.getAppConfig(context).getMarketName());
            builder.appendQueryParameter("cta", "disclaimer");
            Uri newUri = builder.build();
            // replaceAll treats the base link as a regular expression, so each '.' in it matches
            // any character. Every occurrence in the text is replaced with the built link.
            return text.replaceAll(disclaimerMatch, newUri.toString());
        }

    }

    /**
     * The sponsor disclaimer text is set once in onCreateViewHolder. Nothing is bound later.
     */
    private static class SponsorDisclaimerViewHolder extends RecyclerView.ViewHolder {

        /**
         * The root of the sponsor layout must be an ArticleBodyParagraphView, since the
         * constructor casts itemView to it.
         */
        private final ArticleBodyParagraphView sponsorText;

        SponsorDisclaimerViewHolder(View itemView) {
            super(itemView);
            this.sponsorText = (ArticleBodyParagraphView) itemView;
        }

        public ArticleBodyParagraphView getSponsorText() {
            return this.sponsorText;
        }
    }


    /**
     * Shows a pull-quote asset as its quote text plus an attribution line. Both are cleared on
     * recycle.
     */
    private static class PullQuoteViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvBlurb;
        private final TextView tvByline;

        PullQuoteViewHolder(View itemView) {
            super(itemView);
            this.tvBlurb = (TextView) itemView.findViewById(R.id.txt_pull_quote);
            this.tvByline = (TextView) itemView.findViewById(R.id.txt_pull_quote_byline);
        }

        public void clear() {
            this.tvBlurb.setText(null);
            this.tvByline.setText(null);
        }

        public void bind(PhoneArticleViewModel.AssetItem item) {
            // The item's asset must be a PullQuote, or the cast throws ClassCastException.
            PullQuote pullQuote = (PullQuote) item.getAsset();
            this.tvBlurb.setText(pullQuote.getPullQuote());
            // The attribution gets a leading hyphen. An attribution "X" shows as "-X", and a null
            // attribution shows as "-null" through String.format.
            this.tvByline.setText(String.format("-%s", pullQuote.getAttribution()));
        }

    }

    /**
     * Two thumbnail views exist; configureVideoThumbLayout shows one and hides the other according
     * to the video's orientation.
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        private final FlexGlideImageView videoThumb;
        private final FlexGlideImageView verticalVideoThumb;
        private final ViewGroup videoThumbContainer;
        protected final IconButton auxInfo;
        protected final AssetCaptionTextView videoDescription;
        protected final TextView videoTitle;
        private final boolean isFullBleed;

        /**
         * isFullBleedView is fixed for the life of the holder and only decides whether bind wires
         * the caption reveal.
         */
        public VideoViewHolder(View itemView, boolean isFullBleedView) {
            super(itemView);
            this.videoThumb = itemView.findViewById(R.id.img_video_thumb);
            this.verticalVideoThumb = itemView.findViewById(R.id.img_vertical_video_thumb);
            this.videoThumbContainer = itemView.findViewById(R.id.video_thumb_layout);
            this.auxInfo = itemView.findViewById(R.id.aux_info_container);
            this.videoDescription = itemView.findViewById(R.id.video_description);
            this.videoTitle = itemView.findViewById(R.id.video_title);
            this.isFullBleed = isFullBleedView;
        }

        /**
         * Chooses the thumbnail for the video's orientation, attaches a click handler that calls
         * the VR or standard video callback, and fills the length label, accessibility text, title
         * and caption.
         */
        public void bind(PhoneArticleViewModel.AssetItem item, ArticleViewListener clickListener, Article article) {
            Video video = (Video) item.getAsset();
            // VrVideo is a subtype of Video here. The check picks both the click callback and the
            // "360 Video" wording in the accessibility text.
            boolean isVrVideo = video instanceof VrVideo;

            // Passing null as the thumbnail URL makes configureVideoThumb use the video's own
            // still.
            FlexGlideImageView disposable = configureVideoThumb(this.itemView.getContext(), video, null);
            disposable.setOnClickListener(inputView -> {
                if (isVrVideo) {
                    clickListener.onVrVideoClicked(inputView, (VrVideo) video);
                } else {
                    clickListener.onVideoClicked(inputView, video, article);
                }
            });

            //set aux info
            this.auxInfo.setData(ResourcesCompat.getDrawable(this.itemView.getResources(), R.drawable.ic_video_white, this.itemView.getContext().getTheme()), "Play | " + Utils.formatVideoLength(video.getLength()));
            // The spoken description includes the headline and a talkback-formatted length. For
            // example, a VR video reads "360 Video <headline> with length <time>".
            disposable.setContentDescription(isVrVideo
                    ? "360 Video " + video.getHeadline() + " with length " + Utils.getTalkbackTime(video.getLength())
                    : "Video with " + video.getHeadline() + " length " + Utils.getTalkbackTime(video.getLength()));

            //set description
            this.videoDescription.setText(video.getShortDescription());

            // In the full-bleed layout the caption sits behind a showCaption control. Tapping it
            // hides the control and shows the description; this method never reverses that.
            if (this.isFullBleed) {
                final LinearLayout showCaption = this.itemView.findViewById(R.id.showCaption);
                showCaption.setOnClickListener(view -> {
                    showCaption.setVisibility(View.GONE);
                    videoDescription.setVisibility(View.VISIBLE);
                });
            }

            this.videoTitle.setText(video.getHeadline());
            // The short description is parsed as HTML with links in the standard link color and
            // set as a rich caption, after the plain setText above.
            Spannable description = Utils.getTextFromHtml(video.getShortDescription(), ContextCompat.getColor(itemView.getContext(), R.color.standard_link_color));
            this.videoDescription.setRichCaption(description);
        }

        /**
         * Returns the visible thumbnail so the caller can attach its click handler to it. A
         * non-null videoThumbnailUrl replaces the video's still.
         */
        protected FlexGlideImageView configureVideoThumb(Context context, Video video, String videoThumbnailUrl) {
            FlexGlideImageView view = this.configureVideoThumbLayout(video.isVertical());
            // Sets a fixed degradation value of 0.7 on the thumbnail view.
            view.setDegradation(.7f);

            String url = videoThumbnailUrl == null ? video.getVideostill() : videoThumbnailUrl;
            // With a URL, an error placeholder is set before loading. With none, only a
            // placeholder background color is shown.
            if (url != null) {
                view.setErrorImage(ContextCompat.getDrawable(context, R.drawable.bg_rectangle_placeholder));
                view.setImageUrl(url);
            } else {
                view.setBackgroundColor(ContextCompat.getColor(context, R.color.placeholder_color));
            }
            return view;
        }

        /**
         * Both branches set visibility, container width and horizontal padding, because a recycled
         * holder may switch between vertical and horizontal videos, and a change made by one
         * branch must not survive into the other.
         */
        private FlexGlideImageView configureVideoThumbLayout(boolean vertical) {
            int articleMargin = (int) itemView.getContext().getResources().getDimension(R.dimen.article_margin);
            FlexGlideImageView thumbView;
            ViewGroup.LayoutParams layoutParams = videoThumbContainer.getLayoutParams();
            // Vertical videos get a fixed-width container and no horizontal padding on title and
            // description. Horizontal ones get a full-width container and article_margin padding
            // on both sides. Top and bottom padding are kept in both cases.
            if (vertical) {
                videoThumb.setVisibility(View.GONE);
                verticalVideoThumb.setVisibility(View.VISIBLE);
                layoutParams.width = (int) itemView.getContext().getResources().getDimension(R.dimen.article_vertical_video_thumb_width);
                videoThumbContainer.setLayoutParams(layoutParams);
                videoTitle.setPadding(0, videoTitle.getPaddingTop(), 0, videoTitle.getPaddingBottom());
                videoDescription.setPadding(0, videoDescription.getPaddingTop(), 0, videoDescription.getPaddingBottom());
                thumbView = verticalVideoThumb;
            } else {
                videoThumb.setVisibility(View.VISIBLE);
                verticalVideoThumb.setVisibility(View.GONE);
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                videoThumbContainer.setLayoutParams(layoutParams);
                videoTitle.setPadding(articleMargin, videoTitle.getPaddingTop(), articleMargin, videoTitle.getPaddingBottom());
                videoDescription.setPadding(articleMargin, videoDescription.getPaddingTop(), articleMargin, videoDescription.getPaddingBottom());
                thumbView = videoThumb;
            }
            return thumbView;
        }
    }

    /**
     * Finds the embed view by its "oembed" tag, so it works for both the bare view and the tablet
     * FrameLayout wrapper.
     */
    private static class OembedViewHolder extends RecyclerView.ViewHolder {

        OembedView oembedView;

        OembedViewHolder(View view) {
            super(view);
            // findViewWithTag also checks the view itself, which covers the phone case where the
            // embed view is the row root.
            oembedView = view.findViewWithTag("oembed");
        }

        public void bind(PhoneArticleViewModel.AssetItem item, Classification classification, String articleId, String articleUrl) {
            Oembed oembed = (Oembed) item.getAsset();
            this.oembedView.setData(oembed, classification, articleId, articleUrl);
        }
    }

    /**
     * An inner class, so it can reach the adapter's view model, listener and notify methods. The
     * position is captured when the ad is requested.
     */
    private class NativeAdInteractionListener extends AdUtility.AdInteractionListener {

        /**
         * Stored at request time. Items added or removed before it later make it point at a
         * different row, which is why collapseAd checks bounds and item type.
         */
        private int adapterPosition;

        public NativeAdInteractionListener(int adapterPosition) {
            this.adapterPosition = adapterPosition;
        }

        @Override
        public void onBrandedContentAdClicked(boolean nativeAppHosted, String brandedContentId, String url) {
            // Branded clicks are forwarded only when a listener is set and this adapter was
            // created for branded content.
            if (null == PhoneArticleAdapter.this.articleViewListener || !isBrandedContent) {
                return;
            }
            PhoneArticleAdapter.this.articleViewListener.onNativeAdClicked(nativeAppHosted, brandedContentId, url);
        }

        @Override
        public void collapseAd(int adPosition) {
            // Ignores positions outside the current list, for example after items were removed.
            if (adapterPosition < 0 || adapterPosition >= viewModel.getArticleItems().size()) {
                return;
            }

            // The ad item is removed only if the stored position still holds an AdItem.
            ArticleViewModel.ArticleItem item = (ArticleViewModel.ArticleItem) viewModel.getArticleItems().get(this.adapterPosition);
            if (item instanceof ArticleViewModel.AdItem) {
                viewModel.removeAdItem(this.adapterPosition);
            }
            // The row is notified as changed whether or not an ad was removed, so it is rebound
            // either way.
            notifyItemChanged(this.adapterPosition);
        }
    }

    /**
     * Remembers the position and holder an ad was requested for, so the callbacks can update that
     * exact row.
     */
    private class AdRequestListener implements AdUtility.AdRequestListener {
        int adapterPosition;
        AdViewHolder adViewHolder;

        AdRequestListener(int adapterPosition, AdViewHolder adViewHolder) {
            this.adapterPosition = adapterPosition;
            this.adViewHolder = adViewHolder;
        }

        @Override
        public void onAdRetrieved(String adType) {
            // Ignores positions outside the current list.
            if (adapterPosition < 0 || adapterPosition >= viewModel.getArticleItems().size()) {
                return;
            }

            // The item is read before the container is examined so that the same object can key
            // positionToAdViewMap below.
            ArticleViewModel.ArticleItem item = (ArticleViewModel.ArticleItem) viewModel.getArticleItems().get(this.adapterPosition);
            ViewGroup adContainer = adViewHolder.itemView.findViewById(R.id.adViewContainer);
            // The size check runs only when the container's first child is an AdManagerAdView.
            if (adContainer != null && adContainer.getChildAt(0) instanceof AdManagerAdView) {
                AdManagerAdView adView = (AdManagerAdView) adContainer.getChildAt(0);
                // An ad size with height exactly 1 takes the configureParamount path. Any other
                // size first sets the ad frame to wrap content and then uses the standard
                // configuration.
                if (adView.getAdSize() != null && adView.getAdSize().getHeight() == 1) {
                    HideAdDialogView.configureParamount(adViewHolder.itemView, "article");
                } else {
                    ViewGroup frame = adViewHolder.itemView.findViewById(R.id.ad_frame);
                    if (frame != null) {
                        ViewGroup.LayoutParams params = frame.getLayoutParams();
                        // Resetting the frame height to WRAP_CONTENT lets the frame size itself to
                        // the loaded ad.
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        frame.setLayoutParams(params);
                    }
                    // The last flag is true only when the ad type equals "native-article_link". A
                    // null adType throws NullPointerException here.
                    HideAdDialogView.configure(adViewHolder.itemView, "article", false, adType.equals("native-article_link"));
                }
            }

            // Marks the ad item as shown and writes it back at the same index before the rebind
            // below.
            if (item instanceof ArticleViewModel.AdItem) {
                ((ArticleViewModel.AdItem) item).setHideAdView(false);
                // The same object is set back at the same index, so no other item moves.
                viewModel.getArticleItems().set(this.adapterPosition, item);
            }

            // The first child of the holder's ad view is kept under the item, so later binds
            // receive it through positionToAdViewMap.
            if (adViewHolder.adView != null && adViewHolder.adView.getChildCount() > 0) {
                positionToAdViewMap.put(item, adViewHolder.adView.getChildAt(0));
            }

            // Rebinds the row so the holder picks up the changed item state.
            notifyItemChanged(this.adapterPosition);
        }

        @Override
        public void onAdNotRetrieved(String error) {
            // The ad item is removed only while the position is still in range and still holds an
            // AdItem. Otherwise the list and notifications are left alone.
            if (adapterPosition >= 0 && adapterPosition < viewModel.getArticleItems().size()
                    && viewModel.getArticleItems().get(this.adapterPosition) instanceof ArticleViewModel.AdItem) {
                viewModel.removeAdItem(this.adapterPosition);
                notifyItemChanged(this.adapterPosition);
            }
            // The header section of the ad layout is hidden whether or not an item was removed.
            ViewGroup paramountHeader = adViewHolder.itemView.findViewById(R.id.paramount_header_layout);

            if (paramountHeader != null) {
                paramountHeader.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills an inline gallery. The slides arrive asynchronously through a GallerySlidesRetriever.
     */
    private static class GalleryViewHolder extends RecyclerView.ViewHolder {
        private final InlineViewPager inlineViewPager;
        private final TextView title;

        GalleryViewHolder(View itemView) {
            super(itemView);
            this.inlineViewPager = itemView.findViewById(R.id.inlineGallery);
            this.title = itemView.findViewById(R.id.title);
        }

        /**
         * Sets the headline and content description, then starts the slide request and returns it
         * so the adapter can keep it in activeRequests.
         */
        public CancelableRequest bind(PhoneArticleViewModel.AssetItem item, Article story, ArticleAdapter articleAdapter) {
            AssetGallery galleryData = (AssetGallery) item.getAsset();
            this.inlineViewPager.setContentDescription("Gallery");
            this.title.setText(galleryData.getHeadline());

            // On tablets the pager's peek width is adjusted so neighbouring slides show at the
            // edges.
            if (itemView.getResources().getBoolean(R.bool.isTablet)) {
                UtilGallery.setGalleryPeekWidth(this.inlineViewPager);
            }

            // Uses the production flag from ApiEnvironmentManager and the PREFER_FRESH cache
            // policy. The slides retriever receives the adapter, gallery, row view and article.
            return ContentApiKt.populateContent(
                    ApiEnvironmentManager.isProduction(itemView.getContext()),
                    galleryData,
                    galleryData.getSiteCode(),
                    ContentRetriever.CachePolicy.PREFER_FRESH,
                    new ArticleAdapter.GallerySlidesRetriever(articleAdapter, galleryData, itemView, story)
            );
        }
    }

    /**
     * The share button's description and click handler are set in onCreateViewHolder. Nothing is
     * bound later.
     */
    private static class ShareButtonViewHolder extends RecyclerView.ViewHolder {
        private final ImageButton btnShare;

        ShareButtonViewHolder(View itemView) {
            super(itemView);
            this.btnShare = itemView.findViewById(R.id.btn_nativearticle_share);
        }
    }

     /**
      * The timestamp strings are set once in onCreateViewHolder from the article's dates.
      */
     private static class BottomTimestampViewHolder extends RecyclerView.ViewHolder {
        private final BylineTimestampTextView txtArticleTimestamp;

        BottomTimestampViewHolder(View itemView) {
            super(itemView);
            this.txtArticleTimestamp = itemView.findViewById(R.id.articleTimestamp);
        }
    }

    /**
     * Renders a text item's HTML in a WebView instead of a paragraph view.
     */
    private static class WebViewHolder extends RecyclerView.ViewHolder {

        private final WebView webView;

        WebViewHolder(String userAgent, View itemView) {
            super(itemView);

            this.webView = itemView.findViewById(R.id.webview);
            // A transparent background lets the row's own background show behind the page.
            this.webView.setBackgroundColor(Color.TRANSPARENT);

            // The suffix is appended with no separator. A default "Base" and a suffix "Extra" give
            // "BaseExtra".
            String finalUserAgent = this.webView.getSettings().getUserAgentString() + userAgent;
            this.webView.getSettings().setUserAgentString(finalUserAgent);
        }

        /**
         * The item's text is wrapped in an HTML document before loading.
         */
        public void bind(PhoneArticleViewModel.TextItem item) {
            String webText = Utils.wrapContentWithHtmlTag(item.getText());
            // Loaded with a null base URL and history URL, as UTF-8 text/html.
            this.webView.loadDataWithBaseURL(null, webText, "text/html", "utf-8", null);
        }
    }
}
