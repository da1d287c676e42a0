/*
 * Static helpers for building news front screens. They classify navigation modules and front
 * configs, pick the state of the "your sections" and local sections, and build header, footer,
 * promo and error views. They also filter content lists into queues and decide whether an item is
 * shown in glossy style. The local publication use cases come lazily from a Hilt entry point and
 * are cached in static fields, behind synchronized getters, for the life of the process.
 */
package com.alravik.android.news.features.base.front;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alravik.android.common.ui.TypefaceSpan;
import com.alravik.android.common.ui.view.ErrorHandlingView;
import com.alravik.android.configuration.entities.FrontConfig;
import com.alravik.android.configuration.entities.FrontModuleConfig;
import com.alravik.android.configuration.entities.LocalProperty;
import com.alravik.android.configuration.impl.FrontElementType;
import com.alravik.android.content.nav.entities.NavModule;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.content.news.articles.entities.SectionType;
import com.alravik.android.content.news.articles.entities.Topic;
import com.alravik.android.content.news.articles.impl.ContentImpl;
import com.alravik.android.features.SubscriptionFeature;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.utils.NavModuleContentLoader;
import com.alravik.android.news.features.base.utils.ReaderProfileRepositoryOld;
import com.alravik.android.news.features.base.utils.Utils;
import com.alravik.android.news.features.base.view.FrontOembed;
import com.alravik.android.news.features.base.view.LocalFrontFooter;
import com.alravik.android.news.features.base.view.LocalPromoView;
import com.alravik.android.news.features.local_storage.PreferencesManager;
import com.alravik.android.news.features.manage_publications.domain.GetLocalPublicationsUseCase;
import com.alravik.android.news.features.manage_publications.domain.GetSelectedLocalPublicationUseCase;
import com.alravik.android.subscriptions.SubscriptionManager;

import dagger.hilt.EntryPoint;
import dagger.hilt.EntryPoints;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class FrontUtilities {

    public final static int BIG_STORY_TABLET_COUNT = 4;
    /**
     * These four tags are topic ids compared against a content item's related topic ids by hasTag.
     * The tag chosen depends on whether the module is checked as a phone or tablet module, and
     * whether the front is the home front.
     */
    private static final String FRONT_GLOSSY_TAG_PHONE = "2819d279-dcf3-4c49-8157-f17469b3eaa6";
    private static final String FRONT_GLOSSY_TAG_TABLET = "73bd44ae-5c8a-4a76-aa89-15915b891dde";
    private static final String HOME_FRONT_GLOSSY_TAG_PHONE = "ddd49cd2-64dc-4de1-b056-8f414b94ae3d";
    private static final String HOME_FRONT_GLOSSY_TAG_TABLET = "87be7ece-c48e-4e85-9246-1976bb43f796";
    private static final String HOME_FRONT_NAME = "home";
    /**
     * Resolved once from the application context and then reused by both use case getters below.
     */
    private static PreferencesManagerEntryPoint entryPoint;
    /**
     * Both fields start null and are filled on first use by the synchronized getters; once set,
     * they are not reassigned here.
     */
    public static GetLocalPublicationsUseCase localPublicationsUseCase;
    public static GetSelectedLocalPublicationUseCase selectedLocalPublicationUseCase;
    /**
     * Orders module configs by ascending position. For example, compare(3, 1) returns 2, so the
     * config at position 1 sorts first.
     */
    private static Comparator<FrontModuleConfig> comparator = new Comparator<FrontModuleConfig>() {
        @Override
        public int compare(FrontModuleConfig first, FrontModuleConfig second) {
            return first.getPosition() - second.getPosition();
        }
    };

    public static boolean isPopularFront(NavModule module) {
        return module.getNavigationType() == NavModule.NavType.POPULAR;
    }

    public static boolean isForYouFront(NavModule module) {
        return module.getNavigationType() == NavModule.NavType.FORYOU;
    }

    /**
     * Returns the position of the first BRANDED_CONTENT module in list order, not the smallest
     * position. The -1 sentinel covers both a null config and no branded module, and
     * isBrandedContentTilePresent relies on it.
     */
    public static int getBrandedContentTilePosition(FrontConfig config) {
        if (config == null) {
            return -1;
        }

        for (FrontModuleConfig frontModuleConfig : config.getModuleConfigs()) {

            if (frontModuleConfig.getType() == FrontElementType.BRANDED_CONTENT) {
                return frontModuleConfig.getPosition();
            }
        }

        return -1;
    }

    public static boolean isBrandedContentTilePresent(FrontConfig config) {
        return getBrandedContentTilePosition(config) != -1;
    }

    /**
     * Read from an integer resource, so the column count can differ by device configuration such
     * as screen size.
     */
    public static int getNumberOfFrontColumns(Context context) {
        return context.getResources().getInteger(R.integer.numberOfFrontCols);
    }

    public static boolean isHomeFront(FrontConfig frontConfig) {
        return frontConfig.getName().equals(HOME_FRONT_NAME);
    }

    public static boolean isLocalFront(NavModule navModule) {
        return navModule.getNavigationType() == NavModule.NavType.LOCAL;
    }

    /**
     * All four conditions must hold. The selected local property is looked up twice, and the null
     * check on the first lookup guards the getAppId call.
     */
    public static boolean isEligibleForFooter(Context context, NavModule module) {

        return module.getNavigationType() == NavModule.NavType.LOCAL &&
            !Utils.isAmazonBuild() &&
            Utils.getCurrentlySelectedLocalProperty(context) != null &&
            Utils.getCurrentlySelectedLocalProperty(context).getAppId() != null;
    }

    /**
     * Checks run in priority order: a closed promo gives NONE, then a promo gives PROMO, otherwise
     * SELECTIONS unless the secondary feed is unusable. A promo needs both a recommended section
     * and no selected sections. For example, with the promo not closed, nothing selected and a
     * recommendation present, the result is PROMO. The result is returned as Object but always
     * holds a YourSectionState, and only SELECTIONS, PROMO or NONE are produced.
     */
    public static Object getYourSectionState(final Context context, final NavModuleContentLoader contentLoader) {
        final SectionType sectionType = FrontElementType.SECTION_YOUR_SECTIONS.toSectionType();
        YourSectionState sectionState = YourSectionState.SELECTIONS;
        boolean staticPromo = PreferencesManager.getSelectedSections(context).isEmpty();
        boolean userPromo = ReaderProfileRepositoryOld.getRecommendedYourSectionsModuleSection(context) != null &&
            staticPromo;
        boolean closed = PreferencesManager.getYourSectionPromoClosed(context);

        if (closed) {
            sectionState = YourSectionState.NONE;
        } else if (userPromo) {
            sectionState = YourSectionState.PROMO;
        } else {
            // A null loader, a missing feed, null contents or an empty list all collapse to NONE,
            // so the section is hidden rather than shown empty.
            if (contentLoader == null || contentLoader.getSecondaryFeed(sectionType) == null
                    || contentLoader.getSecondaryFeed(sectionType).getContents() == null
                    || contentLoader.getSecondaryFeed(sectionType).getContents().isEmpty()) {
                sectionState = YourSectionState.NONE;
            }
        }
        return sectionState;
    }

    /**
     * Uses the same priority as getYourSectionState: a closed promo gives NONE, no local
     * publications gives PROMO, otherwise LOCAL if the local feed has contents and ERROR if not.
     * The initial ERROR is overwritten on every path.
     */
    public static LocalSectionState getLocalSectionState(final Context context, final NavModuleContentLoader contentLoader) {
        final SectionType sectionType = FrontElementType.SECTION_LOCAL.toSectionType();
        LocalSectionState sectionState = LocalSectionState.ERROR;

        if (isPromoModuleClosed(context)) {
            sectionState = LocalSectionState.NONE;
        } else if (isPromoModuleRequired(context)) {
            sectionState = LocalSectionState.PROMO;
        } else {

            if (contentLoader == null || contentLoader.getSecondaryFeed(sectionType) == null
                    || contentLoader.getSecondaryFeed(sectionType).getContents() == null
                    || contentLoader.getSecondaryFeed(sectionType).getContents().isEmpty()) {
                sectionState = LocalSectionState.ERROR;
            } else {
                sectionState = LocalSectionState.LOCAL;
            }
        }
        return sectionState;
    }

    /**
     * The promo is required when the local publications use case returns an empty list. The first
     * call here resolves the use case through Hilt.
     */
    private static boolean isPromoModuleRequired(Context context) {
        return getLocalPublicationsUseCase(context).invoke().isEmpty();
    }

    private static boolean isPromoModuleClosed(Context context) {
        return PreferencesManager.getLocalPromoModuleClosed(context);
    }

    /**
     * Runs from 1 to 0 over 200 ms. The caller must attach an update listener and start the
     * animator, since neither happens here.
     */
    public static ValueAnimator getFadeOutAnimator() {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1, 0);
        valueAnimator.setDuration(200);

        return valueAnimator;
    }

    /**
     * The span covers the whole text with inclusive flags, so text inserted at either end also
     * takes the font.
     */
    public static SpannableStringBuilder getLocalFooterText(Context context) {
        String fullText = getLocalFullText(context, Utils.getCurrentlySelectedLocalProperty(context));
        SpannableStringBuilder ssb = new SpannableStringBuilder(fullText);

        ssb.setSpan(new TypefaceSpan(context, R.font.unify_sans), 0, ssb.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        return ssb;
    }

    public static String getLocalFooterTextString(Context context) {
        String fullText = getLocalFullText(context, Utils.getCurrentlySelectedLocalProperty(context));

        return fullText;
    }

    /**
     * With a selected property that has an app id, the text is the localized "more from" prefix, a
     * space and the publication name. Otherwise it is the fixed text "View All".
     */
    private static String getLocalFullText(Context context, LocalProperty smartPublication) {
        String fullText;

        if (smartPublication != null && (smartPublication.getAppId() != null)) {
            fullText = context.getString(R.string.local_prop_more_from) + " " + smartPublication.getPublicationName();
        } else {
            fullText = "View All";
        }
        return fullText;
    }

    /**
     * Always returns HORIZONTAL_FOUR; the context is not read.
     */
    public static FrontLayout.FrontLayoutType getTemplateVariationType(Context context) {

        FrontLayout.FrontLayoutType variationType = FrontLayout.FrontLayoutType.HORIZONTAL_FOUR;

        return variationType;
    }

    /**
     * Sorts the caller's list in place. Collections.sort is stable, so configs with equal
     * positions keep their relative order.
     */
    public static void sortByPosition(List<FrontModuleConfig> moduleConfigs) {
        Collections.sort(moduleConfigs, comparator);
    }

    /**
     * Returns the same shared comparator instance used by sortByPosition.
     */
    public static Comparator<FrontModuleConfig> getPositionComparator() {
        return comparator;
    }

    /**
     * Inflated with attachToRoot false, so the parent only supplies layout params and the caller
     * must add the view itself.
     */
    public static View getHeaderView(ViewGroup parent) {
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        final View headerView = layoutInflater.inflate(R.layout.module_header_legacy, parent, false);
        setHeaderUnderLineColorForMarket(headerView);
        return headerView;
    }

    /**
     * The isUsat boolean resource chooses the style. When it is false, the underline is tinted
     * with the section header text color. When it is true, the underline is set to GONE so it
     * takes no layout space.
     */
    private static void setHeaderUnderLineColorForMarket(View parentView) {
        View headerUnderline = parentView.findViewById(R.id.nav_section_highlight);
        if (!parentView.getResources().getBoolean(R.bool.isUsat)){
            headerUnderline.setBackgroundColor(ContextCompat.getColor(parentView.getContext(),
                        R.color.front_section_header_text_color));
        } else {
            headerUnderline.setVisibility(View.GONE);
        }
    }

    public static View getBigStoryTitleView(ViewGroup parent) {
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        final View bigStorTitle = layoutInflater.inflate(R.layout.front_big_story_header, parent, false);
        return bigStorTitle;
    }

    public static View getFooterView(Context context) {
        final LocalFrontFooter footer = new LocalFrontFooter(context);
        return footer;
    }

    public static View getOembedView(Context context) {
        final FrontOembed footer = new FrontOembed(context);
        return footer;
    }

    public static View getLocalPromoView(Context context) {
        final LocalPromoView promoView = new LocalPromoView(context);
        return promoView;
    }

    /**
     * Inflates a wrapper and fills its inner ErrorHandlingView with the title and message for a
     * missing location feed. The view must have the error_view id and be an ErrorHandlingView, or
     * the cast fails.
     */
    public static View getLocalErrorView(ViewGroup parent) {
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        final View view = layoutInflater.inflate(R.layout.error_view_wrapper, parent, false);

        final ErrorHandlingView errorLayout = (ErrorHandlingView) view.findViewById(R.id.error_view);
        errorLayout.setData(parent.getContext().getResources().getString(R.string.error_message_no_location_feed_title),
            parent.getContext().getResources().getString(R.string.error_message_no_location_feed), true,
            null);

        return view;
    }

    /**
     * Clearing the transformation method removes any text transformation from the button style,
     * such as all-caps, so the label shows as written.
     */
    public static View getLocalFooterView(Context context, ViewGroup parent) {
        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        final View view = layoutInflater.inflate(R.layout.item_front_footer, parent, false);
        final TextView more_from_btn = view.findViewById(R.id.more_from_btn);

        more_from_btn.setTransformationMethod(null);

        return view;
    }

    /**
     * Passes Integer.MAX_VALUE, so the whole list is scanned.
     */
    public static Queue<Content> createContentQueue(List<Content> data, boolean ignoreAdFreeFilter) {
        return createContentQueue(data, Integer.MAX_VALUE, ignoreAdFreeFilter);
    }

    /**
     * Scans only the first min(size, maxItems) entries. maxItems therefore limits items examined,
     * not items queued, and the queue may hold fewer. A null list gives an empty queue.
     */
    public static Queue<Content> createContentQueue(List<Content> data, int maxItems, boolean ignoreAdFreeFilter) {
        Queue<Content> contentQueue = new LinkedList<Content>();

        if (data != null) {

            final int listSize = Math.min(data.size(), maxItems);
            for (int i = 0; i < listSize; i++) {
                final Content element = data.get(i);
                // Null items and types outside the front type set are skipped.
                if (element != null && isSupportedType(element.getContentType())) {
                    // Non-branded items are always kept. Branded items are kept only when the
                    // ad-free filter is applied and the user lacks ad-free access. For example, a
                    // branded item with ignoreAdFreeFilter false and no subscription is kept, but
                    // it is dropped if the user has ad-free access or if ignoreAdFreeFilter is
                    // true.
                    if ((!ignoreAdFreeFilter && !SubscriptionManager.hasSubscriptionFeatureAccess(SubscriptionFeature.AdFree.getId()))
                            || !Utils.isBrandedContent(element)) {
                        contentQueue.add(data.get(i));
                    }
                }
            }

        }
        return contentQueue;
    }

    /**
     * An item is supported when its type is in ContentImpl.frontTypes.
     */
    public static boolean isSupportedType(Content.ContentType contentType) {
        return ContentImpl.frontTypes.contains(contentType);
    }

    /**
     * Rules apply in order: null content gives false, and an augmented reality id gives true.
     * Next, a media item, or a non-promo text item with a promo image, gives true if it carries
     * the phone or tablet glossy tag for a home or non-home front. Otherwise the isMediaPromoted
     * fallback decides. A null frontConfig is treated as a non-home front.
     */
    public static boolean isPromotedToGloss(FrontConfig frontConfig, Content content,
                                            boolean isMediaPromoted) {

        if (content == null) {
            return false;
        }

        if (content.getAugmentedRealityId() != null) {
            return true;
        } else {
            final Content.ContentType contentType = content.getContentType();

            if (((contentType == Content.ContentType.PHOTOS
                    || contentType == Content.ContentType.VIDEO
                    || contentType == Content.ContentType.VRVIDEO
                    || contentType == Content.ContentType.VIDEO_PLAYLIST)
                    || (contentType == Content.ContentType.TEXT
                    && (!content.isPromo()
                    && content.getPromoImage() !=null)))
                    && (isGlossyPhoneModule(content.getRelatedTopics(), frontConfig != null && FrontUtilities.isHomeFront(frontConfig))
                    || isGlossyTabletModule(content.getRelatedTopics(), frontConfig != null && FrontUtilities.isHomeFront(frontConfig)) )) {

                return true;

            }


            // In the fallback, media types (photos, video, VR video, playlist) are glossy whenever
            // the caller marks media as promoted, regardless of tags. Text items never return true
            // here.
            return isMediaPromoted && (contentType == Content.ContentType.PHOTOS ||
                    contentType == Content.ContentType.VIDEO || contentType == Content.ContentType.VRVIDEO
                    || contentType == Content.ContentType.VIDEO_PLAYLIST);
        }
    }

    /**
     * Null or empty topic lists return false before hasTag is reached.
     */
    private static boolean isGlossyPhoneModule(List<? extends Topic> relatedTopics, boolean isHomeFront) {
        if (relatedTopics != null && !relatedTopics.isEmpty()) {
            return hasTag(relatedTopics, isHomeFront ? HOME_FRONT_GLOSSY_TAG_PHONE : FRONT_GLOSSY_TAG_PHONE);
        }

        return false;
    }

    private static boolean isGlossyTabletModule(List<? extends Topic> relatedTopics, boolean isHomeFront) {
        if (relatedTopics != null && !relatedTopics.isEmpty()) {
            return hasTag(relatedTopics, isHomeFront ? HOME_FRONT_GLOSSY_TAG_TABLET : FRONT_GLOSSY_TAG_TABLET);
        }

        return false;
    }

    /**
     * Compares each topic id with the tag using equals and stops at the first match.
     */
    private static boolean hasTag(List<? extends Topic> relatedTopics, String topic) {
        for(int i = 0; i < relatedTopics.size(); i++) {
            if (relatedTopics.get(i).getId().equals(topic)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Synchronized on the class, so concurrent first calls resolve the use case only once.
     */
    private static synchronized GetLocalPublicationsUseCase getLocalPublicationsUseCase(Context context) {
        if (localPublicationsUseCase == null) {
            localPublicationsUseCase = getEntryPoint(context).getLocalPublicationsUseCase();
        }
        return localPublicationsUseCase;
    }

    private static synchronized GetSelectedLocalPublicationUseCase getSelectedLocalPublicationUseCase(Context context) {
        if (selectedLocalPublicationUseCase == null) {
            selectedLocalPublicationUseCase = getEntryPoint(context).getSelectedLocalPublicationUseCase();
        }
        return selectedLocalPublicationUseCase;
    }

    /**
     * Uses the application context so the cached entry point is not tied to an activity.
     * EntryPoints.get needs the application to host the Hilt singleton component.
     */
    private static synchronized PreferencesManagerEntryPoint getEntryPoint(Context context) {
        if (entryPoint == null) {
            entryPoint = EntryPoints.get(context.getApplicationContext(), PreferencesManagerEntryPoint.class);
        }
        return entryPoint;
    }

    /**
     * Installed in the singleton component, this lets the static, non-injected helpers fetch the
     * two local publication use cases from Hilt.
     */
    @EntryPoint
    @InstallIn(SingletonComponent.class)
    public interface PreferencesManagerEntryPoint {
        GetLocalPublicationsUseCase getLocalPublicationsUseCase();
        GetSelectedLocalPublicationUseCase getSelectedLocalPublicationUseCase();
    }

    public enum YourSectionState {
        SELECTIONS, PROMO, ERROR, NONE
    }
    /**
     * The value returned by getLocalSectionState. NONE hides the section, PROMO shows the local
     * promo, LOCAL shows the feed, and ERROR marks a missing or empty local feed.
     */
    public enum LocalSectionState {
        LOCAL, PROMO, ERROR, NONE
    }
}
