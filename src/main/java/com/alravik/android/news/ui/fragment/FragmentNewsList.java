/*
 * Shows one news module's headlines in a ListView and sends taps to the hosting ActivityNews. The
 * fragment's arguments hold the section, module and article id; newInstance sets them and
 * updateDisplayedArticle rewrites them. onStart looks up the module, fetches its front feed,
 * filters it and binds a NewsListAdapter. It then positions the list on the requested article and
 * records analytics. In portrait it also loads a banner ad and may expand a gravity ad, and it
 * refreshes the gravity cache. onStop releases the adapter, so every onStart rebuilds the list
 * from a fresh fetch.
 */
package com.alravik.android.news.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alravik.android.ads.AdParams;
import com.alravik.android.ads.AdUtility;
import com.alravik.android.ads.DfpAdRetriever;
import com.alravik.android.ads.DfpAdUtility;
import com.alravik.android.ads.GravityWell;
import com.alravik.android.configuration.entities.AdConfiguration;
import com.alravik.android.analytics.OmnitureTracker;
import com.alravik.android.content.nav.entities.NavModule;
import com.alravik.android.content.news.articles.NewsContent;
import com.alravik.android.content.news.articles.ContentApiKt;
import com.alravik.android.news.features.configuration.ApiEnvironmentManager;
import com.alravik.android.content.news.articles.entities.Article;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.content.news.articles.entities.ContentFeed;
import com.alravik.android.news.R;
import com.alravik.android.news.adapter.NewsListAdapter;
import com.alravik.android.news.features.configuration.ApplicationConfiguration;
import com.alravik.android.utils.StringTags;
import com.alravik.android.news.settings.ActivityDownloadAllArticles;
import com.alravik.android.news.ui.activity.ActivityNews;
import com.alravik.android.news.ui.activity.ActivitySavedArticles;
import com.alravik.android.news.features.base.analytics.AnalyticsUtility;
import com.alravik.android.news.utils.NewsUiHelper;
import com.alravik.android.news.features.base.utils.UrlProducer;
import com.alravik.android.utils.GeneralUtilities;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;

/**
 * The hosting activity must be an ActivityNews, because onAttach casts to it and the tap, reload
 * and gravity-ad calls all go through that reference.
 */
public class FragmentNewsList extends BaseFragment {

    /**
     * Passed to DfpAdRetriever as the ad position for the section-front banner.
     */
    private final String AD_POSITION_BANNER = "section_front";

    /**
     * Read once in onCreate; used both for the banner ad and by the gravity cache listener.
     */
    private AdConfiguration adConfig;
    private ViewGroup fragmentHeadlinesView;
    private ViewGroup frontViewGroup;
    private ViewGroup viewGroupAds;
    private ListView headlineListView;
    private NewsListAdapter adapter;
    private ActivityNews activityNews;
    /**
     * Held until updateBreakingNewsBadges runs; setting it alone changes nothing on screen.
     */
    private List<Long> breakingIds;
    /**
     * Comes from the feed's section CST value and feeds both front analytics and the banner ad
     * request; it stays null until a feed with displayable items has loaded.
     */
    private String sectionAws;
    /**
     * The same list given to the adapter, so indexes returned by find line up with adapter items
     * before the adapter's offset is added.
     */
    private List<Content> filteredArticles;

    // Keep a reference to the hosting activity
    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host is not an ActivityNews.
        activityNews = (ActivityNews) activity;
    }

    /***************************************************************************
     * Fragment lifecycle method
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Declare display of options menu
        setHasOptionsMenu(true);

        // Get reference to Application Configuration
        ApplicationConfiguration appConfig = ApplicationConfiguration.getAppConfig(getActivity().getApplicationContext());

        // Get Ad Configuration instance
        adConfig = appConfig.getAdConfiguration();
    }

    /***************************************************************************
     * Fragment lifecycle method
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        fragmentHeadlinesView = (ViewGroup) inflater.inflate(R.layout.fragment_headlines,
                container,
                false);

        // Get reference to FrontViewGroup
        frontViewGroup = (ViewGroup) fragmentHeadlinesView.findViewById(R.id.frontViewGroup);

        // Get reference to ListView
        headlineListView = (ListView) fragmentHeadlinesView.findViewById(R.id.headlineListView);

        // Get reference to ViewGroupAds
        viewGroupAds = (ViewGroup) fragmentHeadlinesView.findViewById(R.id.viewGroupAds);

        return fragmentHeadlinesView;
    }

    /***************************************************************************
     * Fragment lifecycle method
     */
    @Override
    public void onStart() {
        super.onStart();

        // Set again on every onStart; taps only arrive once an adapter has been attached further
        // down.
        headlineListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView,
                                    View view,
                                    int position,
                                    long id) {
                Article article = (Article)adapter.getItem(position);
                // Row 0 is reported as 0 and every other row as position minus one, so row 1 and
                // row 0 both report 0, and row 3 reports 2.
                AnalyticsUtility.trackArticle(article, position == 0 ? 0 : position - 1);
                // Plain text articles open directly; external URLs first record an in-app browser
                // action; other types do nothing on tap.
                if (article.getContentType() == Content.ContentType.TEXT) {
                    activityNews.onHeadlineTapped(GeneralUtilities.safelyParseLong(article.getId()));
                } else if (article.getContentType() == Content.ContentType.EXTERNAL_URL){
                    String url = article.getUrl();
                    if (url != null) {
                        if(url.contains("http://")) {
                            url = url.substring(7);
                        } else if (url.contains("https://")) {
                            url = url.substring(8);
                        }
                        int hostEnd = url.indexOf(".com");
                        hostEnd = hostEnd != -1 ? hostEnd + 4 : url.indexOf('/');
                        if (hostEnd != -1) {
                            url = url.substring(0, hostEnd);
                        }
                        OmnitureTracker.trackAction("inappbrowser|" + article.getSection() +
                                "|" + article.getSubsection() + "|" + url, null,
                                getActivity().getApplicationContext());
                        // Only reached when the URL is present; external articles with no URL
                        // produce no navigation.
                        activityNews.onHeadlineTapped(GeneralUtilities.safelyParseLong(article.getId()));
                    }
                }
            }
        });

        // Look up the current module
        NavModule module = NewsContent
                                .getNavigation(
                                    getActivity().getApplicationContext(),
                                    R.raw.nav_config,
                                    null)
                                .getModuleByName(getArguments().getString(StringTags.MODULE));

        // Produce URL to fetch articles for module
        String url = UrlProducer.getModuleId(getActivity().getApplicationContext(), module);

        // Fetch the list of articles
        ContentFeed articlesFeed = ContentApiKt.getFront(ApiEnvironmentManager.isProduction(getActivity().getApplicationContext()), url);

        // If we got articles...
        if (articlesFeed != null && articlesFeed.getContents().size() != 0){
            // Filter out Articles that do not have the types we want
            filteredArticles = NewsUiHelper.filterHeadlines(articlesFeed.getContents(), ActivityNews.NEWS_LIST_ALLOWED_TYPES);

            // If the feed is null, empty, or loses every item to the filter, no adapter is built.
            // The list stays empty, taps have no effect, and no banner, analytics or gravity work
            // happens.
            if (filteredArticles.size() != 0){
                // Save the CST sectionAws
                sectionAws = articlesFeed.getSectionCst();

                // Create adapter to drive ListView
                adapter = new NewsListAdapter(getActivity().getApplicationContext(),
                                              getCurrentHeadlinesListName(),
                                              filteredArticles,
                                              new NewsUiHelper.WeatherBitOnClickListener(activityNews));

                // Attach the adapter to the ListView
                headlineListView.setAdapter(adapter);

                // No animation here because the list was just bound; later updates from
                // updateDisplayedArticle scroll smoothly instead.
                displayArticle(false);
                // The "appindexing" source is passed only when the activity reports it was opened
                // from a deep link.
                AnalyticsUtility.trackFront(module,
                        activityNews.isFromDeepLink() ? "appindexing" : null, false,
                                        getActivity().getApplicationContext(), sectionAws);

                // The gravity ad is expanded only in portrait, while the activity shows the list
                // state and is not being recreated for a configuration change.
                if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT &&
                        activityNews != null &&
                        activityNews.getCurrentFragmentState() == ActivityNews.NewsState.LIST &&
                        !activityNews.isChangingConfigurations()) {
                    activityNews.maybeExpandGravityAd(false, false);
                }

                // The listener holds the activity weakly, so a cache refresh finishing late does
                // not keep a destroyed activity alive.
                GravityWell.refreshGravityCache(getActivity().getApplicationContext(),
                    new GravityCreativeListenerImpl(getActivity(), adConfig));
            }
        }
    }

    /**
     * Builds a section-front DFP request and attaches the gravity leave-behind when a ready cache
     * id exists. The ads container is replaced only when a view comes back; otherwise the previous
     * ad stays.
     */
    private void displayBannerAd() {
        if (activityNews != null) {
            // Prepare and create ad
            AdParams adParams = new AdParams.MutableBuilder(activityNews).setPageType(AdUtility.PageType.SECTION_FRONT).build();
            ApplicationConfiguration appConfig = ApplicationConfiguration.getAppConfig(activityNews);
            DfpAdRetriever adRetriever = new DfpAdRetriever(activityNews,
                    adConfig,
                    AD_POSITION_BANNER,
                    sectionAws,
                    adParams,
                    null,
                    null,
                    "SectionFront", appConfig.getAds(), appConfig.getSiteCode());

            String activeCacheId = GravityWell.getActiveAndReadyCacheId(getActivity().getApplicationContext(), true);

            if (activeCacheId != null) {
                adRetriever.setLeaveBehindinfo(activeCacheId, activityNews.getGravityExpandListener());
            }

            // Add the ad to the view group
            View adView = adRetriever.getAd();
            if (adView != null) {
                // Clearing first keeps repeated calls, one per portrait displayArticle, from
                // stacking ads.
                viewGroupAds.removeAllViews();
                viewGroupAds.addView(adView);
            }
        }
    }

    /***************************************************************************
     * Fragment lifecycle method
     */
    @Override
    public void onStop() {
        // The adapter field is not cleared; onStart replaces it with a new one built from a new
        // fetch.
        super.onStop();
        if (adapter != null) {
            adapter.freeUpMemory();
        }
        headlineListView.setAdapter(null);
    }

    /***************************************************************************
     * Fragment lifecycle method.  Called to set up Action Bar.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate menu resources from fragment
        inflater.inflate(R.menu.fragment_headline, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    /***************************************************************************
     * Fragment lifecycle method. Used to respond to Action Bar item selections.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts true so the handled menu items report consumption; only unknown items defer to
        // the superclass.
        boolean result = true;

        // Get item ID
        int itemId = item.getItemId();

        switch(itemId) {
            // Event specific to menu item to download all articles
            case R.id.buttonDownloadAllArticles:
                Intent downloadAllArticlesIntent = new Intent(getActivity().getApplicationContext(),ActivityDownloadAllArticles.class);
                startActivity(downloadAllArticlesIntent);
                break;

            case R.id.buttonMenuRefresh:
                OmnitureTracker.trackAction("refreshcontent", null, getActivity().getApplicationContext());
                // Shows the progress indicator before asking the activity for a forced reload;
                // this fragment never hides it itself.
                setProgressBarIndeterminateVisibility(true);
                activityNews.reload(true);
                break;

            case R.id.saved_articles:
                Intent savedArticles = new Intent(getActivity().getApplicationContext(),ActivitySavedArticles.class);
                startActivity(savedArticles);
                break;

            // Default behavior
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    /**
     * Converts the requested article's data index to a list row by adding the adapter's offset.
     * Landscape highlights that row and scrolls only if it is off screen; portrait always jumps to
     * it and loads the banner. Requires adapter and filteredArticles to be set.
     */
    private void displayArticle(boolean smoothScroll) {
        // find yields 0 when the id is absent and -1 only when the list is null, so a missing
        // article falls back to the first item.
        int currentPosition = find(filteredArticles, (getArguments().getLong(StringTags.ARTICLE_ID)));

        if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            adapter.setSelectedPosition(currentPosition);
            headlineListView.invalidateViews();
            int lastPosition = headlineListView.getLastVisiblePosition();
            int firstPosition = headlineListView.getFirstVisiblePosition();

            //if the current position is not visible, then we need to scroll to it
            if ((adapter.getOffset(currentPosition) + currentPosition) >= lastPosition ||
                ((adapter.getOffset(currentPosition) + currentPosition) < (firstPosition + 1))){

                if (smoothScroll){
                    headlineListView.smoothScrollToPosition(adapter.getOffset(currentPosition) + currentPosition);
                } else {
                    headlineListView.setSelection(adapter.getOffset(currentPosition) + currentPosition);
                }
            }
        } else {
            headlineListView.setSelection(adapter.getOffset(currentPosition) + currentPosition);
            displayBannerAd();
        }
    }

    /**
     * Writes straight into the existing arguments bundle, which therefore must exist (as set by
     * newInstance). The subsection is stored under the MODULE key. Without an adapter the new
     * values only take effect on the next onStart.
     */
    public void updateDisplayedArticle(String section, String subsection, long id){

        Bundle bundle = getArguments();

        bundle.putString(StringTags.SECTION, section);
        bundle.putString(StringTags.MODULE, subsection);
        bundle.putLong(StringTags.ARTICLE_ID, id);

        if (adapter != null) {
            displayArticle(true);
        }
    }

    public void setBreakingIds(List<Long> ids) {
        breakingIds = ids;
    }
    /**
     * Redraws the visible rows and signals a data change so rows built later also get the new
     * badges.
     */
    public void updateBreakingNewsBadges() {
        if (adapter != null) {
            adapter.setBreakingNewsIds(breakingIds);
            headlineListView.invalidateViews();
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Linear scan returning the first matching index. For ids "10", "20", "30", target 20 gives 1
     * and target 99 gives 0. A null list gives -1.
     */
    private int find(List<Content> articlesList, long articleId){
        int i = 0;

        if (articlesList != null) {
            for (Content content : articlesList) {
                if (GeneralUtilities.safelyParseLong(content.getId()) == articleId) {
                    return i;
                }
                i++;
            }
        } else {
            return -1;
        }

        // Default return of first article in list
        return 0;
    }

    /**
     * Returns the module's display name, except for two specific module names, which are returned
     * as their internal name. It returns an empty string when GeneralUtilities.isNull reports the
     * MODULE argument as null.
     */
    private String getCurrentHeadlinesListName(){

        String listName = getArguments().getString(StringTags.MODULE);
        String currentSubSectionName = "";

        if(!GeneralUtilities.isNull(listName)) {
            NavModule current = NewsContent
                    .getNavigation(getActivity().getApplicationContext(),
                            R.raw.nav_config,
                            null)
                    .getModuleByName(listName);
            if(current.getName().equalsIgnoreCase("nation_now") ||
                    current.getName().equalsIgnoreCase("usatodaysports")) {
                currentSubSectionName = current.getName();
            } else {
                currentSubSectionName = current.getDisplayName();
            }
        }

        return currentSubSectionName;
    }

    /**
     * Creates a FragmentNewsList whose arguments hold the given section, subSection
     * and article id
     * @param section - String representation of the current Section
     * @param subSection - String representation of the current subSection
     * @param articleId - id of the article to display
     * @return - A new FragmentNewsList with its arguments set
     */
    public static FragmentNewsList newInstance(String section, String subSection, long articleId) {

        Bundle args = new Bundle();
        args.putString(StringTags.SECTION, section);
        args.putString(StringTags.MODULE, subSection);
        args.putLong(StringTags.ARTICLE_ID, articleId);
        // Values go into fragment arguments rather than fields, so Android restores them when it
        // recreates the fragment.
        FragmentNewsList fragment = new FragmentNewsList();
        fragment.setArguments(args);
        return fragment;
    }

    // Interface for listening for headline tap events
    public interface HeadlineSelectionListener {
        /**
         * ActivityNews provides this method; it receives the article id parsed by
         * GeneralUtilities.safelyParseLong.
         */
        public void onHeadlineTapped(long id);
    }

    /**
     * Static and weakly referencing the activity so the gravity cache holding this listener does
     * not keep the activity in memory.
     */
    private static class GravityCreativeListenerImpl implements GravityWell.GravityCreativeListener {

        private WeakReference<Activity> activityRef;
        private AdConfiguration adConfig;

        public GravityCreativeListenerImpl(Activity activity, AdConfiguration adConfig) {
            activityRef = new WeakReference<Activity>(activity);
            this.adConfig = adConfig;
        }

        @Override
        public void onNewCreativeReady() {
            // The activity may already have been collected; in that case the new creative is
            // ignored.
            Activity activity = activityRef.get();

            if(activity != null) {
                // now that a new ad creative is ready, make a new ad call
                // to refresh the GravityWell creative placements based on the new creative.
        		GravityWell.makeGravityInfoAdCall(activity, adConfig, null);
            }
        }
    }
}
