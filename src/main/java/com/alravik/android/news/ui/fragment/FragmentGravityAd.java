/*
 * Shows a full-screen ad inside a two-page vertical pager. Page 0 holds a web view with close, X,
 * mute and logo controls, and page 1 is a transparent view, so swiping onto it collapses the ad
 * through the host FrontActivity. The fragment is retained across configuration changes and reuses
 * its inflated views. The adapter builds each page once and caches it in fragment fields that the
 * public methods later read. GravityWell supplies the creative, its cache id and its icon theme.
 * The muted flag and the chosen drawable ids are shared by the click listeners, adjustUI and
 * setImageResources.
 */
package com.alravik.android.news.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.alravik.android.ads.DfpAdUtility;
import com.alravik.android.ads.GravityWell;
import com.alravik.android.analytics.OmnitureTracker;
import com.alravik.android.news.R;
import com.alravik.android.news.ui.activity.FrontActivity;
import com.alravik.android.news.ui.view.TouchGreedyImageView;
import com.alravik.android.news.ui.view.VerticalViewPagerPortraitOnly;
import com.alravik.android.news.ui.view.web.WebViewResizeNotifying;
import com.alravik.android.news.features.base.utils.UtilAsset;

public class FragmentGravityAd extends Fragment {

    /**
     * The prefixes are joined into analytics action names, e.g. OMNITURE_PREFIX + CLOSEAD_PREFIX +
     * "swipe" gives "gravity|closead|swipe".
     */
    public static final String CLOSEAD_PREFIX = "closead|";
    public static final String ROTATE_PREFIX = "rotate|";
    public static final String OMNITURE_PREFIX = "gravity|";
    /**
     * Page indices in the pager; GravityPagerAdapter reports exactly these two pages.
     */
    private static final int GRAVITY_PAGE = 0;
    private static final int EMPTY_PAGE = 1;
    private ViewGroup outerContainer;
    private ViewGroup gravityContainer;
    private View emptyView;
    private Context context;
    private FrontActivity activity;
    private GravityPagerAdapter adapter;
    private VerticalViewPagerPortraitOnly gravityPager;
    private WebViewResizeNotifying gravityWebView;
    private LayoutInflater inflater;
    private View gravityMuteWrapper;
    private View gravityXWrapper;
    private TouchGreedyImageView gravityXButton;
    private TouchGreedyImageView gravityMuteButton;
    private ImageView gravityCloseButton;
    private ImageView gravityLogo;
    /**
     * Read once in onAttach and applied as bottom padding on the close button when the ad page is
     * built.
     */
    private int navBarHeight = 0;
    /**
     * Light icon set by default; setIcons swaps all five ids together once a creative reports its
     * theme.
     */
    private int xIcon = R.drawable.gravity_x_light;
    private int logoIcon = R.drawable.logo_top_light;
    private int volumeIcon = R.drawable.volume_light;
    private int muteIcon = R.drawable.mute_light;
    private int gtnIcon = R.drawable.gravity_gtn_light;
    /**
     * Starts muted; every place that draws the mute button picks muteIcon or volumeIcon from this
     * flag.
     */
    private boolean muted = true;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host is not a FrontActivity.
        this.activity = (FrontActivity) activity;
        // The application context is kept for analytics calls and dp conversion.
        context = activity.getApplicationContext();
        navBarHeight = this.activity.getNavBarHeight();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because the instance is retained, outerContainer and the cached page views survive
        // rotation, and onCreateView reuses them.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        // First creation inflates and wires the pager; later calls only move the retained view to
        // the new parent.
        if (outerContainer == null) {
            outerContainer = (ViewGroup) inflater.inflate(R.layout.fragment_gravity_ad, container, false);

            gravityPager = (VerticalViewPagerPortraitOnly) outerContainer.findViewById(R.id.pagerGravityAd);

            gravityPager.setPageTransformer(false, new ViewPager.PageTransformer() {
                @Override
                public void transformPage(View page, float position) {
                }
            });

            adapter = new GravityPagerAdapter();
            gravityPager.setAdapter(adapter);

            gravityPager.setOnPageChangeListener(new GravityOnPageChangeListener());
            // Builds the ad page eagerly so the web view and buttons exist before anyone calls
            // maybeInitializeGravityAd. When the pager later instantiates page 0 itself, the
            // cached gravityContainer is returned without being added twice.
            adapter.instantiateItem(gravityPager, GRAVITY_PAGE);
        }
        else {
            //detach the retained view from its previous parent
            ViewGroup parent = (ViewGroup) outerContainer.getParent();
            if (parent != null) {
                parent.removeView(outerContainer);
            }
        }
        // Outside the expanded state the normal system bars are shown.
        if (activity != null && !GravityWell.isGravityExpanded())
            activity.showSystemUI();
        return outerContainer;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Snaps back to the ad page without animation, so a swipe onto the empty page does not
        // persist after resuming.
        if (gravityPager != null)
            gravityPager.setCurrentItem(GRAVITY_PAGE, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (gravityPager != null)
            gravityPager.setCurrentItem(GRAVITY_PAGE, false);
        // Collapses only when the activity is really going away, not when it is paused for a
        // rotation.
        if (activity != null && !activity.isChangingConfigurations())
            activity.collapseGravityAd(false);
    }

    private void adjustUI() {
        // Does nothing until the ad page has been inflated, since all these views are set in
        // instantiateItem.
        if (gravityCloseButton != null && gravityXButton != null && gravityMuteButton != null && gravityWebView != null) {
            int orientation = this.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                //hide close button and logo in landscape
                gravityCloseButton.setVisibility(View.GONE);
                gravityLogo.setVisibility(View.GONE);
                // In landscape the mute icon is refreshed from the current muted flag.
                if (muted)
                    gravityMuteButton.setImageResource(muteIcon);
                else
                    gravityMuteButton.setImageResource(volumeIcon);
                if (activity != null) activity.hideSystemUI();
            }
            else {
                //show close button and logo in portrait
                gravityCloseButton.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the logo's space in the layout when the flag is
                // false.
                gravityLogo.setVisibility(this.getResources().getBoolean(R.bool.isUsat) ? View.VISIBLE : View.INVISIBLE);
                if (activity != null) activity.showPartialSystemUI();
            }
        }
    }

    /**
     * Returns true only when the activity and pager exist, a ready cache id is found, the web view
     * exists and GravityWell reports a successful load. When called from instantiateItem,
     * gravityContainer is already set, so the instantiateItem call here returns the cached page
     * and does not recurse.
     */
    public boolean maybeInitializeGravityAd() {
        boolean success = false;
        if (activity != null && gravityPager != null && adapter != null) {
            adapter.instantiateItem(gravityPager, GRAVITY_PAGE);
            gravityPager.setCurrentItem(GRAVITY_PAGE, true);
            adjustUI();
            String cacheId = GravityWell.getActiveAndReadyCacheId(activity.getApplicationContext(), true);
            if (cacheId != null && gravityWebView != null)
                success = GravityWell.loadCreativeIntoWebView(activity.getApplicationContext(), cacheId, gravityWebView, activity.getGravityCollapseListener());
            // The icon theme is applied even when no creative was loaded.
            String icons = GravityWell.getActiveCreativeIcons();
            setIcons(icons);
        }
        return success;
    }

    private void setIcons(String icons) {
        // Any value other than "light" selects the dark set.
        if (icons.equals("light")) {
            xIcon = R.drawable.gravity_x_light;
            logoIcon = R.drawable.logo_top_light;
            volumeIcon = R.drawable.volume_light;
            muteIcon = R.drawable.mute_light;
            gtnIcon = R.drawable.gravity_gtn_light;
        }
        else {
            xIcon = R.drawable.gravity_x_dark;
            logoIcon = R.drawable.logo_top_dark;
            volumeIcon = R.drawable.volume_dark;
            muteIcon = R.drawable.mute_dark;
            gtnIcon = R.drawable.gravity_gtn_dark;
        }
        // Pushes the new ids onto views that already exist, so a theme change shows at once.
        setImageResources();
    }

    /**
     * Each view is checked, so this can run before the ad page exists; the ids then stay stored
     * until the page is built.
     */
    private void setImageResources() {
        if (gravityCloseButton != null)
            gravityCloseButton.setImageResource(gtnIcon);
        if (gravityXButton != null)
            gravityXButton.setImageResource(xIcon);
        if (gravityLogo != null)
            gravityLogo.setImageResource(logoIcon);
        if (gravityMuteButton != null)
            gravityMuteButton.setImageResource(muted ? muteIcon : volumeIcon);
    }

    public void restartGravityAd() {
        // The UI and page are reset first, then GravityWell.zeroGravity runs, and only then is the
        // creative reloaded.
        adjustUI();
        if (gravityPager != null)
            gravityPager.setCurrentItem(GRAVITY_PAGE, false);
        GravityWell.zeroGravity();
        maybeInitializeGravityAd();
    }

    /**
     * Muting first keeps the flag and the icon in step with the stopped creative. With animate
     * true, the move to EMPTY_PAGE triggers onPageSelected, which collapses the ad. destroyItem
     * passes false, so it only stops.
     */
    public void stopGravityAd(boolean animate) {
        muteGravityAd();
        if (gravityWebView != null)
            GravityWell.stopCreative(gravityWebView);
        if (animate && gravityPager != null)
            gravityPager.setCurrentItem(EMPTY_PAGE, true);
        if (activity != null)
            activity.showSystemUI();
    }

    public void muteGravityAd() {
        // The flag, the creative's audio and the button icon are updated together, so
        // isGravityMuted matches what is shown.
        muted = true;
        if (gravityWebView != null)
            GravityWell.muteCreative(gravityWebView);
        if (gravityMuteButton != null)
            gravityMuteButton.setImageResource(muteIcon);
    }

    public void unmuteGravityAd() {
        muted = false;
        if (gravityWebView != null)
            GravityWell.unmuteCreative(gravityWebView);
        if (gravityMuteButton != null)
            gravityMuteButton.setImageResource(volumeIcon);
    }

    public boolean isGravityMuted() {
        return muted;
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////
    private class GravityOnPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Holds the previous scroll state; -1 means none seen yet.
         */
        int previousState = -1;
        /**
         * A dragging-to-settling transition marks a user swipe, and settling-to-idle clears it. A
         * drag that settles onto the empty page is tracked as "swipe". A programmatic
         * setCurrentItem(EMPTY_PAGE, true) goes from idle to settling and is not tracked.
         */
        boolean userScrollChange = false;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            if (position == EMPTY_PAGE && activity != null) {
                activity.collapseGravityAd(true);
                if (userScrollChange) {
                    OmnitureTracker.trackAction(OMNITURE_PREFIX + CLOSEAD_PREFIX + "swipe", null, context);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Black only at rest; while scrolling the background is transparent, so whatever lies
            // behind the pager shows through.
            if (state == ViewPager.SCROLL_STATE_IDLE)
                outerContainer.setBackgroundColor(getResources().getColor(android.R.color.black));
            else
                outerContainer.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            if (previousState == ViewPager.SCROLL_STATE_DRAGGING && state == ViewPager.SCROLL_STATE_SETTLING)
                userScrollChange = true;
            else if (previousState == ViewPager.SCROLL_STATE_SETTLING && state == ViewPager.SCROLL_STATE_IDLE)
                userScrollChange = false;
            previousState = state;
        }

    }

    //////////////////////////////////////////////////////////////////////////////////////////////////
    private class GravityPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = null;
            if (position == GRAVITY_PAGE) {
                // Built once per fragment instance; later calls return the same cached view.
                if (gravityContainer == null) {
                    gravityContainer = (ViewGroup) inflater.inflate(R.layout.gravity_ad, container, false);
                    View.OnClickListener gravityXClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //x/closead button
                            boolean clearpendingAd = getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
                            muteGravityAd();
                            activity.collapseGravityAd(clearpendingAd);
                            if (activity != null)
                                activity.showSystemUI();
                            // A click from any other view is tracked with an empty suffix, i.e.
                            // "gravity|closead|".
                            String omnitureAction = "";
                            if (v.equals(gravityCloseButton))
                                omnitureAction = "getthenews";
                            else if (v.equals(gravityXButton) || v.equals(gravityXWrapper))
                                omnitureAction = "x";
                            OmnitureTracker.trackAction(OMNITURE_PREFIX + CLOSEAD_PREFIX + omnitureAction, null, context);
                        }
                    };

                    gravityCloseButton = (ImageView) gravityContainer.findViewById(R.id.gravityClose);
                    // Bottom padding of the nav bar height keeps the close icon clear of the
                    // navigation bar.
                    gravityCloseButton.setPadding(0, 0, 0, navBarHeight);
                    gravityCloseButton.setOnClickListener(gravityXClickListener);

                    gravityXWrapper = gravityContainer.findViewById(R.id.gravityXWrapper);
                    gravityXWrapper.setOnClickListener(gravityXClickListener);

                    gravityXButton = (TouchGreedyImageView) gravityContainer.findViewById(R.id.gravityX);
                    gravityXButton.setOnClickListener(gravityXClickListener);

                    gravityLogo = (ImageView) gravityContainer.findViewById(R.id.gravityLogo);

                    // Toggles based on the shared muted flag; the wrapper and the button share
                    // this listener.
                    View.OnClickListener gravityMuteClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (muted)
                                unmuteGravityAd();
                            else
                                muteGravityAd();
                        }
                    };

                    gravityMuteWrapper = gravityContainer.findViewById(R.id.gravityMuteWrapper);
                    gravityMuteWrapper.setOnClickListener(gravityMuteClickListener);

                    gravityMuteButton = (TouchGreedyImageView) gravityContainer.findViewById(R.id.gravityMute);
                    gravityMuteButton.setOnClickListener(gravityMuteClickListener);

                    gravityWebView = (WebViewResizeNotifying) gravityContainer.findViewById(R.id.gravityAdWebview);
                    gravityWebView.setSizeChangeListener(new WebViewResizeNotifying.SizeChangeListener() {
                        @Override
                        public void onSizeChanged(int w, int h, int ow, int oh) {
                            //convert to density independent pixels for the flex resize command
                            int wdp = UtilAsset.getDp(context, w);
                            int hdp = UtilAsset.getDp(context, h);
                            DfpAdUtility.flexCommand(gravityWebView, DfpAdUtility.FlexCommand.RESIZE, wdp, hdp);
                            Log.d("Gravity", "WebView size changed. w=" + w + "; h=" + h + "; ow=" + ow + "; oh=" + oh);
                            // The first sizing has old dimensions of 0, so only later resizes are
                            // reported as rotations. Width greater than height counts as
                            // landscape; a square size counts as portrait.
                            if (ow > 0 && oh > 0) {
                                if (w > h)
                                    OmnitureTracker.trackAction(OMNITURE_PREFIX + ROTATE_PREFIX + "tolandscape", null, context);
                                else
                                    OmnitureTracker.trackAction(OMNITURE_PREFIX + ROTATE_PREFIX + "toportrait", null, context);
                            }
                            ViewTreeObserver observer = gravityWebView.getViewTreeObserver();
                            if (observer.isAlive()) {
                                // One-shot listener: it removes itself and then adjusts the
                                // controls after the next layout pass, once the new size is laid
                                // out.
                                observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        gravityWebView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                        if (GravityWell.isGravityExpanded()) {
                                            //only adjust while the ad is still expanded
                                            adjustUI();
                                        }
                                    }
                                });
                            }
                        }
                    });

                    // Applies the currently stored icon ids before the creative is loaded.
                    setImageResources();

                    // Runs after gravityContainer and the web view are set, so the load has a
                    // target and the nested instantiateItem call returns early.
                    maybeInitializeGravityAd();

                    // Added to the pager only on first build, which avoids adding the same child
                    // twice.
                    container.addView(gravityContainer);
                }
                view = gravityContainer;
            }
            else {
                // The transparent page is cached the same way; reaching it is what dismisses the
                // ad.
                if (emptyView == null) {
                    emptyView = inflater.inflate(R.layout.transparent_view, container, false);
                    container.addView(emptyView);
                }
                view = emptyView;
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Leaving the ad page stops the creative without animating, but the cached views are
            // kept for reuse.
            if (position == GRAVITY_PAGE && gravityWebView != null)
                stopGravityAd(false);
            super.destroyItem(container, position, object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so identity comparison is
            // enough.
            return view == object;
        }

    }

}
