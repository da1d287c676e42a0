/*
 * A fullscreen, swipeable image gallery that can carry ads. It inflates a layout holding a
 * ViewPager2, a caption and credit footer, a counter, save and share icons, and error and progress
 * views. setData builds a TransitionalItemProvider, which maps pager positions to either ad pages
 * or slide content numbers, and passes it to a FullscreenGalleryPagerAdapter. It then jumps to the
 * requested image and refreshes the caption and counter. Two page callbacks run side by side: an
 * internal one feeds the adapter and the counter, and an external one relays selections to a
 * GalleryPageChangeListener. Ads, front assignment, exclusions and the item and zoom listeners are
 * read only inside setData, so they must be set before it.
 */
package com.alravik.android.news.features.gallery_pager;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.alravik.android.ads.TransitionalItemProvider;
import com.alravik.android.common.ui.view.ErrorHandlingView;
import com.alravik.android.configuration.entities.AdConfiguration;
import com.alravik.android.content.news.articles.entities.AssetGallery;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.content.news.articles.entities.Image;
import com.alravik.android.features.SubscriptionFeature;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.ToggleableViewPager;
import com.alravik.android.news.features.base.utils.Html;
import com.alravik.android.news.features.base.utils.MinimalLifecycleListener;
import com.alravik.android.news.features.base.utils.Utils;
import com.alravik.android.news.features.base.view.GalleryImageViewTouch;
import com.alravik.android.news.features.base.view.SavedArticleIcon;
import com.alravik.android.news.features.configuration.ApplicationConfiguration;
import com.alravik.android.news.features.saved.SavedContent;
import com.alravik.android.subscriptions.SubscriptionManager;

import java.util.List;

public class FullscreenGalleryView extends FrameLayout implements MinimalLifecycleListener {

    public static final String AD_POSITION = "transitional_gallery";

    private ToggleableViewPager viewPager;
    private TextView captionText;
    /**
     * Null until setData runs, so every public method that reads it either checks for null or
     * needs setData to have run first.
     */
    private FullscreenGalleryPagerAdapter adapter;
    private ErrorHandlingView errorHandlingView;
    private  ProgressBar progressBar;
    private GalleryPageChangeListener galleryPageChangeListener;
    /**
     * Wraps galleryPageChangeListener and is rebuilt each time ensurePageChangeListeners runs, so
     * at most one such wrapper stays registered.
     */
    private ViewPager2.OnPageChangeCallback externalPageChangeListener;
    /**
     * Created once and kept for the view's life until onDestroy clears it.
     */
    private ViewPager2.OnPageChangeCallback internalPageChangeListener;
    private FullscreenGalleryPagerAdapter.GalleryItemListener galleryItemListener;
    private GalleryImageViewTouch.ZoomStateChangeListener zoomStateChangeListener;
    private View previous;
    private View next;
    private LinearLayout footerLayout;
    private TextView creditText;
    private SavedArticleIcon bookmark;
    private GalleryMenuItemClickListener itemClickListener;
    private Content content;
    private ImageView share;
    private TextView counter;
    private AdConfiguration adConfig;
    private TransitionalItemProvider itemProvider;
    /**
     * Starts true in init and is read only when setData builds the provider, so changing it later
     * has no effect on a gallery that is already showing.
     */
    private boolean adsEnabled;
    private String frontAssignment;
    private List<String> articleExclusions;
    /**
     * Pager position of the requested image in provider terms, which can differ from the slide
     * index when ad pages come before it.
     */
    private int initialPageNumber;

    public FullscreenGalleryView(Context context) {
        super(context);
        init(context);
    }

    public FullscreenGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FullscreenGalleryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public FullscreenGalleryView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public TransitionalItemProvider getItemProvider() {
        return itemProvider;
    }

    /**
     * Every constructor runs this. The share and save handlers read itemClickListener and content
     * when clicked, not when bound, so both can be set after init. The previous and next taps rely
     * on ViewPager2 clamping the target to the adapter's range at either end.
     */
    private void init(Context context) {
        inflate(context, R.layout.fullscreen_gallery_view, this);
        viewPager = findViewById(R.id.fullscreen_gallery_pager);
        previous = findViewById(R.id.previous_invisible_touch);
        next = findViewById(R.id.next_invisible_touch);
        footerLayout = findViewById(R.id.footerBar);
        errorHandlingView = findViewById(R.id.error_handling_view);
        progressBar = findViewById(R.id.progressBar);
        captionText = findViewById(R.id.textViewPictureCaption);
        creditText = findViewById(R.id.textViewPictureCredit);
        counter = findViewById(R.id.image_counter);
        bookmark = findViewById(R.id.save_icon);
        share = findViewById(R.id.share);
        share.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null && content != null) {
                    itemClickListener.onShareClicked(content);
                }
            }
        });

        bookmark.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null && content != null) {
                    itemClickListener.onSaveClicked(content);
                }
            }
        });

        previous.setOnClickListener(view -> {
            int currentItem = viewPager.getCurrentItem();
            viewPager.setCurrentItem(currentItem - 1, true);
        });

        next.setOnClickListener(view -> {
            int currentItem = viewPager.getCurrentItem();
            viewPager.setCurrentItem(currentItem + 1, true);
        });
        // In the layout editor the config lookup is skipped and adConfig stays null.
        if (!isInEditMode()) {
            adConfig = ApplicationConfiguration.getAdConfig(getContext());
        }
        adsEnabled = true;
    }

    /**
     * Order matters here: content is stored before the bookmark refresh reads it, and the
     * callbacks are registered before the pager moves to the start page. Ads are allowed only when
     * the user lacks the AdFree feature and setAdsEnabled has not turned them off. The provider
     * gets the slide index of imageId, and getPositionFromId turns imageId into the pager position
     * that may include ads.
     */
    public void setData(AssetGallery content, String imageId) {
        this.content = content;
        updateBookmarkIcon();
        int numToSkip = adConfig.getFullscreenGalleryFirstAdAfterSlideNumber();
        boolean adsAllowed = !SubscriptionManager.hasFeatureAccess(getContext(), SubscriptionFeature.AdFree.getId()) && adsEnabled;
        itemProvider = new TransitionalItemProvider(content.getSlides(), getImagePositionInGallery(content, imageId), numToSkip, 0, adsAllowed);
        this.adapter = new FullscreenGalleryPagerAdapter(content.getId(), content.formatTopicNames(), content.getUrl(), content.getCst(), content.getClassification(), itemProvider, galleryItemListener, frontAssignment, articleExclusions, content);
        this.adapter.setZoomStateChangeListener(zoomStateChangeListener);
        viewPager.setAdapter(adapter);

        ensurePageChangeListeners();
        initialPageNumber = itemProvider.getPositionFromId(imageId);
        // Moves without animation so the gallery opens directly on the chosen image.
        viewPager.setCurrentItem(initialPageNumber, false);

        // Tells the listener about the starting page directly instead of relying on the pager's
        // callback, which need not fire when the pager is already on that item, such as position
        // 0.
        invokePageChangeListenerOnInitialPage();
        updateCaption();
        updateCounterText(initialPageNumber);

    }

    /**
     * Linear search by slide id. For slides with ids a, b, c and imageId b, this returns 1. An id
     * that matches no slide falls back to 0, the first slide.
     */
    private static int getImagePositionInGallery(AssetGallery content, String imageId) {
        int numItems = content.getSlides().size();
        for (int i = 0; i < numItems; i++) {
           Image slide = content.getSlides().get(i);
           if (slide.getId().equals(imageId)) {
               return i;
           }
        }
        return 0;
    }

    /**
     * Unlike the external callback, this does not check for an ad page and always passes the
     * provider's content number.
     */
    private void invokePageChangeListenerOnInitialPage() {
        if (galleryPageChangeListener != null) {
            galleryPageChangeListener.onPageSelected(initialPageNumber, itemProvider.getContentNumber(initialPageNumber));
        }
    }

    /**
     * Public so callers can refresh the icon after the saved state changes. It does nothing before
     * setData because content is still null.
     */
    public void updateBookmarkIcon() {

        if(content != null && bookmark != null) {
            if (SavedContent.isFavorite(content.getId())) {
                bookmark.setImageResource(R.drawable.ic_fave_on);
            } else {
                bookmark.setImageResource(R.drawable.ic_fave_off_white);
            }
        }
    }

    @Override
    public void onPause() {
        if (adapter != null) {
            adapter.onPause();
        }
    }

    @Override
    public void onResume() {
        if (adapter != null) {
            adapter.onResume();
        }
    }

    /**
     * Clearing both callback fields lets ensurePageChangeListeners create and register fresh ones
     * if the view is used again.
     */
    @Override
    public void onDestroy() {
        if (adapter != null) {
            adapter.onDestroy();
        }
        if (internalPageChangeListener != null) {
            viewPager.unregisterOnPageChangeCallback(internalPageChangeListener);
            internalPageChangeListener = null;
        }
        if (externalPageChangeListener != null) {
            viewPager.unregisterOnPageChangeCallback(externalPageChangeListener);
            externalPageChangeListener = null;
        }
    }

    public void setAdsEnabled(boolean adsEnabled) {
        this.adsEnabled = adsEnabled;
    }

    public void setFrontAssignment(String frontAssignment) {
        this.frontAssignment = frontAssignment;
    }

    public void setArticleExclusions(List<String> articleExclusions) {
        this.articleExclusions = articleExclusions;
    }

    public void setGalleryItemListener(FullscreenGalleryPagerAdapter.GalleryItemListener listener) {
        galleryItemListener = listener;
    }

    public void setZoomStateChangeListener(GalleryImageViewTouch.ZoomStateChangeListener listener) {
        zoomStateChangeListener = listener;
    }

    public void setItemClickListener(GalleryMenuItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Takes effect at once: the external callback is swapped even after setData has run, and
     * passing null just removes the old one.
     */
    public void setGalleryPageChangeListener(GalleryPageChangeListener listener) {
        this.galleryPageChangeListener = listener;
        ensurePageChangeListeners();
    }

    public void setupErrorHandlingView(final GalleryErrorHandlingViewclickListener galleryErrorHandlingViewclickListener) {
        OnClickListener onClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                galleryErrorHandlingViewclickListener.onRetryClicked();
            }
        };

        // The retry handler calls the listener given here when clicked, and the true flag is
        // passed through to ErrorHandlingView.
        errorHandlingView.setData(getResources().getString(R.string.connectivity_title), getResources().getString(R.string.connectivity_error_message), true, onClickListener);
    }

    public void showCaption() {
        footerLayout.setVisibility(View.VISIBLE);
    }

    public void hideCaption() {
        footerLayout.setVisibility(View.GONE);
    }

    /**
     * This and the next two methods each show exactly one of the pager, the error view and the
     * progress bar, and hide the other two.
     */
    public void showProgressBar() {
        viewPager.setVisibility(View.GONE);
        errorHandlingView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    public void showErrorHandlingView() {
        viewPager.setVisibility(View.GONE);
        errorHandlingView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    public void showViewPager() {
        viewPager.setVisibility(View.VISIBLE);
        errorHandlingView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * On an ad page the footer is hidden and the texts are left alone. No branch here shows the
     * footer again, so only showCaption restores it. If the adapter returns no image, the previous
     * caption and credit stay in place. The caption gets the standard link color, and
     * LinkMovementMethod makes its links tappable.
     */
    public void updateCaption() {
        if (isAdPosition(getCurrentPageNumber())) {
            hideCaption();
            return;
        }
        Image imageValue = adapter.getItemAtPosition(getCurrentPageNumber());
        if (imageValue != null) {
            captionText.setText(Utils.getTextFromHtml(imageValue.getCaption(), ContextCompat.getColor(getContext(), R.color.standard_link_color)));
            creditText.setText(Html.fromHtml(imageValue.getCredit(), HtmlCompat.FROM_HTML_MODE_COMPACT));
            captionText.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Returns false before setData because there is no adapter yet.
     */
    public boolean isAdPosition(int position) {
        return adapter != null && adapter.isAdPosition(position);
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        viewPager.setUserInputEnabled(pagingEnabled);
    }

    public int getCurrentPageNumber() {
        return viewPager.getCurrentItem();
    }

    /**
     * Returns null before setData, and otherwise returns whatever the adapter reports for that
     * position.
     */
    public Image getSlideAtPosition(int position) {
        return adapter == null ? null : adapter.getItemAtPosition(position);
    }

    /**
     * Needs setData to have run, since it uses the adapter without a null check. When the current
     * page is an ad, the pager moves to the adapter's next position before the ad there is
     * removed, so the page being shown is not the one dropped. Otherwise the next upcoming ad is
     * dropped, and -1 means there is none.
     */
    public void skipAd() {
        // currently showing ad?
        if (adapter.isAdPosition(adapter.getCurrentPosition())) {
            int currentAdPos = adapter.getCurrentPosition();
            viewPager.setCurrentItem(adapter.getNextPos());
            adapter.skipAdAt(currentAdPos);
        } else {
            // otherwise skip the upcoming ad, if there is one
            int nextAdPosition = adapter.getNextAdPosition();
            if (nextAdPosition != -1) {
                adapter.skipAdAt(nextAdPosition);
            }
        }
    }

    /**
     * Content numbers are zero-based, so content number 2 in a ten-item gallery shows as "3 of
     * 10".
     */
    private void updateCounterText(int newPosition) {
        if (itemProvider != null) {
            counter.setText((itemProvider.getContentNumber(newPosition) + 1) + " of " + itemProvider.getNumContents());
        }
    }

    public void hideBookmarkIcon() {
        if(bookmark != null) {
            bookmark.setVisibility(View.GONE);
        }
    }

    /**
     * Called from both setData and setGalleryPageChangeListener. The internal callback is created
     * only once, but the external one is always unregistered and rebuilt, so repeated calls never
     * stack two wrappers on the pager.
     */
    private void ensurePageChangeListeners() {
        if (internalPageChangeListener == null) {
            internalPageChangeListener = new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    if (adapter != null) {
                        adapter.onPageSelected(position);
                    }
                    // Ad pages leave the counter at the last content page it showed.
                    if (itemProvider != null && !itemProvider.isAdPosition(position)) {
                        updateCounterText(position);
                    }
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)  {

                }


                @Override
                public void onPageScrollStateChanged(int state) {  }
            };
            viewPager.registerOnPageChangeCallback(internalPageChangeListener);
        }
        if (externalPageChangeListener != null) {
            viewPager.unregisterOnPageChangeCallback(externalPageChangeListener);
            externalPageChangeListener = null;
        }
        if (galleryPageChangeListener != null)  {
            externalPageChangeListener = new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    // The pager can report a selection before setData has created the provider,
                    // and those early events are dropped.
                    if (itemProvider == null) return;

                    if (itemProvider.isAdPosition(position)) {
                        // A page value of -1 tells the listener that the selected page is an ad,
                        // not a slide.
                        galleryPageChangeListener.onPageSelected(position, -1);
                    } else {
                        galleryPageChangeListener.onPageSelected(position, itemProvider.getContentNumber(position));
                    }
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)  {

                }


                @Override
                public void onPageScrollStateChanged(int state) {  }
            };
            viewPager.registerOnPageChangeCallback(externalPageChangeListener);
        }
    }

    /**
     * Both callbacks receive the gallery Content that setData stored, and they only fire once
     * setData has run.
     */
    public interface GalleryMenuItemClickListener {
        void onShareClicked(Content content);

        void onSaveClicked(Content content);
    }

    public interface GalleryErrorHandlingViewclickListener {
        void onRetryClicked();
    }

    /**
     * The page argument is the content number from the provider, or -1 when the selected position
     * is an ad.
     */
    public interface GalleryPageChangeListener {
        void onPageSelected(int position, int page);
    }
}
