/*
 * Holds the ordered list of ArticleItem entries built for one article, each entry carrying an
 * integer view type, and supplies the shared helpers that subclasses use to fill that list. The
 * constructor stores its dependencies and then calls init, which runs the subclass's
 * assembleArticleItems. That call happens before articleId, windowMetrics and
 * applicationConfiguration are assigned. The static add… helpers check eligibility against
 * ApplicationConfiguration, RemoteConfig and network state, then append rows to a list the caller
 * owns. The more-like-this, rec-AI and news-near-you items start their own loads as they are
 * constructed and report back through listener interfaces that can be attached later.
 * determineOffsetType classifies a configured paywall offset, and normalizePayWallOffset snaps it
 * to the first character of a rendered text body element.
 */
package com.alravik.android.news.features.article;

import android.content.Context;
import android.text.Spannable;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.alravik.android.configuration.entities.FireflyConfig;
import com.alravik.android.configuration.entities.LocalProperty;
import com.alravik.android.configuration.entities.PersonalizeModuleType;
import com.alravik.android.configuration.entities.PersonalizedModuleConfig;
import com.alravik.android.content.news.articles.ContentApiKt;
import com.alravik.android.content.news.articles.entities.Article;
import com.alravik.android.content.news.articles.entities.Asset;
import com.alravik.android.content.news.articles.entities.AutoFragmentItem;
import com.alravik.android.content.news.articles.entities.AutoFragmentItemParameter;
import com.alravik.android.content.news.articles.entities.BodyElement;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.content.news.articles.entities.LiveStoryArticle;
import com.alravik.android.content.news.articles.entities.Topic;
import com.alravik.android.content.news.articles.impl.BodyAssetReference;
import com.alravik.android.content.news.articles.impl.contentapi.Contributor;
import com.alravik.android.content.news.articles.impl.contentapi.SearchParameters;
import com.alravik.android.core_networking.ContentRetrievalListener;
import com.alravik.android.core_networking.ContentRetriever;
import com.alravik.android.euclid_repository.tracking.usertracking.RealmDb;
import com.alravik.android.news.R;
import com.alravik.android.news.entities.Topper;
import com.alravik.android.news.features.article.contributors.ContributorsDisplayUseCase;
import com.alravik.android.news.features.article.contributors.models.ContributorDisplayOptions;
import com.alravik.android.news.features.article.livepost.LiveStoryAdInserter;
import com.alravik.android.news.features.article.morelikethis.MoreLikeThisItemParseLyItem;
import com.alravik.android.news.features.article.morelikethis.MoreLikeThisParseLyUseCase;
import com.alravik.android.news.features.base.utils.TopicsUtilsKt;
import com.alravik.android.news.features.base.utils.Utils;
import com.alravik.android.news.features.configuration.ApiEnvironmentManager;
import com.alravik.android.news.features.configuration.ApplicationConfiguration;
import com.alravik.android.news.features.configuration.RemoteConfig;
import com.alravik.android.news.features.front.modules.personalization.RulesKt;
import com.alravik.android.news.features.local_storage.PreferencesManager;
import com.alravik.android.subscriptions.SubscriptionRepository;
import com.alravik.android.utils.Network;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.annotation.Nullable;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Subclasses decide the row layout in assembleArticleItems. After construction, articleItems is
 * changed only through setArticleItems and removeAdItem.
 */
public abstract class ArticleViewModel {

    /**
     * Character threshold used by isAtLeast250CharsFromNextAssetList; the count must exceed it, so
     * exactly 250 characters does not qualify.
     */
    public static final int CHARACTERS_FROM_ASSET = 250;
    public static final int SHORT_PARAGRAPH_LENGTH = 230;
    public final int MAX_AD_COUNT = 30;
    protected final @Nullable
    Topper topper;

    protected List<Content> relatedContent;
    public boolean hasPaywall = false;

    /**
     * Stays null in this class, so getAiDisclaimer returns null unless a subclass assigns it.
     */
    protected Topic aiDisclaimer = null;

    protected ArticleViewViewModel.LiveStoryHeadlineData liveStoryHeadlineData;

    /**
     * Both paywall flags are passed unchanged into assembleArticleItems and into the paywall-block
     * check of isContentRecircEligible.
     */
    protected boolean isPaywallForceAppended;
    protected boolean isPaywallForceDisabled;
    public String gpsSource = null;

    protected Context context;
    protected List<ArticleItem> articleItems;
    protected List<Topic> topics = new ArrayList<>();

    protected MoreLikeThisParseLyUseCase moreLikeThisParseLyUseCase;
    protected ContributorsDisplayUseCase contributorsDisplayUseCase;
    protected ApplicationConfiguration applicationConfiguration;
    protected CoroutineDispatcher backgroundDispatcher;
    protected String excludeEmbedsTagProd = "fe43aaf7-ca8f-40dd-b431-09031eb02979";
    protected String STORY_HIGHLIGHTS_AI_TAG = "cd03392d-6d37-4421-b8e3-baeefc1cf058";
    protected String excludeEmbedsTagStage = "839502c1-9ccc-40b0-9665-141b789263bf";
    static String SPAN_MARKER_TAG = "<span class=\"marker\">";
    static String REVIEWED_SECTION_TAG = "reviewed";
    protected LiveStoryAdInserter liveStoryAdInserter;
    protected SubscriptionRepository subscriptionRepository;

    /**
     * Assigned from article.getId() only after init has returned, so it is still null while
     * assembleArticleItems runs.
     */
    private String articleId;

    /**
     * Asks the window service for its default display and copies that display's size and density
     * into a new DisplayMetrics.
     */
    private static DisplayMetrics getWindowMetrics(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    /**
     * Read only by getContributorDisplayOptions. It is assigned after init, so it is null during
     * assembleArticleItems.
     */
    private final DisplayMetrics windowMetrics;

    /**
     * Every constructor argument is stored before init runs, so assembleArticleItems can use the
     * injected use cases, dispatcher and ad inserter. articleId, windowMetrics and
     * applicationConfiguration are set afterwards.
     */
    public ArticleViewModel(Article article, List<Content> relatedContent, Context context, boolean isPaywallForceAppended, boolean isPaywallForceDisabled, @Nullable Topper topper, MoreLikeThisParseLyUseCase moreLikeThisParseLyUseCase, ContributorsDisplayUseCase contributorsDisplayUseCase, ArticleViewViewModel.LiveStoryHeadlineData liveStoryHeadlineData, LiveStoryAdInserter liveStoryAdInserter, SubscriptionRepository subscriptionRepository, CoroutineDispatcher backgroundDispatcher) {
        this.topper = topper;
        this.relatedContent = relatedContent;
        this.isPaywallForceAppended = isPaywallForceAppended;
        this.isPaywallForceDisabled = isPaywallForceDisabled;
        this.context = context;
        this.moreLikeThisParseLyUseCase = moreLikeThisParseLyUseCase;
        this.contributorsDisplayUseCase = contributorsDisplayUseCase;
        this.backgroundDispatcher = backgroundDispatcher;
        this.liveStoryHeadlineData = liveStoryHeadlineData;
        this.liveStoryAdInserter = liveStoryAdInserter;
        this.subscriptionRepository = subscriptionRepository;
        // Because init calls the abstract assembleArticleItems from inside this constructor,
        // subclass field initializers and subclass constructor bodies have not run yet when it
        // executes.
        init(article, relatedContent, context, isPaywallForceAppended, isPaywallForceDisabled, subscriptionRepository);
        this.articleId = article.getId();
        // Measured once here; later changes in window size are not picked up by
        // getContributorDisplayOptions.
        this.windowMetrics = ArticleViewModel.getWindowMetrics(context);
        this.applicationConfiguration = ApplicationConfiguration.getAppConfig(context);
    }

    public List<ArticleItem> getArticleItems() { return articleItems; }

    public String getArticleId() {
        return articleId;
    }

    public Topic getAiDisclaimer() {
        return aiDisclaimer;
    }

    /**
     * A topper is supplied only for the "plus" article layout, so its presence alone decides this
     * flag.
     */
    public boolean isArticlePlus() {
        return this.topper != null;
    }

    /**
     * Replaces the whole list reference; removeAdItem then works on whichever list was set last.
     */
    public void setArticleItems(List<ArticleItem> articleItems) {
        this.articleItems = articleItems;
    }

    public @Nullable Topper getTopper() { return this.topper; }

    protected void init(Article article, List<Content> relatedContent, Context context, boolean isPaywallForceAppended, boolean isPaywallForceDisabled, SubscriptionRepository subscriptionRepository) {
        // The last argument, isStandardArticle, is false exactly when the article is a
        // LiveStoryArticle. This lets one assembler distinguish live stories from ordinary
        // articles.
        this.articleItems = assembleArticleItems(article, relatedContent, context, isPaywallForceAppended, isPaywallForceDisabled, !(article instanceof LiveStoryArticle), subscriptionRepository);

    }

    /**
     * Passes the contributors together with the window width in pixels and the display density, so
     * the use case can fit the byline to the screen measured at construction.
     */
    public ContributorDisplayOptions getContributorDisplayOptions(List<Contributor> contributors) {
        return contributorsDisplayUseCase.invoke(
                contributors,
                windowMetrics.widthPixels,
                windowMetrics.density
                );
    }

    public void removeAdItem(int position) {
        // Overwrites the entry instead of removing it, so the list size and the indexes of all
        // later items stay the same. position must already be a valid index, or set throws.
        articleItems.set(position, new AdDeletedItem(112));
    }

    /**
     * Receives the same flags that the constructor got, and its result becomes articleItems. It
     * runs before articleId, windowMetrics and applicationConfiguration are assigned.
     */
    protected abstract List<ArticleItem> assembleArticleItems(Article article, List<Content> content, Context context, boolean isPaywallForceAppended, boolean isPaywallForceDisabled, boolean isStandardArticle, SubscriptionRepository subscriptionRepository);

    /**
     * Eligible only when all of these hold: the article is not branded, its site code equals the
     * app's, it is not paywall-blocked, related articles are enabled in the configuration, and the
     * network is up.
     */
    protected static boolean isContentRecircEligible(Context context, Article article, boolean isPaywallForceAppended, boolean isPaywallForceDisabled) {
        FireflyConfig fireflyConfig = ApplicationConfiguration.getAppConfig(context).getFireFlyConfig();
        String siteCode = ApplicationConfiguration.getAppConfig(context).getSiteCode();
        // Calls equals on the article's site code, so the article must carry a non-null site code
        // for this check.
        boolean isEligible = !Utils.isBrandedContent(article)
                && article.getSiteCode().equals(siteCode)
                && !Utils.isPaywallBlock(context, fireflyConfig, article, isPaywallForceAppended, isPaywallForceDisabled);
        boolean relatedArticlesEnabled = ApplicationConfiguration.getAppConfig(context).getRelatedArticlesEnabled();

        // The && operators short-circuit left to right, so the network check runs only after every
        // configuration check has passed.
        return isEligible && relatedArticlesEnabled && Network.isNetworkAvailable(context);
    }

    /**
     * Acts only for position 0; any other position leaves items unchanged.
     */
    protected void addMoreLikeThisItem(Context context, List<ArticleItem> items, Article article, List<Content> relatedContent, int position) {
        if (position == 0) {
            // Picks the builder from the recommendations source reported by RemoteConfig. Two
            // named sources get dedicated builders, and every other value falls back to
            // addMoreLikeThisContent, which filters relatedContent.
            switch (RemoteConfig.INSTANCE.getRecommendationsApiSource()) {
                case PARSE_LY:
                    addMoreLikeThisContentParseLy(context, items, article);
                    break;
                case GOOGLE_REC_AI:
                    addMoreLikeThisContentRecAi(items, article, context);
                    break;
                default:
                    addMoreLikeThisContent(items, relatedContent, context, article);
                    break;
            }
        }
    }

    /**
     * Appends a single placeholder of view type 17 when isRecommendedContentEnabled passes; it
     * adds nothing otherwise.
     */
    protected static void addRecommendedContentPlaceHolders(List<ArticleItem> items, Context context, Article article) {
        if (isRecommendedContentEnabled(context, article)) {
            items.add(new ArticleItem(17));
        }
    }

    /**
     * Returns false for position 0, because there is no previous element, and otherwise checks
     * only the element just before position.
     */
    static boolean isPreviousBodyElementText(List<? extends BodyElement> bodyElements, int position ) {
        return position - 1 >= 0 && bodyElements.get(position - 1).getType() == BodyElement.BodyElementType.TEXT;
    }

    /**
     * Requires all of these: the article is not branded, the configuration's
     * article-recommendations flag is on, the content type is TEXT, the article is not a promo,
     * and Utils.sstsStartsWith is false.
     */
    private static boolean isRecommendedContentEnabled(Context context, Article article) {
        boolean isTaboolaEnabled = ApplicationConfiguration.getAppConfig(context).isTaboolaArticleRecommendationsEnabled(context);

        return !Utils.isBrandedContent(article)
                && isTaboolaEnabled
                && article.getContentType() == Content.ContentType.TEXT
                && !article.isPromo()
                && !Utils.sstsStartsWith(article, context);
    }

    /**
     * When the article is recirc-eligible and relatedContent is non-empty, appends one header of
     * view type 8 followed by one RelatedContentItem per content. Otherwise it appends nothing.
     */
    protected static void addRelatedContent(List<ArticleItem> items, List<Content> relatedContent, Context context, Article article, boolean isPaywallForceAppended, boolean isPaywallForceDisabled) {
        if (isContentRecircEligible(context, article, isPaywallForceAppended, isPaywallForceDisabled)) {
            if ((relatedContent != null)
                    && (relatedContent.size() > 0)
                    && (relatedContent.size() > 0)
                    ) {
                // The header goes in before the entries, so it is never left on its own without at
                // least one related item after it.
                items.add(new ArticleItem(8));
                // Numbering starts at 1. For three related contents the list gains a header, then
                // items with positions 1, 2 and 3, in the order of relatedContent.
                int position = 1;
                for (Content content: relatedContent) {
                    items.add(new RelatedContentItem(content, position++));
                }
            }
        }
    }

    /**
     * Unlike isContentRecircEligible, this requires the content to be premium-paywall-blocked, and
     * it checks a single content rather than the article. There is no configuration flag in this
     * check.
     */
    protected static boolean isPremiumContentRecircEligible(Context context, Content content) {
        String siteCode = ApplicationConfiguration.getAppConfig(context).getSiteCode();
        boolean isEligible = !Utils.isBrandedContent(content)
                && content.getSiteCode().equals(siteCode)
                && Utils.isPremiumPaywallBlock(context, content);

        return isEligible && Network.isNetworkAvailable(context);
    }

    /**
     * Adds nothing unless the context is a LifecycleOwner, because the item's load is tied to that
     * lifecycle.
     */
    protected void addMoreLikeThisContentParseLy(Context context, List<ArticleItem> items, Article article) {
        if (context instanceof LifecycleOwner) {
            MoreLikeThisItemParseLyItem item = new MoreLikeThisItemParseLyItem(
                    article.getUrl(),
                    moreLikeThisParseLyUseCase,
                    backgroundDispatcher
            );

            LifecycleOwner lifecycleOwner = (LifecycleOwner) context;
            // The load is started before the item is appended, so the fetch is already running
            // when the list reaches its consumer.
            item.load(lifecycleOwner);
            items.add(item);
        }

    }

    /**
     * Always appends the item. Whether it fetches anything is decided inside the
     * MoreLikeThisRecAIItem constructor.
     */
    protected static void addMoreLikeThisContentRecAi(List<ArticleItem> items, Article article, Context context) {
        items.add(new MoreLikeThisRecAIItem(article, context));
    }

    /**
     * Runs only when the premium recirculation module flag is on and relatedContent is non-empty.
     */
    protected static void addMoreLikeThisContent(List<ArticleItem> items, List<Content> relatedContent, Context context, Article article) {
        boolean isMoreStoriesModuleEnabled = ApplicationConfiguration.getAppConfig(context).getPremiumRecirculationModuleEnabled();
        if (isMoreStoriesModuleEnabled) {
            if ((relatedContent != null) && !relatedContent.isEmpty()) {
                List<Content> filteredRelatedContent = new ArrayList<>();
                for (Content content : relatedContent) {
                    // Keeps a content only if it is premium-recirc-eligible, has not been viewed
                    // according to RealmDb, and is of type TEXT.
                    if (isPremiumContentRecircEligible(context, content) && !RealmDb.isViewed(content.getId()) && content.getContentType() == Content.ContentType.TEXT) {
                        filteredRelatedContent.add(content);
                    }
                }
                // Added even when the filter kept nothing. In that case MoreLikeThisItem finds no
                // local match and requests content from the network during its own construction.
                items.add(new MoreLikeThisItem(24, context, article, filteredRelatedContent));
            }
        }
    }

    /**
     * relatedContent is used here only as a non-empty gate; it is not passed to NewsNearYouItem,
     * which runs its own search.
     */
    protected static void addNewsNearYouContent(Article article, List<ArticleItem> items, List<Content> relatedContent, Context context) {
        if ((relatedContent != null) && !relatedContent.isEmpty()) {
            PersonalizedModuleConfig config = null;
            // Takes the first config whose type is NEWS_NEAR_YOU and which is enabled. Later
            // duplicates are ignored.
            for (PersonalizedModuleConfig personalizedModuleConfig : ApplicationConfiguration.getAppConfig(context).getPersonalizedModuleConfigs()) {
                if (personalizedModuleConfig.getType() == PersonalizeModuleType.NEWS_NEAR_YOU && personalizedModuleConfig.getEnabled()) {
                    config = personalizedModuleConfig;
                    break;
                }
            }

            // Stop if the NewsNearYou module has been disabled.
            if (null == config) return;

            // Without any nearby local properties no item is added, even when the module config is
            // enabled.
            List<LocalProperty> localProperties = RulesKt.getNearbyLocalProperties(context);
            if (!localProperties.isEmpty()) {
                items.add(new NewsNearYouItem(26, context, article, localProperties, config));
            }
        }
    }

    /**
     * Unlisted content types map to UNKNOWN. VIDEO maps to FULL_BLEED_VIDEO only at position 0 when
     * the caller asks for that slot, and to VIDEO otherwise.
     */
    protected static int getViewTypeForContentType(Content.ContentType contentType, int position, boolean assignMoreLikeThisPosition) {
        switch (contentType) {
            case PHOTOS:
                return ArticleAdapter.GALLERY;
            case VIDEO:
                // Example: a VIDEO at position 0 with assignMoreLikeThisPosition true gives
                // FULL_BLEED_VIDEO, while the same VIDEO at position 1 gives VIDEO.
                return  (position == 0 && assignMoreLikeThisPosition)? ArticleAdapter.FULL_BLEED_VIDEO : ArticleAdapter.VIDEO;
            case OEMBED:
                return ArticleAdapter.OEMBED;
            case VIDEO_PLAYLIST:
                return ArticleAdapter.VIDEOPLAYLIST;
            case VRVIDEO:
                return ArticleAdapter.VRVIDEO;
            case IMAGE:
                return ArticleAdapter.IMAGE;
            case PULLQUOTE:
                return ArticleAdapter.PULLQUOTE;
            case CONTENT_LIST:
                return ArticleAdapter.CONTENT_LIST;
            case SPONSORED_CONTENT_BOTTOM:
                return ArticleAdapter.SPONSORED_CONTENT_BOTTOM;
            case FEEDBACK_TEXT:
                return ArticleAdapter.FEEDBACK_TEXT;
            default:
                return ArticleAdapter.UNKNOWN;
        }
    }

    /**
     * Row of view type 37 holding the topper and its asset.
     */
    public static class ArticlePlusItem extends ArticleItem {
        private Topper topper;
        private Asset asset;

        /**
         * Package-private with no getter, so only code in this package reads it.
         */
        boolean showToolTip;
        public ArticlePlusItem(Topper topper, Asset asset, boolean showToolTip) {
            super(37);
            this.topper = topper;
            this.asset = asset;
            this.showToolTip = showToolTip;
        }

        public Asset getAsset() {
            return asset;
        }

        public Topper getTopper() {
            return topper;
        }
    }

    /**
     * Same data as ArticlePlusItem, but with view type 38, so the two can be laid out differently.
     */
    public static class ArticlePlusImageOnTopItem extends ArticleItem {
        private Topper topper;
        private Asset asset;
        boolean showToolTip;

        public ArticlePlusImageOnTopItem(Topper topper, Asset asset, boolean showToolTip) {
            super(38);
            this.topper = topper;
            this.asset = asset;
            this.showToolTip = showToolTip;
        }

        public Asset getAsset() {
            return asset;
        }

        public Topper getTopper() {
            return topper;
        }
    }

    /**
     * Row of view type 25 that turns an AutoFragmentItem into a frame URL.
     */
    public static class AutoFragmentArticleItem extends ArticleItem {
        private AutoFragmentItem autoFragment;

        public AutoFragmentArticleItem(AutoFragmentItem autoFragment) {
            super(25);
            this.autoFragment = autoFragment;
        }

        /**
         * Builds the prefix from getUrlTemplate, then appends each parameter as key=value&, then
         * the fixed token prm-napp. For the bet-best id with parameters a=1 and b=2, the result is
         * the template followed by a=1&b=2&prm-napp.
         */
        public String getUrl(Boolean prodEnv, String baseUrl) {
            // Returns an empty string when there is no metadata, because the metadata id is what
            // selects the template.
            if (autoFragment.getMetadata() == null) {
                return "";
            }

            StringBuilder frameUrl = getUrlTemplate(baseUrl, autoFragment.getMetadata().getId());

            // Parameters are appended in list order, and every pair ends with &, so the closing
            // token always follows an & when at least one parameter exists.
            for (AutoFragmentItemParameter param : autoFragment.getParameters()) {
                frameUrl.append(param.getKey()).append("=").append(param.getValue()).append("&");
            }

            frameUrl.append("prm-napp");
            return frameUrl.toString();
        }

        /**
         * Only the id bet-best produces a prefix. For any other id the builder stays empty, and
         * the URL is just the query pairs and closing token.
         */
        private StringBuilder getUrlTemplate(String baseUrl, String id) {
            StringBuilder urlTemplate = new StringBuilder();
            if (id.equals("bet-best")){
                urlTemplate.append("https://");
                // A null or empty baseUrl falls back to a fixed default host, so the prefix always
                // has a host after the scheme.
                if (baseUrl != null && !baseUrl.isEmpty()) {
                    urlTemplate.append(baseUrl);
                } else {
                    urlTemplate.append("www.newsportal.example");
                }
                urlTemplate.append("/tangfrag/sports/gaming/bet-best/?");
            }
            return urlTemplate;
        }

        /**
         * Counts text length from the given position onwards until an asset reference is found.
         * Returns true once more than 250 characters are counted or the end of the body elements
         * is reached.
         */
        static boolean isAtLeast250CharsFromNextAssetList(Context context, List<? extends BodyElement> bodyElements, int position) {
            // Example: text of 100 then text of 200 then an asset. After the second text the
            // length is 300, which is above 250, so it returns true before reaching the asset.
            int length = 0;
            while (position < bodyElements.size()) {

                // Only TEXT elements add to the length. Elements that are neither text nor an
                // asset reference are skipped without being counted.
                if (bodyElements.get(position).getType() == BodyElement.BodyElementType.TEXT) {
                    // Counts the characters of the rendered Spannable returned by
                    // Utils.getTextFromHtml, not the raw HTML, so markup does not count toward the
                    // threshold.
                    length += Utils.getTextFromHtml(bodyElements.get(position).getValue(),
                                    new ArticleTagHandler(context),
                                    ContextCompat.getColor(context, R.color.standard_link_color),
                                    null).length();
                } else if (bodyElements.get(position) instanceof BodyAssetReference) {
                    // Example: text of 100 then an asset. The loop stops here and returns false,
                    // since 100 is not above 250.
                    break;
                }
                position++;
                // Reaching the end returns true whatever the length, so a body that ends without
                // an asset reference always qualifies.
                if (position == bodyElements.size()) {
                    return true;
                }
                if (length > CHARACTERS_FROM_ASSET) {
                    return true;
                }
            }
            // Also reached when position starts at or past the end of the list; the length is then
            // 0 and the result is false.
            return length > CHARACTERS_FROM_ASSET;
        }
    }

    /**
     * The first constructor leaves hideAdView false. setHideAdView can change it after the item is
     * already in the list.
     */
    public static class AdItem extends ArticleItem {
        private String adPositionName;
        private boolean hideAdView;
        private int bottomAdCount;

        public AdItem(int type, String adPosition, int bottomAdCount) {
            super(type);
            this.adPositionName = adPosition;
            this.bottomAdCount = bottomAdCount;
        }

        public AdItem(int type, String adPosition, int bottomAdCount, boolean hideAdView) {
            super(type);
            this.adPositionName = adPosition;
            this.bottomAdCount = bottomAdCount;
            this.hideAdView = hideAdView;
        }

        public String getAdPositionName() {
            return adPositionName;
        }

        public int getBottomAdCount() {
            return bottomAdCount;
        }

        public boolean isHideAdView() {
            return hideAdView;
        }

        public void setHideAdView(boolean hideAdView) {
            this.hideAdView = hideAdView;
        }
    }

    /**
     * Row of view type 9 for one related content.
     */
    public static class RelatedContentItem extends ArticleItem {
        private Content relatedContent;
        /**
         * 1-based rank assigned by addRelatedContent in list order.
         */
        private int position;

        public RelatedContentItem(Content relatedContent, int position) {
            super(9);
            this.relatedContent = relatedContent;
            this.position = position;
        }

        public Content getRelatedContent() {
            return relatedContent;
        }

        public int getPosition() {
            return position;
        }
    }

    /**
     * Base of every row. The view type is fixed at construction and returned unchanged by
     * getItemViewType.
     */
    public static class ArticleItem {
        private int viewType;
        public int position;

        public ArticleItem(int viewType) {
            this.viewType = viewType;
        }

        public int getItemViewType() {
            return viewType;
        }
    }

    /**
     * Row of view type 12 that carries the hidden paragraph text and whether the block is the
     * premium kind.
     */
    public static class BlockingPaywallItem extends ArticleItem {
        private String hiddenParagraphValue;
        private boolean premiumBlock;

        public BlockingPaywallItem(String hiddenParagraphValue, boolean premiumBlock) {
            super(12);
            this.hiddenParagraphValue = hiddenParagraphValue;
            this.premiumBlock = premiumBlock;
        }


        public String getHiddenParagraphValue() {
            return hiddenParagraphValue;
        }

        public boolean isPremiumBlock() {
            return premiumBlock;
        }
    }

    /**
     * Takes its view type from the caller; removeAdItem passes 112.
     */
    public static class AdDeletedItem extends ArticleItem {
        public AdDeletedItem(int type) {
            super(type);
        }
    }

    /**
     * Returns origOffset unchanged for BEFORE_START and AFTER_END. For NONE it also returns
     * origOffset, after computing the tables without using them.
     */
    int normalizePayWallOffset(OffsetType offsetType, Context context, List<? extends BodyElement> bodyElements, int origOffset){
        if (offsetType == OffsetType.BEFORE_START || offsetType == OffsetType.AFTER_END) {
            return origOffset;
        }

        // Parallel lists hold one entry per TEXT element: the first and the one-past-last
        // character of that element within the concatenated rendered text. Non-text elements take
        // no slot.
        List<Integer> startCharOffsetsOfEachItem = new ArrayList<>();
        List<Integer> endCharOffsetsOfEachItem = new ArrayList<>();
        int offset = 0;
        for (int i = 0; i < bodyElements.size(); i++) {
            BodyElement bodyElement = bodyElements.get(i);
            if (bodyElement.getType() == BodyElement.BodyElementType.TEXT) {
                // Example: texts of 100, 50 and 80 characters give starts [0, 100, 150], ends
                // [100, 150, 230], and a total offset of 230.
                Spannable itemText = Utils.getTextFromHtml(
                        bodyElement.getValue(),
                        new ArticleTagHandler(context),
                        ContextCompat.getColor(context, R.color.standard_link_color),
                        null);
                startCharOffsetsOfEachItem.add(offset);
                offset += itemText.length();
                endCharOffsetsOfEachItem.add(offset);
            }
        }

        // The default result. If no text element matches below, the caller gets origOffset back
        // unchanged.
        int normalizedCharOffset = origOffset;

        //
        //  Firefly: negatives indicate item from the end
        //      Dereference the character offset and then
        //      adjust to the lower character offset in
        //      order to push below the text
        //
        if (offsetType == OffsetType.FROM_END ){
            int totalTextCharLength = offset;
            // With the example total of 230 and origOffset -60, this gives 170.
            int charOffsetFromEnd = totalTextCharLength + origOffset;
            // When the negative offset reaches past the start of the text, the result snaps to the
            // start of the last text element. With no text elements at all it is 0.
            if (charOffsetFromEnd < -1) {
                normalizedCharOffset = startCharOffsetsOfEachItem.isEmpty() ? 0 : startCharOffsetsOfEachItem.get(startCharOffsetsOfEachItem.size() - 1);
            } else {
                // Scans downward without breaking, so the last assignment is the lowest index
                // whose end is greater than charOffsetFromEnd. For 170 in the example, index 2
                // (end 230) is the only match, giving 150.
                for (int i = endCharOffsetsOfEachItem.size() - 1; i >= 0; --i) {
                    if (endCharOffsetsOfEachItem.get(i) > charOffsetFromEnd) {
                        normalizedCharOffset = startCharOffsetsOfEachItem.get(i);
                    }
                }
            }
        }
        //
        //  Firefly: positive is item from the start
        //      Our normalized offset is the start offset of
        //      the text item containing the character
        //      offset requested
        //
        if (offsetType == OffsetType.FROM_START ){
            // Takes the first element whose end is greater than origOffset. In the example,
            // origOffset 120 matches index 1 (end 150) and gives 100. An origOffset of 230 or more
            // matches nothing and is returned unchanged.
            for (int i = 0; i < endCharOffsetsOfEachItem.size(); i++) {
                if (endCharOffsetsOfEachItem.get(i) > origOffset) {
                    normalizedCharOffset = startCharOffsetsOfEachItem.get(i);
                    break;
                }
            }
        }

        return normalizedCharOffset;
    }

    /**
     * Maps offsets as follows: 0 to BEFORE_START, -1 to AFTER_END, any positive value to
     * FROM_START, and values below -1 to FROM_END. A disabled package always yields NONE.
     */
    OffsetType determineOffsetType(int offset, boolean packageEnabled){
        OffsetType offsetType = OffsetType.NONE;
        if (!packageEnabled) {
            return offsetType;
        }
        if (offset == 0) {
            offsetType = OffsetType.BEFORE_START;
        } else if(offset == -1){
            offsetType = OffsetType.AFTER_END;
        } else if (offset > 0) {
            offsetType = OffsetType.FROM_START;
        } else {
            offsetType = OffsetType.FROM_END;
        }
        return offsetType;
    }

    /**
     * The related-topic lookup and the network fallback both start in the constructor, before a
     * MoreLikeThisModuleInterface can be attached.
     */
    public static class MoreLikeThisItem extends ArticleItem {
        Topic topic;
        Content moreLikeThisContent;
        Context context;
        Article currentArticle;
        List<Content> relatedContent;
        MoreLikeThisModuleInterface moreLikeThisModuleInterface;

        /**
         * topic is read from the article's primary tag before the lookup, and the lookup compares
         * every candidate against its id.
         */
        public MoreLikeThisItem(int viewType, Context context, Article currentArticle, List<Content> relatedContent) {
            super(viewType);
            this.context = context;
            this.currentArticle = currentArticle;
            this.relatedContent = relatedContent;
            topic = currentArticle.getPrimaryTag();

            findMoreLikeThis();
        }

        /**
         * Looks first for a content with the same primary tag, then for a content listing that tag
         * among its related topics, and only then falls back to a network request.
         */
        public void findMoreLikeThis() {
            boolean contentExists = (relatedContent != null) && !relatedContent.isEmpty();
            if (contentExists) {
                // A primary-tag match has priority, so the related-topics scan runs only when that
                // fails.
                findPrimaryTagMatch(relatedContent);
                if (moreLikeThisContent == null) {
                    for (Content content : relatedContent) {
                        List<String> contentRelatedTopics = new ArrayList<>();
                        for (Topic topicItem : content.getRelatedTopics()) {
                            contentRelatedTopics.add(topicItem.getId());
                        }
                        if (contentRelatedTopics.contains(topic.getId())) {
                            moreLikeThisContent = content;
                            break;
                        }
                    }
                }
                // When a listener is attached and relatedContent is non-empty, it notifies and
                // returns even if nothing matched, so no request is made on that path.
                if (moreLikeThisModuleInterface != null) {
                    moreLikeThisModuleInterface.update();
                    return;
                }
            }
            // Reached when relatedContent is empty or null, or when no listener is attached. A
            // request is made only if no match was found.
            if (moreLikeThisContent == null) {
                requestMoreLikeThisContent();
            }
        }

        /**
         * Stores the first content whose primary tag id equals the topic id. Contents without a
         * primary tag are skipped, and the field is left untouched when none match.
         */
        private void findPrimaryTagMatch(List<Content> contents) {
            for (Content content: contents) {
                Topic contentTopic = content.getPrimaryTag();
                if (contentTopic != null && contentTopic.getId().equals(topic.getId())) {
                    this.moreLikeThisContent = content;
                    return;
                }
            }
        }

        private void requestMoreLikeThisContent() {
            List<String> ids = RealmDb.viewedContentIdStrings();
            // The current article is added to the list of viewed ids, so the search excludes both
            // already viewed content and the article itself.
            ids.add(currentArticle.getId());
            TopicsUtilsKt.loadMoreLikeThisContent(context, topic, ids, "1M", ContentRetriever.CachePolicy.UNCACHED, new MoreLikeThisContentRetrievalListener(this));
        }

        public Article getCurrentArticle() {
            return currentArticle;
        }

        public List<Content> getRelatedContent() {
            return relatedContent;
        }

        public Topic getTopic() {
            return topic;
        }

        public Content getMoreLikeThisContent() {
            return moreLikeThisContent;
        }

        public void setMoreLikeThisContent(Content moreLikeThisContent) {
            this.moreLikeThisContent = moreLikeThisContent;
        }

        public void setMoreLikeThisModuleInterface(MoreLikeThisModuleInterface moreLikeThisModuleInterface){
            this.moreLikeThisModuleInterface = moreLikeThisModuleInterface;
        }

        public interface MoreLikeThisModuleInterface{
            void update();
        }

        /**
         * Holds a strong reference to the item, so the item stays reachable until the request
         * finishes.
         */
        private static class MoreLikeThisContentRetrievalListener implements ContentRetrievalListener<Content[]> {
            MoreLikeThisItem item;

            public MoreLikeThisContentRetrievalListener(MoreLikeThisItem item) {
                this.item = item;
            }

            @Override
            public void onResponse(Content[] response) {
                // A null or empty response leaves moreLikeThisContent as it was, but the listener
                // is still notified below.
                if ((response != null) && (response.length > 0)) {
                    item.findPrimaryTagMatch(Arrays.asList(response));
                    // Falls back to the first result only when no result shares the primary tag.
                    if (item.moreLikeThisContent == null)
                        item.moreLikeThisContent = response[0];
                }
                // Notified on every response, so a view attached while the request was running can
                // refresh.
                if (item.moreLikeThisModuleInterface != null) {
                    item.moreLikeThisModuleInterface.update();
                }
            }

            @Override
            public void onError(Exception error) {
                // Errors also notify the listener, so a waiting view is released even though no
                // content arrived.
                if (item.moreLikeThisModuleInterface != null) {
                    item.moreLikeThisModuleInterface.update();
                }
                error.printStackTrace();
            }
        }
    }

    /**
     * Row of view type 28. The recommendation use case receives this item as its Module, the
     * interface that declares setRecommendedContent and getRecommendedContent.
     */
    public static class MoreLikeThisRecAIItem extends ArticleItem implements MoreLikeThisRecAIUseCase.Module {
        Content content;

        public MoreLikeThisRecAIItem(Article article, Context context){
            super(28);
            String clientId = PreferencesManager.getPersonalizationGuid(context);
            boolean hasClientId = clientId != null && !clientId.isEmpty();

            // Loads only when a non-empty personalization GUID exists and a rec-AI config is
            // present. Otherwise content stays null and getRecommendedContent returns null.
            if (hasClientId && ApplicationConfiguration.getAppConfig(context).getMoreLikeThisRecAIConfig() != null) {
                MoreLikeThisRecAIUseCase recAIUseCase = new MoreLikeThisRecAIUseCase(this,
                        ApplicationConfiguration.getAppConfig(context).getMoreLikeThisRecAIConfig()
                );

                recAIUseCase.load(article, clientId, context,
                        ApiEnvironmentManager.isProduction(context),
                        ApplicationConfiguration.getAppConfig(context).getRecAiBaseUrl());
            }
        }

        @Override
        public void setRecommendedContent(Content content) {
            this.content = content;
        }

        @Override
        public Content getRecommendedContent() {
            return content;
        }
    }

    /**
     * Runs one search in its constructor and collects the results together with a parallel list of
     * row types.
     */
    public static class NewsNearYouItem extends ArticleItem {
        Article currentArticle;
        Context context;
        List<String> siteCodes;
        List<String> tagIds;
        List<Content> newsNearYouContents;
        List<Integer> itemTypes;
        PersonalizedModuleConfig config;
        NewsNearYouModuleInterface newsNearYouModuleInterface;

        public NewsNearYouItem(int viewType, Context context, Article currentArticle, List<LocalProperty> properties, PersonalizedModuleConfig config) {
            super(viewType);
            this.context = context;
            this.currentArticle = currentArticle;
            this.config = config;
            this.siteCodes = new ArrayList<>();
            this.newsNearYouContents = new ArrayList<>();
            this.itemTypes = new ArrayList<>();
            this.tagIds = new ArrayList<>();
            // Properties without a site code are dropped, so siteCodes may end up smaller than the
            // property list or empty.
            for (LocalProperty property : properties) {
                String siteCode = property.getSiteCode();
                if (siteCode != null) {
                    siteCodes.add(siteCode);
                }
            }

            requestNewsNearYou();
        }

        /**
         * Chooses between a recent-by-site search for local articles and a by-tag search on the
         * article's primary tag for others. In both cases viewed ids and the current article are
         * excluded.
         */
        private void requestNewsNearYou() {
            List<String> ids = RealmDb.viewedContentIdStrings();
            ids.add(currentArticle.getId());

            boolean isLocalContent = Utils.isLocalContent(context, currentArticle);

            Topic primaryTag = currentArticle.getPrimaryTag();
            // tagIds stays empty for local content, or when there is no primary tag, so the search
            // is then filtered only by the site codes.
            if (!isLocalContent && primaryTag != null) {
                tagIds.add(primaryTag.getId());
            }

            String searchType = isLocalContent
                    ? "asset_recent_by_site"
                    : "asset_by_tag_id";

            // Requests up to 5 TEXT assets. The date range and exclusions are set on the
            // parameters before the call below.
            SearchParameters searchParameters = new SearchParameters(
                    Content.ContentType.TEXT.getCanonicalName(), tagIds, 5, null, siteCodes);
            searchParameters.setDateRangeParameter("1M");
            searchParameters.setExcludedAssets(ids);

            // Uncached, so every new item triggers a fresh search.
            ContentApiKt.loadAssetSearch(
                    ApiEnvironmentManager.isProduction(context),
                    ContentApiKt.getDefaultSiteCode(),
                    searchType,
                    searchParameters,
                    ContentRetriever.CachePolicy.UNCACHED,
                    0L,
                    new NewsNearYouContentRetrievalListener(this)
            );
        }

        public List<Content> getNewsNearYouContents() {
            return newsNearYouContents;
        }

        public List<Integer> getItemTypes() {
            return itemTypes;
        }

        public PersonalizedModuleConfig getConfig() {
            return config;
        }

        /**
         * config is never null here, because addNewsNearYouContent creates the item only after
         * finding an enabled config.
         */
        public String getTitle() {
            return config.getTitle();
        }

        public String getAnalyticsTag() {
            return config.getAnalyticsTag();
        }

        public void setNewsNearYouModuleInterface(NewsNearYouModuleInterface newsNearYouModuleInterface){
            this.newsNearYouModuleInterface = newsNearYouModuleInterface;
        }

        public interface NewsNearYouModuleInterface{
            void update();
        }

        /**
         * The callbacks fill the item's lists in place and then notify the attached view, if any.
         */
        private static class NewsNearYouContentRetrievalListener implements ContentRetrievalListener<Content[]> {
            NewsNearYouItem item;

            public NewsNearYouContentRetrievalListener(NewsNearYouItem item) {
                this.item = item;
            }

            @Override
            public void onResponse(Content[] response) {
                // Example: 3 results give newsNearYouContents of size 3 and itemTypes [0, 0, 0,
                // 2]. The 2 is one extra trailing entry that is added once per non-empty response.
                if ((response != null) && (response.length > 0)) {
                    for (Content content: response) {
                        item.newsNearYouContents.add(content);
                        item.itemTypes.add(0);
                    }
                    item.itemTypes.add(2);
                }
                // Called even for a null or empty response, so a waiting view can settle on the
                // empty state.
                if (item.newsNearYouModuleInterface != null) {
                    item.newsNearYouModuleInterface.update();
                }
            }

            @Override
            public void onError(Exception error) {
                if (item.newsNearYouModuleInterface != null) {
                    item.newsNearYouModuleInterface.update();
                }
                error.printStackTrace();
            }
        }
    }

    /**
     * The two-argument constructor fixes view type 34 and stores the analytics id and disclaimer
     * lines.
     */
    public static class DisclaimerTextItem extends ArticleItem {
        private String analyticId;
        private List<String> legalDisclaimer;

        public DisclaimerTextItem(String analyticId, List<String> value) {
            super(34);
            this.analyticId = analyticId;
            this.legalDisclaimer = value;
        }

        /**
         * Leaves analyticId and legalDisclaimer null, so both getters return null for items built
         * this way.
         */
        public DisclaimerTextItem(int viewType) {
            super(viewType);
        }

        public String getAnalyticId() {
            return analyticId;
        }

        public List<String> getLegalDisclaimer() {
            return legalDisclaimer;
        }
    }
}
