/*
 * Binds a gallery asset to an inline pager on a front page. The pager's slides come from a
 * TransitionalItemProvider, which mixes ad pages in among the slides when ads apply. setData fills
 * the save icon and timestamp. It then builds the adapter with a listener that forwards clicks and
 * skips ad pages, and tracks analytics on first view and on page changes. A delayed task then
 * attaches the same adapter again and forces a relayout. init must run in every constructor,
 * because setData relies on the child views that init finds.
 */
package com.alravik.android.news.features.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;

import com.alravik.android.ads.AdUtility;
import com.alravik.android.ads.TransitionalItemProvider;
import com.alravik.android.configuration.entities.AdConfiguration;
import com.alravik.android.content.news.articles.entities.AssetGallery;
import com.alravik.android.features.SubscriptionFeature;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.AdapterInlineGallery;
import com.alravik.android.news.features.base.news.SectionNewsListFragment;
import com.alravik.android.news.features.base.utils.Utils;
import com.alravik.android.news.features.configuration.ApplicationConfiguration;
import com.alravik.android.news.features.front.ActivityNavigation;
import com.alravik.android.news.features.saved.SavedContent;
import com.alravik.android.subscriptions.SubscriptionManager;

import java.util.List;

public class FrontGallery extends FrameLayout {

    private View view;

    /**
     * Set on every setData call, even when the gallery is null or has no slides.
     */
    public AssetGallery data = null;

    private AdapterInlineGallery adapter;
    /**
     * Guards against adding a second page-selected listener when the view is bound again. The one
     * listener reads adapter and pageSelectedContext at call time, so it always uses the latest
     * binding.
     */
    private boolean pageSelectedListenerAdded;
    /**
     * Replaced on each setData call so the single page-selected listener tracks with the current
     * context.
     */
    private Context pageSelectedContext;

    private InlineViewPager inlineViewPager;
    public TextView title;
    private AppCompatTextView time;
    private SavedArticleIcon saveIcon;

    public FrontGallery(Context context) {
        super(context);

        init();
    }

    public FrontGallery(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public FrontGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    private void init() {
        view = inflate(getContext(), R.layout.article_gallery_asset, this);
        inlineViewPager = (InlineViewPager) findViewById(R.id.inlineGallery);
        title = (TextView)findViewById(R.id.title);
        time = (AppCompatTextView)findViewById(R.id.time2);
        saveIcon = (SavedArticleIcon)findViewById(R.id.icon_1);
    }

    public void setData(AssetGallery assetGallery, int galleryPosition, final Context context, SectionNewsListFragment.SectionNewsListClickListener listener) {
        this.data = assetGallery;
        // With no slides the method stops here. The bottom section, icons and adapter from any
        // earlier binding stay as they were.
        if(assetGallery == null || assetGallery.getSlides() == null || assetGallery.getSlides().isEmpty()) {
            return;
        }

        List slides = assetGallery.getSlides();

        findViewById(R.id.bottom_section).setVisibility(View.VISIBLE);

        final SectionNewsListFragment.SectionNewsListClickListener sectionNewsListClickListener = listener;

        // Shows the saved state as it is at bind time. The click handler below reads it again
        // after each toggle.
        int drawable = SavedContent.containsKey(assetGallery.getId()) ? R.drawable.ic_fave_on : R.drawable.ic_fave_off_gray;
        saveIcon.setImageDrawable(AppCompatResources.getDrawable(context, drawable));
        time.setText(Utils.getFrontTimeStamp(assetGallery.getDateModified()));

        saveIcon.setOnClickListener(view -> {
            sectionNewsListClickListener.onSaveClicked(assetGallery, view);
            // Reads SavedContent again after the listener has handled the save, so the icon shows
            // the result of the toggle.
            int updatedDrawable = SavedContent.containsKey(assetGallery.getId()) ? R.drawable.ic_fave_on : R.drawable.ic_fave_off_gray;
            saveIcon.setImageDrawable(AppCompatResources.getDrawable(context, updatedDrawable));
        });

        final ApplicationConfiguration config = ApplicationConfiguration.getAppConfig(context);
        final AdConfiguration adConfiguration = config.getAdConfiguration();

        boolean isGalleryAdEnabled = AdUtility.isAdConfigured(context, adConfiguration, "transitional_gallery");
        // Ads show only when the user lacks the ad-free feature and the gallery itself allows ads.
        boolean adsEnabled = !SubscriptionManager.hasFeatureAccess(context, SubscriptionFeature.AdFree.getId()) && assetGallery.areAdsEnabled();

        // Without an ad configuration, both the first ad position and the interval fall back to 0.
        // The interval is also 0 when the transitional gallery ad is not configured.
        int firstAdPosition = adConfiguration != null ? adConfiguration.getInlineGalleryFirstAdAfterSlideNumber() : 0;
        int interval = isGalleryAdEnabled && adConfiguration != null ? adConfiguration.getInlineGalleryAdFrequency() : 0;
        AdapterInlineGallery.InlineGalleryListener inlineGalleryListener = new AdapterInlineGallery.InlineGalleryListener() {

            @Override
            public void onInlineGalleryClick(AssetGallery assetGallery, String imageId) {
                sectionNewsListClickListener.onInlineGalleryClicked(assetGallery, imageId);
            }

            @Override
            public void skipAdPage() {
                // Reads the ad's index before moving the pager, because the move changes the
                // current position. Only after the move is the ad at the old index removed.
                int index = adapter.getCurrentPosition();
                inlineViewPager.setCurrentItem(adapter.getNextPos());
                adapter.skipAdAt(index);
            }
        };

        final TransitionalItemProvider itemProvider = new TransitionalItemProvider(slides, 0, firstAdPosition, interval, adsEnabled);
        // A gallery without a classification passes a null section, which the adapter keeps as "".
        adapter = new AdapterInlineGallery(context, inlineGalleryListener, assetGallery, itemProvider, assetGallery.getClassification() != null ? assetGallery.getClassification().getSection() : null, true, galleryPosition, null, ActivityNavigation.getCurrentSection().getAnalyticsTrackingName());

        inlineViewPager.setAdapter(adapter);

        inlineViewPager.setScreenEventListener(new InlineViewPager.ScreenEventListener() {
            @Override
            public void onFirstTimeVisible() {
                // The first slide is tracked once, when the pager first comes into view, not
                // through page selection.
                if(context != null) {
                    adapter.trackGalleryAnalytics(0, context);
                }
            }
        });

        pageSelectedContext = context;
        if (!pageSelectedListenerAdded) {
            pageSelectedListenerAdded = true;
            inlineViewPager.addOnPageSelectedListener( item -> {
                adapter.onPageSelected(item);
                // Ad pages are not tracked. Position 0 is skipped because onFirstTimeVisible
                // already covers it.
                if (!adapter.isAdPosition(item) && item > 0) {
                    adapter.trackGalleryAnalytics(item, pageSelectedContext);
                }
            });
        }

        // Re-attach the adapter shortly after and force a new layout pass.
        view.postDelayed(new Runnable() {
            // Runs 300 ms later. Attaching the same adapter again makes the pager rebuild its
            // pages after layout.
            @Override
            public void run() {
                inlineViewPager.setAdapter(adapter);
                view.requestLayout();
                view.invalidate();
            }
        }, 300);
    }

    public AdapterInlineGallery getAdapter() {
        return adapter;
    }
}
