/*
 * Supplies the pages of a fullscreen swipeable gallery to a RecyclerView, where the
 * TransitionalItemProvider decides whether each position is an ad served through a DfpAdRetriever
 * or a zoomable image loaded from an image-resizer URL. Holders are empty FrameLayouts; the real
 * page view is built on every bind, after the content previously bound to that holder is torn down
 * by destroying its ad retriever or clearing its image load. Ad retrievers are kept per position
 * so lifecycle calls can pause, resume and destroy them. The adapter also keeps the current and
 * previous selected positions to infer swipe direction, find the next ad, and ask the listener to
 * skip a chosen ad.
 */
package com.alravik.android.news.features.gallery_pager;

import android.app.Activity;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.alravik.android.ads.AdParams;
import com.alravik.android.ads.AdUtility;
import com.alravik.android.ads.DfpAdRetriever;
import com.alravik.android.ads.TransitionalItemProvider;
import com.alravik.android.configuration.entities.AdConfiguration;
import com.alravik.android.content.news.articles.entities.AssetGallery;
import com.alravik.android.content.news.articles.entities.Classification;
import com.alravik.android.content.news.articles.entities.Image;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.utils.GraphicalUtilities;
import com.alravik.android.news.features.base.utils.MinimalLifecycleListener;
import com.alravik.android.news.features.base.view.GalleryImageViewTouch;
import com.alravik.android.news.features.base.view.HideAdDialogView;
import com.alravik.android.news.features.configuration.ApplicationConfiguration;
import com.alravik.android.news.features.configuration.RemoteConfig;
import com.alravik.android.news.features.local_storage.PreferencesManager;
import com.alravik.android.subscriptions.SubscriptionManager;
import com.alravik.android.utils.FastlyUtils;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Implements MinimalLifecycleListener so the host can forward pause, resume and destroy to every
 * ad retriever still held.
 */
public class FullscreenGalleryPagerAdapter extends RecyclerView.Adapter<FullscreenGalleryPagerAdapter.PageViewHolder>
        implements MinimalLifecycleListener {

    /**
     * We want to bump up the resolution the actual view size.  This is useful
     * for some of the advanced zooming we do. If we keep it just close in
     * resolution to the actual view display, then zooming will look fuzzy
     * quite quickly.
     */
    public static final double IMAGE_RESOLUTION_SCALE = 1.3;

    /**
     * Ad Interaction Listener for when the ad is collapsed
     */
    private AdUtility.AdInteractionListener adInteractionListener;

    /**
     * Listener notified when an image's zoom state changes
     */
    protected GalleryImageViewTouch.ZoomStateChangeListener zoomStateChangeListener;

    /**
     * Ad request listener for turning on and off the ad dialog based on ad status
     */
    private AdUtility.AdRequestListener adRequestListener;

    /**
     * Fallback width-to-height ratios for the requested image height when the image reports no
     * size: 4/3 for horizontal images, 3/4 for any other orientation.
     */
    public static final double HORIZONTAL_ASPECT_RATIO = 4 / 3.0;

    public static final double VERTICAL_ASPECT_RATIO = 3 / 4.0;

    /**
     * Set only by the full constructor; its exclusions are merged into the ad category exclusions.
     */
    private AssetGallery assetGallery;

    /**
     * Selected page and the one before it, both -1 until the first selection; comparing them gives
     * swipe direction, with equal values treated as moving backward.
     */
    private int currentPosition = -1;

    /**
     * Set after the first image page is built and never reset, so rebinding pages does not repeat
     * gallery tracking.
     */
    private boolean tracked = false;

    protected String url, cst;
    protected String galleryId;
    protected Classification ssts;

    protected String galleryTopic;
    
    /**
     * Ad retriever per adapter position; an entry is added when an ad page is bound and removed in
     * cleanupPosition.
     */
    protected SparseArray<DfpAdRetriever> adRetrievers = new SparseArray<>();

    protected TransitionalItemProvider itemProvider;

    protected GalleryItemListener galleryItemListener;

    private int lastPosition = -1;
    
    /**
     * Ad position whose selection triggers GalleryItemListener.skipAd; -1 until skipAdAt is
     * called.
     */
    private int skipAdAt = -1;

    /**
     * Topic, CST, front assignment and exclusions stay null here, so ad requests are built without
     * them.
     */
    public FullscreenGalleryPagerAdapter (final String galleryId, final String url,
                                          final Classification ssts,
                                          final TransitionalItemProvider itemProvider,
                                          final GalleryItemListener galleryItemListener) {
        this.galleryId = galleryId;
        this.itemProvider = itemProvider;
        this.url = url;
        this.ssts = ssts;
        this.galleryItemListener = galleryItemListener;
    }

    public FullscreenGalleryPagerAdapter (final String galleryId, final String url,
                                          final Classification ssts,
                                          final TransitionalItemProvider itemProvider,
                                          final GalleryItemListener galleryItemListener,
                                          boolean isPackageGallery) {
        this.galleryId = galleryId;
        this.itemProvider = itemProvider;
        this.url = url;
        this.ssts = ssts;
        this.galleryItemListener = galleryItemListener;
    }

    /**
     * This constructor also passes the gallery topic and CST value on to the ad requests
     *
     * @param galleryId Gallery ID to display
     * @param galleryTopic Topic of the gallery
     */
    public FullscreenGalleryPagerAdapter (final String galleryId, final String galleryTopic,
                                          final String url, final String cst,
                                          final Classification ssts,
                                          final TransitionalItemProvider itemProvider,
                                          final GalleryItemListener galleryItemListener,
                                          boolean isPackageGallery) {
        this.galleryId = galleryId;
        this.itemProvider = itemProvider;
        this.url = url;
        this.ssts = ssts;
        this.galleryItemListener = galleryItemListener;
        //propagate the topic and CST value to the ad requests
        this.galleryTopic = galleryTopic;
        this.cst = cst;
    }

    /**
     * This constructor also passes the gallery topic, CST value, front assignment, article
     * exclusions and the gallery's own exclusions on to the ad requests
     *
     * @param galleryId Gallery ID to display
     * @param galleryTopic Topic of the gallery
     * @param classification ssts
     * @param frontAssignment front assignment
     * @param articleExclusions exclusions
     * @param assetGallery the gallery, whose exclusions are added to the article's
     */
    public FullscreenGalleryPagerAdapter (final String galleryId, final String galleryTopic,
                                          final String url, final String cst,
                                          final Classification classification,
                                          final TransitionalItemProvider itemProvider,
                                          final GalleryItemListener galleryItemListener,
                                          final String frontAssignment, final List<String> articleExclusions,
                                          final AssetGallery assetGallery) {

       // Chains to the five-argument constructor for the shared fields, then fills in the
       // ad-targeting extras.
       this (galleryId, url, classification, itemProvider, galleryItemListener);
        this.frontAssignment = frontAssignment;
        this.articleExclusions = articleExclusions;
        this.assetGallery = assetGallery;
        this.galleryTopic = galleryTopic;
        this.cst = cst;
    }

    private String frontAssignment;

    private List<String> articleExclusions;

    /**
     * Steps one page further in the direction of the last move: current 4 and last 3 gives 5,
     * current 4 and last 5 gives 3; equal values count as backward.
     */
    public int getNextPos() {
        if (currentPosition > lastPosition) {
            return currentPosition + 1;
        } else {
            return currentPosition - 1;
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public int getNextAdPosition() {
        int nextAdPosition = -1;
        // The forward scan runs from the page after the current one to the last page; the backward
        // scan stops at position 1, so 0 is never returned. E.g. current 5, last 4, ads at 2 and 8
        // gives 8; current 5, last 6 gives 2; no ad found gives -1.
        if (currentPosition > lastPosition) {
            for (int i = currentPosition + 1; i < getCount(); i++) {
                if (isAdPosition(i)) {
                    nextAdPosition = i;
                    break;
                }
            }
        } else {
            for (int i = currentPosition - 1; i > 0; i--) {
                if (isAdPosition(i)) {
                    nextAdPosition = i;
                    break;
                }
            }
        }
        return nextAdPosition;
    }

    /**
     * Set the skip ad index
     * @param adIndex Index of ad to skip
     */
    public void skipAdAt(int adIndex) {
        this.skipAdAt = adIndex;
    }

    /**
     * Ad should not remain expanded while sliding
     * @param position
     */
    public void onPageSelected(int position) {
        // Repeated notifications for the same page are ignored, so lastPosition keeps the page
        // before the real move.
        if (position != currentPosition) {
            lastPosition = currentPosition;
            currentPosition = position;
            // skipAdAt is not cleared here, so selecting the same ad page again asks to skip it
            // again.
            if (isAdPosition(currentPosition) && position == skipAdAt) {
                galleryItemListener.skipAd();
            }

        }
    }

    /**
     * Keep track of primary item to refresh position and ads
     */
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Routes the primary-item notification into the same position bookkeeping as page
        // selection.
        onPageSelected(position);
    }

    /**
     * Builds a fresh page view for the position: ad positions start a new DfpAdRetriever request
     * each time, image positions start a new image load.
     */
    private View createItemView(ViewGroup container, int position) {
        final LayoutInflater inflater = LayoutInflater.from(container.getContext());

        if (itemProvider.isAdPosition(position)) {
            final ViewGroup view = (ViewGroup) inflater.inflate(R.layout
                    .fullscreen_gallery_view_pager_advertisement, container, false);

            // Without a GUP user the request carries the initial value; getGupUser is called once
            // for the check and once for the value.
            String qqid = "";
            if (SubscriptionManager.getGupUser(container.getContext()) != null) {
                qqid = SubscriptionManager.getGupUser(container.getContext()).getCommaSeparatedQqid();
            }

            // Targeting combines adapter fields (gallery id, topic, URL, CST, ssts, front
            // assignment) with user, subscription, preference and remote-config state read at bind
            // time.
            final AdParams adParams = new AdParams.MutableBuilder(container.getContext())
                    .setQqid(qqid)
                    .setContentId(galleryId)
                    .setPageType(AdUtility.PageType.GALLERY)
                    .setTopic(galleryTopic)
                    .setContentUrl(url)
                    .setCst(cst)
                    .setIsNightMode(PreferencesManager.getNightModeEnabled(container.getContext()))
                    .setSsts(ssts)
                    .setAbTestVariant(RemoteConfig.variantsAssigned("|"))
                    .setHasEverLoggedIn(SubscriptionManager.isKnownUser())
                    .setLastActiveTimestamp(PreferencesManager.getLastActivityTimestamp(container.getContext()))
                    .setTestUserTraitsPair(PreferencesManager.getTestUserTraitEnabled(container.getContext()))
                    .setFrontAssignment(frontAssignment)
                    .setSubscriberStatus(SubscriptionManager.getLicenseDFP(container.getContext()))
                    .setUserGuid(SubscriptionManager.getAnonymousId(container.getContext()))
                    .build();

            AdConfiguration adConfig = ApplicationConfiguration.getAdConfig(container.getContext());

            // The listeners are reassigned each time an ad page is built. At callback time they
            // read this page's position and inner ad view, so the page that made the request
            // receives its own state.
            final ViewGroup[] pageInnerAdView = new ViewGroup[1];
            // pageInnerAdView is a one-slot array because the listener is created before the inner
            // ad view exists; the slot is filled later and stays null when getAd returns no view.
            adRequestListener = new AdUtility.AdRequestListener() {
                @Override
                public void onAdRetrieved(String adUnitId) {

                    AdManagerAdView adView = null;
                    DfpAdRetriever adRetriever = adRetrievers.get(position);
                    if (adRetriever != null) {
                        adView = adRetriever.getAdView();
                    }

                    // Only an ad whose reported height is exactly 1, on a page with an inner ad
                    // view, gets the paramount configuration; a missing retriever or view leaves
                    // the page as it is.
                    if (adView != null && adView.getAdSize().getHeight() == 1 && pageInnerAdView[0] != null) {
                        HideAdDialogView.configureParamount(pageInnerAdView[0], "photoGallery");

                    }
                }
                @Override
                public void onAdNotRetrieved(String adUnitId) {

                    // On failure the paramount header is hidden if the inner view was built;
                    // otherwise nothing happens.
                    if (pageInnerAdView[0] != null) {
                        ViewGroup adTagHeaderLayout = pageInnerAdView[0].findViewById(R.id.paramount_header_layout);
                        if (adTagHeaderLayout != null) {
                            adTagHeaderLayout.setVisibility(View.GONE);
                        }
                    }
                }
            };

            // Any collapse, whatever position it reports, asks the listener to skip the ad.
            adInteractionListener = new AdUtility.AdInteractionListener() {
                @Override
                public void collapseAd(int position) {
                    galleryItemListener.skipAd();
                }
            };

            final DfpAdRetriever adRetriever = new DfpAdRetriever((Activity) container.getContext(),
                    adConfig,
                    "transitional_gallery",
                    cst,
                    adParams, adRequestListener, adInteractionListener, "Gallery",
                    ApplicationConfiguration.getAppConfig(container.getContext()).getAds(),
                    ApplicationConfiguration.getAppConfig(container.getContext()).getSiteCode());

            // Exclusions are merged in insertion order without duplicates: article exclusions [a,
            // b] and gallery exclusions [b, c] give [a, b, c]. A null gallery contributes nothing.
            Set<String> categoryExclusions = new LinkedHashSet<>();
            List<String> assetExclusions = assetGallery != null ? assetGallery.getExclusions() : new ArrayList<String>();

            if (articleExclusions != null && !articleExclusions.isEmpty()) {
                categoryExclusions.addAll(articleExclusions);
            }

            if (assetExclusions != null && !assetExclusions.isEmpty()) {
                categoryExclusions.addAll(assetExclusions);
            }

            adRetriever.setCategoryExclusions(new ArrayList<>(categoryExclusions));

            // Retrievers are keyed by position so that cleanupPosition and the lifecycle methods
            // can reach them, and so the request listener can find this page's ad view.
            adRetrievers.put(position, adRetriever);

            View ad = adRetriever.getAd();
            // Without an ad view the page shows only the outer ad layout; taps still toggle the UI.
            if (ad != null) {
                ViewGroup innerAdView = (ViewGroup) inflater.inflate(R.layout.fullscreen_gallery_view_pager_advertisement_inner, view, false);
                pageInnerAdView[0] = innerAdView;
                innerAdView.addView(ad);
                view.addView(innerAdView);
                HideAdDialogView.configure(innerAdView, "photoGallery", false);
            }
            // The whole ad page sends taps to the same callback image pages use.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                     galleryItemListener.onGalleryItemClicked();
                }
            });
            return view;

        } else {
            final View view = inflater.inflate(R.layout.fullscreen_gallery_item_view, container, false);

            final GalleryImageViewTouch imageView = (GalleryImageViewTouch) view
                    .findViewById(R.id.fullscreen_gallery_image);

            // The requested size derives from screen width only. E.g. width 1080 with an unsized
            // horizontal image: reqWidth = (int)(1080 * 1.3) = 1404, height 1080 / (4/3) = 810,
            // then (int)(810 * 1.3) = 1053.
            final int screenWidth = GraphicalUtilities.getScreenWidthAndHeight(container.getContext())[0];

            Image image = (Image) itemProvider.getItem(position);
            double imageAspectRatio = 0;
            // Without a size the ratio stays 0, which selects the orientation's default ratio
            // below; a known size overrides that default.
            if (image.hasSize()) {
               imageAspectRatio = (double) image.getWidth() / (double)image.getHeight();
            }

            String imageUrl = "";

            // Without an orientation no resizer URL is built and the initial value is loaded.
            if (image.getOrientation() != null) {
                if (image.getOrientation() == Image.Orientation.HORIZONTAL) {
                    int reqWidth = (int) (screenWidth * IMAGE_RESOLUTION_SCALE);

                    double aspectRatio = HORIZONTAL_ASPECT_RATIO;
                    if (imageAspectRatio != 0) {
                        aspectRatio = imageAspectRatio;
                    }
                    int reqHeight = (int) ((int) (screenWidth / aspectRatio) * IMAGE_RESOLUTION_SCALE);

                    String cropRatio = "4_3";
                    String crop = image.getCrop(cropRatio);
                    // A "bestCrop" entry, when present, replaces the 4_3 crop.
                    if (image.getCrop("bestCrop") != null) {
                        crop = image.getCrop("bestCrop");
                    }
                    imageUrl = FastlyUtils.produceImageResizerUrl(crop, reqWidth, reqHeight, false);

                } else {
                    // Any orientation other than HORIZONTAL takes this branch; an unsized image
                    // gets ratio 3/4, so a 1080-wide screen asks for height (int)(1440 * 1.3) =
                    // 1872.
                    int reqWidth = (int) (screenWidth * IMAGE_RESOLUTION_SCALE);

                    double aspectRatio = VERTICAL_ASPECT_RATIO;
                    if (imageAspectRatio != 0) {
                        aspectRatio = imageAspectRatio;
                    }
                    int reqHeight = (int) ((int) (screenWidth / aspectRatio) * IMAGE_RESOLUTION_SCALE);

                    String cropRatio = "3_4";
                    String crop = image.getCrop(cropRatio);
                    if (image.getCrop("bestCrop") != null) {
                        crop = image.getCrop("bestCrop");
                    }
                    imageUrl = FastlyUtils.produceImageResizerUrl(crop, reqWidth, reqHeight, false);
                }
            }
            // Only the first image loaded is tracked for the gallery
            if (tracked) {
                imageView.setImageUrl(imageUrl);
            } else {
                imageView.setImageUrlTrackGallery(imageUrl, galleryId);
                tracked = true;
            }

            // The listener is read when the page is built, so setZoomStateChangeListener must be
            // called before pages bind; pages built earlier keep the old value.
            imageView.setZoomStateChangeListener(zoomStateChangeListener);
            imageView.setSingleTapListener(new ImageViewTouch.OnImageViewTouchSingleTapListener() {
                @Override
                public void onSingleTapConfirmed() {
                    galleryItemListener.onGalleryItemClicked();
                }
            });

            return view;
        }

    }

    /**
     * Releases what a bound page holds: for an ad position it destroys and drops that position's
     * retriever; otherwise it cancels the Glide load and clears the drawable. The ad check uses
     * the provider as it is at cleanup time.
     */
    private void cleanupPosition(int position, View boundView) {
        if (itemProvider != null && itemProvider.isAdPosition(position)) {
            DfpAdRetriever adRetriever = adRetrievers.get(position);
            if (adRetriever != null) {
                adRetriever.destroyAd();
            }
            adRetrievers.remove(position);
            return;
        }
        if (boundView != null) {
            GalleryImageViewTouch imageView = boundView.findViewById(R.id.fullscreen_gallery_image);
            if (imageView != null) {
                Glide.with(imageView).clear(imageView);
                imageView.setImageDrawable(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        // With no provider the gallery has no pages.
        return itemProvider != null ? itemProvider.getCount() : 0;
    }

    public int getCount() {
        // Alias used by getNextAdPosition.
        return getItemCount();
    }

    @NonNull
    @Override
    public PageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Holders start as an empty full-size frame; page content is inflated at bind time, so the
        // same holder can host ad and image pages.
        FrameLayout frameLayout = new FrameLayout(parent.getContext());
        frameLayout.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.MATCH_PARENT));
        return new PageViewHolder(frameLayout);
    }

    @Override
    public void onBindViewHolder(@NonNull PageViewHolder holder, int position) {
        // Releasing the previously bound position first removes its retriever from adRetrievers
        // and stops its image load before its views are dropped.
        if (holder.boundPosition != RecyclerView.NO_POSITION) {
            cleanupPosition(holder.boundPosition, holder.boundView);
        }
        holder.container.removeAllViews();

        View itemView = createItemView(holder.container, position);
        holder.container.addView(itemView);

        // Recorded so the next bind or recycle knows what to clean up.
        holder.boundPosition = position;
        holder.boundView = itemView;
    }

    @Override
    public void onViewRecycled(@NonNull PageViewHolder holder) {
        if (holder.boundPosition != RecyclerView.NO_POSITION) {
            cleanupPosition(holder.boundPosition, holder.boundView);
            // Reset so a later bind does not clean this position a second time.
            holder.boundPosition = RecyclerView.NO_POSITION;
            holder.boundView = null;
        }
        holder.container.removeAllViews();
        super.onViewRecycled(holder);
    }

    public boolean isAdPosition(int position) {
        return itemProvider != null && itemProvider.isAdPosition(position);
    }

    public Image getItemAtPosition(int position) {
        // Returns null for ad positions; other items are cast to Image.
        if (itemProvider.isAdPosition(position)) {
            return null;
        } else {
            return (Image) itemProvider.getItem(position);
        }
    }


    public void setZoomStateChangeListener(final GalleryImageViewTouch.ZoomStateChangeListener
                                                   zoomStateChangeListener) {
        this.zoomStateChangeListener = zoomStateChangeListener;
    }

    /*************************************** Minimal Life Cycle Methods ***********************************/

    @Override
    public void onPause() {
        // Pauses every retriever still held; pages already cleaned up are no longer in the array.
        for (int i = 0; i < adRetrievers.size(); i++) {
            DfpAdRetriever retriever = adRetrievers.valueAt(i);
            retriever.pause();
        }
    }

    @Override
    public void onResume() {
        for (int i = 0; i < adRetrievers.size(); i++) {
            DfpAdRetriever retriever = adRetrievers.valueAt(i);
            retriever.resume();
        }
    }

    @Override
    public void onDestroy() {
        // Destroys every held retriever but leaves the entries in adRetrievers.
        for (int i = 0; i < adRetrievers.size(); i++) {
            DfpAdRetriever retriever = adRetrievers.valueAt(i);
            retriever.destroyAd();
        }
    }

    /**
     * Implemented by ActivityGalleryPresenter; onGalleryItemClicked fires on taps on both page
     * kinds, skipAd on ad collapse and on selecting the skipAdAt position.
     */
    public interface GalleryItemListener {
        void onGalleryItemClicked();
        void skipAd();
    }

    /**
     * Holder whose frame is refilled on each bind; boundPosition is NO_POSITION while nothing is
     * bound.
     */
    static class PageViewHolder extends RecyclerView.ViewHolder {
        final FrameLayout container;
        int boundPosition = RecyclerView.NO_POSITION;
        View boundView;

        PageViewHolder(@NonNull FrameLayout itemView) {
            super(itemView);
            this.container = itemView;
        }
    }



}
