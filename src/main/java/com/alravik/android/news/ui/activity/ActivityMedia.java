/*
 * Shows an index of photo galleries, videos and VR videos in a RecyclerView with one or two
 * columns, while a static MediaPresenter handles loading and user actions. onCreate builds the
 * toolbar and list, registers the presenter as scroll and swipe-refresh listener, and attaches
 * this activity as its view. Through the MediaIndexView methods below, the presenter can push a
 * content list, toggle the progress and error views, move the toolbar, and open or share an item.
 * Each setData rebuilds the span rule, adapter and spacing decoration for the new list. Attachment
 * is checked again in onResume and released in onDestroy.
 */
package com.alravik.android.news.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alravik.android.ads.AdParams;
import com.alravik.android.ads.AdUtility;
import com.alravik.android.ads.DfpAdUtility;
import com.alravik.android.content.CachingImageLoader;
import com.alravik.android.content.ImageRetriever;
import com.alravik.android.content.news.articles.entities.AssetGallery;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.content.news.articles.entities.Rendition;
import com.alravik.android.content.news.articles.entities.Video;
import com.alravik.android.content.news.articles.entities.VrVideo;
import com.alravik.android.news.R;
import com.alravik.android.news.adapter.MediaListAdapter;
import com.alravik.android.news.features.base.utils.ActivityUpBehavior;
import com.alravik.android.news.features.base.ActivityShare;
import com.alravik.android.news.features.base.SectionEnum;
import com.alravik.android.utils.StringTags;
import com.alravik.android.news.features.media_news_list.MediaSpaceItemDecoration;
import com.alravik.android.news.features.base.analytics.AnalyticsUtility;
import com.alravik.android.news.utils.MemoryUtility;
import com.alravik.android.news.utils.RenditionSelector;
import com.alravik.android.news.features.base.utils.SharingUtility;
import com.alravik.android.common.ui.TypefaceSpan;
import com.alravik.android.news.features.base.utils.Utils;

import java.util.List;
import java.util.Locale;
import com.alravik.android.news.features.video.ActivityVideo;
import com.alravik.android.news.features.media_news_list.MediaPresenter;
import com.alravik.android.news.features.gallery_pager.ActivityGallery;

public class ActivityMedia extends NavigationActivity implements MediaPresenter.MediaIndexView {
    /**
     * Static, so one presenter outlives individual activity instances. onCreate attaches each new
     * instance and onDestroy detaches it with a null view if it is still the attached instance.
     */
    protected static MediaPresenter mediaPresenter;

    /**
     * Built once in onCreate and reused by every setData call, which may give it a new span size
     * lookup.
     */
    private GridLayoutManager layoutManager;
    /**
     * Passed to each MediaListAdapter built in setData; its cache is cleared in onDestroy.
     */
    private CachingImageLoader imageLoader;
    private String moduleName;
    private String sectionName;
    private Toolbar toolbar;
    private View logoIcon;
    private View logoIconTrans;
    private View titleTextSingle;
    private View titleTextDouble;
    private View titleTextDoubleBlack;
    private View toolbarBackground;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeContainer;
    private RecyclerView.ItemDecoration itemDecoration;
    private View toolbarDrawerButtons;
    private View toolbarGradient;
    private RelativeLayout errorLayout;
    private Button retryButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media);

        int imageMemoryClass = MemoryUtility.getSizeOfPortionOfMem(getApplicationContext(), 1, 8);
        imageLoader = ImageRetriever.createImageLoader(imageMemoryClass);

        sectionName = getIntent().getStringExtra(StringTags.SECTION);
        moduleName = getIntent().getStringExtra(StringTags.MODULE);
        // Only the section has a default. The module extra is used without a check when the title
        // text is built below, so the launching intent must supply it.
        if (sectionName == null) {
            sectionName = "news";
        }

        // The same tablet test is repeated in setData and when the adapter is built, so column
        // count, span rule and adapter layout stay in step.
        int cols = 1;
        if (getResources().getBoolean(R.bool.isTablet) && !getResources().getBoolean(R.bool.isSmallTabletPortrait)) {
            // Two columns on larger tablets
            cols = 2;
        }

        // The colour comes from the inherited currentSection, not from the sectionName extra read
        // above.
        int color = getResources().getColor(SectionEnum.toUpperCaseValueOf(currentSection.getName(), getApplicationContext()).getNavHighlightColor());
        layoutManager = new GridLayoutManager(ActivityMedia.this, cols);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);

        SpannableString s = new SpannableString(moduleName.concat("s").toUpperCase());
        s.setSpan(new TypefaceSpan(getApplicationContext(), R.font.unify_sans_bold), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Opens the navigation drawer from the left edge; it is wired to the toolbar's drawer
        // buttons below.
        View.OnClickListener openDrawerClickHandler = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(Gravity.LEFT);
            }
        };

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarBackground = findViewById(R.id.toolbar_background);
        toolbarDrawerButtons = toolbar.findViewById(R.id.toolbar_drawer_buttons);
        toolbarGradient = findViewById(R.id.top_gradient);
        logoIcon = toolbar.findViewById(R.id.logo);
        logoIconTrans = toolbar.findViewById(R.id.logo_trans);
        titleTextSingle = toolbar.findViewById(R.id.title_text);
        titleTextDouble = toolbar.findViewById(R.id.title_double_text);
        titleTextDoubleBlack = toolbar.findViewById(R.id.title_double_text_black);

        toolbarDrawerButtons.setOnClickListener(openDrawerClickHandler);
        toolbar.setContentInsetsAbsolute(0, 0);
        toolbarBackground.setBackgroundColor(color);
        setSupportActionBar(toolbar);
        // The toolbar is made transparent after being set as action bar, so the visible colour
        // comes from toolbarBackground, whose alpha transitionToolbar changes.
        toolbar.setBackgroundColor(Color.TRANSPARENT);



        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //add padding to the top for the status bar
            toolbar.setPadding(0, Utils.getStatusBarHeight(getApplicationContext()), 0, 0);
            //we need to shift the toolbar background down to accomodate this
            toolbarBackground.setPadding(0, Utils.getStatusBarHeight(getApplicationContext()), 0, 0);
            // The nav header keeps its own top padding and adds the status bar height to it,
            // unlike the toolbar views, whose top padding is replaced.
            navHeader.setPadding(navHeader.getPaddingLeft(), navHeader.getPaddingTop() + Utils.getStatusBarHeight(getApplicationContext()), navHeader.getPaddingRight(), navHeader.getPaddingBottom());
            // The gradient grows by the same status bar height so it still spans the padded
            // toolbar area.
            toolbarGradient.getLayoutParams().height += Utils.getStatusBarHeight(getApplicationContext());
        }

        recyclerView = (RecyclerView) findViewById(R.id.front);
        errorLayout = (RelativeLayout) findViewById(R.id.error_layout);
        retryButton = (Button) findViewById(R.id.retry_button);

        //Keep child views from taking focus, so the list does not
        //scroll to them on its own.
        recyclerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        // The presenter handles retry. setOnRetryClickListener can later swap this listener for
        // another.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mediaPresenter.onRetryClicked();
            }
        });

        // A presenter left from an earlier instance is reused; a new one is made only when none
        // exists.
        if (mediaPresenter == null) {
            mediaPresenter = new MediaPresenter();
        }

        // The presenter is added as a scroll listener here and as the refresh listener below, so
        // scrolling and pull-to-refresh both go to it.
        recyclerView.addOnScrollListener(mediaPresenter);

        swipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipeContainer);
        // The spinner's end offset is twice the default action bar height, which places it below
        // the toolbar instead of behind it.
        swipeContainer.setProgressViewOffset(false, 0, (int) getResources().getDimension(R.dimen.abc_action_bar_default_height_material) * 2);
        swipeContainer.setOnRefreshListener(mediaPresenter);

        // Both view-tree listeners call onScrolled with zero deltas, so the presenter works from
        // the list's current state after layout passes and scroll changes, not only when
        // RecyclerView reports a scroll.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    //do the scroll check again
                    mediaPresenter.onScrolled(recyclerView, 0, 0);
                }
            }
        );

        recyclerView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
               mediaPresenter.onScrolled(recyclerView, 0, 0);
            }
        });

        // Attaches this instance as the presenter's view for the current module.
        mediaPresenter.setView(this, getCurrentModule(), false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-attaches only when the presenter is not already bound to this instance, for example
        // after another instance took it over.
        if (!mediaPresenter.isAttached(this)) {
            mediaPresenter.setView(this, getCurrentModule(), false);
        }

        AnalyticsUtility.trackFrontScreen();
        AnalyticsUtility.trackMediaIndex(getCurrentModule(), getApplicationContext(), null);
    }

    /**
     * Hides all three title variants and shows both logos. It then loads the section's transparent
     * and solid logo images and tints the toolbar background. setData calls it each time content
     * arrives.
     */
    public void updateNav() {
        //Change this only if this is the media activity, potentially look into logo image change if this activity is generalized to other media types


        int accentColor = ContextCompat.getColor(getApplicationContext(),SectionEnum.toUpperCaseValueOf(currentSection.getName(), getApplicationContext()).getNavHighlightColor());
        titleTextSingle.setVisibility(View.GONE);
        titleTextDouble.setVisibility(View.GONE);
        titleTextDoubleBlack.setVisibility(View.GONE);
        logoIcon.setVisibility(View.VISIBLE);
        logoIconTrans.setVisibility(View.VISIBLE);

        ImageView logoTrans = (ImageView) toolbar.findViewById(R.id.logo_trans);
        ImageView logo = (ImageView) toolbar.findViewById(R.id.logo);
        logoTrans.setImageResource(SectionEnum.toUpperCaseValueOf(currentSection.getName(), getApplicationContext()).getAbTransLogoResourceId());
        logo.setImageResource(SectionEnum.toUpperCaseValueOf(currentSection.getName(), getApplicationContext()).getAbLogoResourceId());
        toolbarBackground.setBackgroundColor(accentColor);
    }

    @Override
    protected ActivityUpBehavior getActivityNavType() {
        return ActivityUpBehavior.MAIN_NAV;
    }

    /**
     * The parts fade at different rates. At 0.5 the background is 0.625, the logo and black title
     * are 0, and the gradient is 0.5. At 0.8 the background reaches 1.0 and the logo 0.6. At 1.0
     * the background value is 1.25, the logo is 1 and the gradient is 0. Below 0.5 the logo and
     * title values are negative.
     */
    @Override
    public void transitionToolbar(float translateY) {
        //move all parts of the toolbar as a function of translateY (0 - 1.0)

        toolbarBackground.setAlpha(translateY * 1.25f);
        logoIcon.setAlpha((translateY - 0.5f) * 2);
        titleTextDoubleBlack.setAlpha((translateY - 0.5f) * 2);
        toolbarGradient.setAlpha(1.0f - translateY);
    }


    @Override
    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    @Override
    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    @Override
    public void shareContent(Content content) {
        // Each branch casts to the class that matches the content type. Any other type starts
        // nothing.
        if (content.getContentType() == Content.ContentType.PHOTOS) {
            Intent shareIntent = SharingUtility.createGalleryShareIntent(getApplicationContext(), (AssetGallery) content, ActivityShare.ShareFrom.FRONT);
            startActivity(shareIntent);
        } else if (content.getContentType() == Content.ContentType.VIDEO) {
            Intent shareIntent = SharingUtility.createVideoShareIntent(getApplicationContext(), (Video) content, ActivityShare.ShareFrom.FRONT, false);
            startActivity(shareIntent);
        } else if (content.getContentType() == Content.ContentType.VRVIDEO) {
            Intent shareIntent = SharingUtility.createVideoShareIntent(getApplicationContext(), (VrVideo) content, ActivityShare.ShareFrom.FRONT, false);
            startActivity(shareIntent);
        }
    }


    @Override
    public String getModuleName() {
        return moduleName;

    }

    @Override
    protected void onDestroy() {
        // The image cache is cleared before super.onDestroy; the presenter is released only if
        // this instance still holds it.
        imageLoader.clearCache();
        if (mediaPresenter.isAttached(this)) {
            mediaPresenter.setView(null, getCurrentModule(), false);
        }
        super.onDestroy();
    }

    /**
     * Needs a non-empty list, since the first item's type picks the decoration. Each call rebuilds
     * the navigation look, span rule, adapter and spacing for the new list.
     */
    @Override
    public void setData(final List<Content> contents) {
        updateNav();

        if (getResources().getBoolean(R.bool.isTablet) && !getResources().getBoolean(R.bool.isSmallTabletPortrait)) {
            //we have 2 columns

            if (layoutManager.getSpanSizeLookup() != null) {
                // The lookup reads the captured contents list. With 4 items, positions 0 and 3
                // span both columns, giving rows [0], [1,2], [3]. With 5 items, position 0 spans
                // both and the rest pair up as [1,2], [3,4]; position 5 would also span both.
                layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        int defaultSize = 1;


                        if (contents.size() % 2 == 0) {
                            defaultSize = 1; //even number case, last one becomes span width 2 always
                            if (position == 0 || position == contents.size() - 1) {// this is first one or last even one
                                defaultSize = 2;
                            }
                        }
                        else {
                            if (position == 0 || position == contents.size()) {
                                defaultSize = 2;
                            }
                        }

                        return defaultSize;
                    }
                });
            }
        }
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets the presenter for item callbacks, the shared image loader, the
        // two-column flag and whether the screen is in landscape.
        recyclerView.setAdapter(new MediaListAdapter(contents, mediaPresenter, imageLoader,
                getResources().getBoolean(R.bool.isTablet) && !getResources().getBoolean(R.bool.isSmallTabletPortrait),
                getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE));
        // The old decoration is removed before the new one is added, so spacing is not applied
        // twice. The new decoration's VR flag follows the first item of the current list.
        if (itemDecoration == null) {
            itemDecoration = new MediaSpaceItemDecoration(getResources().getDimensionPixelOffset(R.dimen.card_spacing),
                    contents.get(0).getContentType() == Content.ContentType.VRVIDEO);
            recyclerView.addItemDecoration(
                    itemDecoration);
        } else {
            recyclerView.removeItemDecoration(itemDecoration);
            itemDecoration = new MediaSpaceItemDecoration(getResources().getDimensionPixelOffset(R.dimen.card_spacing),
                    contents.get(0).getContentType() == Content.ContentType.VRVIDEO);
            recyclerView.addItemDecoration(itemDecoration);
        }
    }

    @Override
    public void hideProgressBar() {
        // The refresh gesture is turned back on here after showProgressBar disabled it during
        // loading.
        recyclerView.setVisibility(View.VISIBLE);
        swipeContainer.setRefreshing(false);
        swipeContainer.setEnabled(true);
    }

    @Override
    public void launchVideo(Video video, int position) {
        // Ad parameters are built from the video's title, URL, id and tags and sent to the player
        // with the chosen stream.
        AnalyticsUtility.trackVideo(video, null, currentModule.getAnalyticsTrackingName(), getApplicationContext());

        AdParams adParams = new AdParams.MutableBuilder(getApplicationContext()).setPageType(AdUtility.PageType.VIDEO_ASSET).setTitle(video.getTitle())
                .setContentUrl(video.getUrl()).setVideoId(String.valueOf(video.getId())).setVideoTag(video.getTags()).build();

        Intent i = new Intent(this, ActivityVideo.class);
        i.putExtra(StringTags.VIDEO_ID, video.getId());
        Rendition r = RenditionSelector.pickRenditionOnBitrate(video, getApplicationContext());
        // If no rendition fits the bitrate, the URL extra carries the video still instead of a
        // stream URL.
        i.putExtra(StringTags.VIDEO_URL, (r == null) ? video.getVideostill() : r.getUrl());
        i.putExtra(StringTags.AD_PARAMS, adParams);
        startActivity(i);
    }

    @Override
    public void launchVR(VrVideo vrVideo, int position) {
        AnalyticsUtility.track360Video(vrVideo, position, null, currentModule.getAnalyticsTrackingName(), getApplicationContext());


        Intent i = ActivityVirtualReality.getIntent(getApplicationContext(), vrVideo);
        // ActivityVirtualReality may return no intent; in that case nothing is started.
        if(i != null) {
            startActivity(i);
        }
    }

    @Override
    public void showProgressBar() {
        // The list is hidden and the swipe gesture disabled while loading, so the user cannot
        // start a second refresh.
        recyclerView.setVisibility(View.GONE);
        swipeContainer.setRefreshing(true);
        swipeContainer.setEnabled(false);
    }

    @Override
    public void launchGallery(AssetGallery gallery, int position) {
        // The tapped position and the module's analytics name go into the gallery launch intent.
        Intent intent = ActivityGallery.getLaunchIntentForFrontAssetGallery(getApplicationContext(), gallery, position, null, currentModule.getAnalyticsTrackingName());
        startActivity(intent);
    }


    @Override
    public void onNavigateWithinActivity(Intent intent, boolean highlightSection) {
        // true is always passed for highlightSection, whatever the caller gave. The front view is
        // tracked, then the presenter is told to load the new module.
        super.onNavigateWithinActivity(intent, true);
        AnalyticsUtility.trackFront(getCurrentModule(), null, null, getApplicationContext());
        mediaPresenter.onNavigateWithinActivity(intent, getCurrentModule());
    }

    @Override
    public Context getContext() {
        // Returns the application context, not the activity, so callers get a context that is not
        // tied to this screen.
        return getApplicationContext();
    }


    @Override
    public void showError() {
        // Swaps the list container for the error layout; hideError does the reverse.
        swipeContainer.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideError() {
        errorLayout.setVisibility(View.GONE);
        swipeContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void setOnRetryClickListener(View.OnClickListener onRetryClickListener) {
        // Replaces the presenter-bound retry listener installed in onCreate.
        retryButton.setOnClickListener(onRetryClickListener);
    }
}
