/*
 * Shows sports scores for one league, and optionally one conference, as a swipeable pager of date
 * pages, with a web view that covers the pager to show a box score or preview. Each start requests
 * the league list; its response picks a league from the arguments or stored preferences, fills the
 * league spinner and requests that league's scores. Each scores response feeds the conference
 * spinner and the pager adapter, which keeps one cached page per date label and rebuilds the tab
 * titles. The spinners, pager listener, web view client and back handling share the current
 * league, conference id, selected index and box score URL, and switch the screen among loading,
 * empty, scores and web view states.
 */
package com.alravik.android.news.ui.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;

import com.alravik.android.analytics.OmnitureTracker;
import com.alravik.android.content.CancelableRequest;
import com.alravik.android.core_networking.ContentRetrievalListener;
import com.alravik.android.core_networking.ContentRetriever;
import com.alravik.android.content.nav.entities.NavModule;
import com.alravik.android.usat_content.UsatContent;
import com.alravik.android.content.news.nativescores.entities.Leagues;
import com.alravik.android.content.news.nativescores.entities.NativeDate;
import com.alravik.android.content.news.nativescores.entities.NativeFilter;
import com.alravik.android.content.news.nativescores.entities.NativeFilters;
import com.alravik.android.content.news.nativescores.entities.NativeScores;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.FeatureHeaderSpinnerAdapter;
import com.alravik.android.news.adapter.NativeScoresAdapter;
import com.alravik.android.utils.StringTags;
import com.alravik.android.news.features.coachespoll.CustomSpinner;
import com.alravik.android.news.ui.view.FrontSwipeRefreshLayout;
import com.alravik.android.news.ui.view.NativeScoresPage;
import com.alravik.android.news.ui.view.SlidingTabView;
import com.alravik.android.news.features.base.analytics.AnalyticsUtility;
import com.alravik.android.news.features.local_storage.PreferencesManager;
import com.alravik.android.news.features.base.utils.UrlProducer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FragmentNativeScores extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

	/**
	 * Pager adapter keyed by date display text: _list holds the labels in pager order and _pages
	 * maps each label to its inflated page, so a page survives adapter refreshes as long as its
	 * date is still offered.
	 */
	public class CachedPagerAdapter extends PagerAdapter {

		/**
		 * Position to jump to on the next setPrimaryItem call; -1 means none, and it is reset
		 * after one use.
		 */
		public int pageIndexToSelect = -1;
		private List<String> _list = new ArrayList<>();
		private Map<String, NativeScoresPage> _pages = new HashMap<>();
		private LayoutInflater layoutInfater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);


		/**
		 * The tab title is the date label with a trailing two-letter ordinal removed, for example
		 * "Sat 21st" becomes "Sat 21"; positions outside the list fall back to the default title.
		 */
		@Override
        public CharSequence getPageTitle(int position) {
            CharSequence sequence;
			if(newScoresAdapter._list.size() == 0 || position >= newScoresAdapter._list.size()) {
				sequence =  super.getPageTitle(position);
			} else {
                String s = newScoresAdapter._list.get(position);
                sequence = s;
                // Strip an ordinal suffix from the date label
                String suffix = s.substring(s.length() - 2, s.length());
                if(suffix.equals("st")
                        || suffix.equals("nd")
                        || suffix.equals("rd")
                        || suffix.equals("th")) {
                    sequence = s.substring(0, s.length() - 2);
                }
            }
            return sequence;
        }

		/**
		 * No page is inflated here: each position's page must already be in _pages from
		 * updateAvailableDates, and the page view itself is returned as the item key.
		 */
		@Override
		public Object instantiateItem(ViewGroup container,int position) {
            
			NativeScoresPage page = _pages.get(_list.get(position));
			container.addView(page);
			return page;
		}

		/**
		 * Only detaches the view; the page stays cached in _pages and is attached again by
		 * instantiateItem.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position,
				Object object) {
			container.removeView( (View)object );
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view==object;
		}

		/**
		 * Returns null for an out-of-range index, including INVALID_INDEX, which callers treat as
		 * no selected date.
		 */
		public String getDate(int index) {
			return (index >= 0  && index < _list.size())
                ? _list.get(index) : null;
		}

		@Override
		public int getCount() {
			return _list == null ? 0 : _list.size();
		}

		/**
		 * Drops every label and cached page, so after a league or conference change no page from
		 * the old feed is reused under a matching date label.
		 */
		public void clearList() {
			_list.clear();
			_pages.clear();
			newScoresAdapter.notifyDataSetChanged();
		}

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes ViewPager re-instantiate every item on notifyDataSetChanged, so
            // each position is looked up again in the new _list.
            return POSITION_NONE;
        }

        /**
         * Rebuilds the dates from a response: labels run previous dates, the displayed date, then
         * next dates; pages for dates no longer offered are dropped, new previous and next dates
         * get pages that load later from their endpoint, and the displayed date's page receives
         * the response itself. Returns the new label list.
         */
        public List<String> updateAvailableDates(NativeScores data, String url) {
			List<? extends NativeDate> prev = data.getPrevious();
			List<? extends NativeDate> next = data.getNext();
			List<String> dates = makeDateList(prev, data.getDisplay(), next);

			// Runs before any page is added so stale entries are pruned and _list is replaced with
			// the new order first.
			removeOldPages(dates);

			addMissingDates(prev);
			// The displayed date gets the data already fetched rather than an endpoint, so its
			// page needs no separate load.
			updateSelectedDay(data.getDisplay(), data, url);
			addMissingDates(next);
			notifyDataSetChanged();

			// Re-creates the tabs so their titles match the new list.
			tabLayout.setTabsFromPagerAdapter(newScoresAdapter);
			return dates;
		}

		/**
		 * Searches from the end, so for duplicate labels the last index wins; a null or unknown
		 * date gives -1.
		 */
		public int getIndex(String date) {
			if(date != null) {
				for(int i = _list.size() - 1; i >= 0; i--) {
					if(date.equals(_list.get(i))) {
						return i;
					}
				}
			}

			return -1;
		}

		private List<String> makeDateList(List<? extends NativeDate> prev, String today, List<? extends NativeDate> next) {
			List<String> list = new ArrayList<>();
			if(prev != null) {
				for(NativeDate date : prev) {
					list.add(date.getDisplayText());
				}
			}

			list.add(today);
			if(next != null) {
				for(NativeDate date : next) {
					list.add(date.getDisplayText());
				}
			}

			return list;
		}

		private void removeOldPages(List<String> dates) {
			// Removing through the iterator allows entries to be dropped while walking the map.
			for(Iterator<Map.Entry<String, NativeScoresPage>> iterator = _pages.entrySet().iterator(); iterator.hasNext(); ) {
				Map.Entry<String, NativeScoresPage> item = iterator.next();

				if(!dates.contains(item.getKey())) {
					iterator.remove();
				}
			}

			// _list now refers to the caller's list itself, which updateAvailableDates also
			// returns.
			_list = dates;
		}

		/**
		 * Creates pages only for labels not yet cached, so existing pages keep their loaded
		 * content; a null list is ignored.
		 */
		private void addMissingDates(List<? extends NativeDate> dates) {
			if(dates == null) {
				return;
			}

			for(NativeDate date : dates) {
				if(!_pages.containsKey(date.getDisplayText())) {

					NativeScoresPage page = (NativeScoresPage)layoutInfater.inflate(R.layout.nativescores_page,pager, false);

					page.setActivity(getActivity());
					page.setLeague(currentLeague);
					page.setBoxListener(boxScoreListener);
					page.setContentUrl(date.getEndpoint());
                    page.setModule(module.getUrl());

					_pages.put(date.getDisplayText(), page);
				}
			}
		}

		/**
		 * Unlike addMissingDates, an existing page is reused but always receives the new data,
		 * league and source URL.
		 */
		public void updateSelectedDay(String date, NativeScores data, String url) {
			NativeScoresPage page = _pages.get(date);
			if(page == null) {
				page = (NativeScoresPage)layoutInfater.inflate(R.layout.nativescores_page,pager, false);

				page.setActivity(getActivity());
				page.setBoxListener(boxScoreListener);
				_pages.put(date, page);
			}

			page.setData(data, currentLeague, url);
            page.setModule(module.getUrl());
		}

		/**
		 * Asks the page at index to refresh; an out-of-range index or an index without a cached
		 * page is ignored.
		 */
		public void refreshPage(int index) {
			if(index < 0 || index >= _list.size()) {
				return;
			}

			String dateString = _list.get(index);
			NativeScoresPage page = _pages.get(dateString);

			if(page != null) {
				page.refreshContent();
			}
		}

		/**
		 * Asks the page at index to load from its endpoint; called from the pager listener while
		 * scrolling and on selection, with the same range and missing-page checks as refreshPage.
		 */
		public void loadPage(int index) {
			if(index < 0 || index >= _list.size()) {
				return;
			}

			String dateString = _list.get(index);
			NativeScoresPage page = _pages.get(dateString);

			if(page != null) {
				page.loadContent();
			}
		}

		/**
		 * When the index has a page, the refresh layout asks that page whether it can scroll up.
		 * Otherwise the fragment's own scroll-up check is used.
		 */
		public void setOnChildUpListener(int index) {
            // An out-of-range index gives a null date, which finds no page, so the fragment's
            // fallback check is installed.
            NativeScoresPage page = _pages.get(getDate(index));
            if(page == null) {
                scoresSwipeToRefreshLayout.setOnChildScrollUpListener(childScrollUpListener);
                return;
            }
            scoresSwipeToRefreshLayout.setOnChildScrollUpListener(page);
		}

		/**
		 * A pending pageIndexToSelect is applied on the next primary-item pass and then cleared,
		 * so the jump happens once.
		 */
		@Override
		public void setPrimaryItem(ViewGroup container, int position, Object object) {
			Log.i("setPrimaryItem", "" + position);
			if(pageIndexToSelect >= 0) {
				pager.setCurrentItem(pageIndexToSelect, true);
				pageIndexToSelect = -1;
			}

			super.setPrimaryItem(container, position, object);
		}
	}

    /**
     * Navigation module whose URL is handed to every page.
     */
    private NavModule module = null;

	private Leagues leagues = null;
	private FeatureHeaderSpinnerAdapter leagueSpinnerAdapter;

	private ViewPager pager;
	private CachedPagerAdapter newScoresAdapter;

	private TabLayout.TabLayoutOnPageChangeListener pageListener;

	private SlidingTabView tabLayout;

	private AppBarLayout appBarLayout;

	private View viewLoadingProgress;
	private View textViewNoScores;

	public FrontSwipeRefreshLayout scoresSwipeToRefreshLayout;

	private String currentLeague;
	/**
	 * Pager position last selected, or INVALID_INDEX after a league or conference change; compared
	 * with the new position to tell next from previous for tracking, and read in each response to
	 * keep the selected date.
	 */
	private int oldIndex;
	private CustomSpinner spinnerConference;
	private CustomSpinner spinnerLeague;

	private List<? extends NativeFilter> filters;
	private String currentConferenceId;
	private ContentRetrievalListener<NativeScores> contentRetrieverListener;
	private ContentRetrievalListener<Leagues> leaguesListener;
	private NativeScoresAdapter.BoxScoreListener boxScoreListener;
	private boolean loadingBoxScore;
	/**
	 * Cause of the current page change: Code after selectDate, Click when a settle follows idle,
	 * otherwise Unknown, which is tracked as a swipe. Reset to Unknown after each selection.
	 */
	private PageChange pageChangeType;
	/**
	 * Path of the latest scores request, passed to the displayed date's page with the response
	 * data.
	 */
	private String leagueAndConfUrl;
	/**
	 * Conference base URL from the latest response, made to end in "/" when not null so a
	 * conference id can be appended.
	 */
	private String conferenceRootUrl;
    /**
     * Keeps spinner updates from running until onCreateView has found the views.
     */
    private boolean viewCreated = false;
    private boolean moduleSet = false;

	private static final int INVALID_INDEX = -1;

	private CancelableRequest activeScoresRequest;
	private CancelableRequest activeLeaguesRequest;

	/**
	 * Spinner dialog state saved in onStop and replayed when the league list arrives again.
	 */
	private boolean conferenceSpinnerWasExpanded = false;
	private boolean leagueSpinnerWasExpanded = false;

	private int[] leagueSpinnerScrollPosition = null;
	private int[] conferenceSpinnerScrollPosition = null;

	private static final String TRACKING_PREVIEW = "|preview";
	private static final String TRACKING_BOXSCORE = "|boxscore";
	private static final String TRACKING_SUBNAV = "scores|subnav";
	private static final String TRACKING_REFRESH_CONTENT = "refreshcontent";
	private static final String TRACKING_SWIPE_PREV = "scores|swipe|previous";
	private static final String TRACKING_SWIPE_NEXT = "scores|swipe|next";
	private static final String TRACKING_TAP_PREV = "scores|tap|previous";
	private static final String TRACKING_TAP_NEXT = "scores|tap|next";

    private FrontSwipeRefreshLayout.OnChildScrollUpListener childScrollUpListener;

    /**
     * The module travels in the arguments bundle so onCreate can read it back.
     */
    public static FragmentNativeScores newInstance(NavModule module) {
        Bundle b = new Bundle();
        b.putSerializable(StringTags.MODULE, module);
        FragmentNativeScores f = new FragmentNativeScores();
        f.setArguments(b);

        return f;
    }

	/**
	 * Builds listeners and the adapter before any view exists; the box score listener and
	 * scroll-up checks reach views only when they run later.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setHasOptionsMenu(true);
        // viewCreated is still false here, so setModule only stores the module and skips the
        // spinner update.
        setModule(((NavModule) getArguments().getSerializable(StringTags.MODULE)));
        this.oldIndex = INVALID_INDEX;
        this.contentRetrieverListener = getFeedListener();
		if(this.getArguments().get("CURRENT_LEAGUE_NAME") != null) {
			this.currentLeague = this.getArguments().get("CURRENT_LEAGUE_NAME").toString();
		}

        this.leaguesListener = getLeaguesListener();
        // Opening a box score or preview tracks which kind it is, makes pull-to-refresh depend on
        // the web view's scroll position, loads the URL and hides both spinners; the web view
        // client then switches the visible state.
        this.boxScoreListener = new NativeScoresAdapter.BoxScoreListener() {
            @Override
            public void onBoxScoreClicked(String url, boolean isBoxScore) {
                if(isBoxScore) {
                    AnalyticsUtility.trackScores(currentLeague + TRACKING_BOXSCORE, getActivity().getApplicationContext());
                } else {
                    AnalyticsUtility.trackScores(currentLeague + TRACKING_PREVIEW, getActivity().getApplicationContext());
                }

                scoresSwipeToRefreshLayout.setOnChildScrollUpListener(new FrontSwipeRefreshLayout.OnChildScrollUpListener() {
                    @Override
                    public boolean canChildScrollUp() {
                        return webview.getScrollY() > 0;
                    }
                });

                // Holding the URL lets onCreateView reload it after the view is recreated and
                // makes showScoresState keep the web view in front.
                FragmentNativeScores.this.webviewUrl = url;
                webview.loadUrl(webviewUrl);

                if(spinnerLeague != null) {
                    spinnerLeague.setVisibility(View.GONE);
                }

                if(spinnerConference != null) {
                    spinnerConference.setVisibility(View.GONE);
                }
            }
        };

		this.newScoresAdapter = new CachedPagerAdapter();
        this.setPageListener();

        // Fallback scroll-up check for the refresh layout, resolving whichever page is current
        // each time it is asked.
        this.childScrollUpListener = new FrontSwipeRefreshLayout.OnChildScrollUpListener() {
            @Override
            public boolean canChildScrollUp() {
                // A current item without a page cannot scroll up.
                NativeScoresPage page = newScoresAdapter._pages
                                .get(newScoresAdapter.getDate(pager.getCurrentItem()));
                return page != null && page.canChildScrollUp();
            }
        };
	}

	/**
	 * Binds the views, wires pager, tabs and refresh layout, then marks the view created; a box
	 * score URL still held from before is loaded again in the web view.
	 */
	@Override
	public View onCreateView(
			LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_nativescores,container,false);
		pager = (ViewPager)view.findViewById(R.id.viewPager);
		textViewNoScores = view.findViewById(R.id.textViewNoScoresData);
		viewLoadingProgress = view.findViewById(R.id.progressBar);
		spinnerConference = (CustomSpinner) view.findViewById(R.id.spinner2);
		spinnerLeague = (CustomSpinner) view.findViewById(R.id.spinner1);
		appBarLayout = (AppBarLayout)view.findViewById(R.id.appBarLayout);
		tabLayout = (SlidingTabView)view.findViewById(R.id.scoresTabLayout);

		webview = (WebView) view.findViewById(R.id.ns_webview);
		webview.setWebViewClient(getWebViewListener());
		webview.getSettings().setJavaScriptEnabled(true);
		webview.getSettings().setAllowFileAccess(false);
		pager.setOffscreenPageLimit(2);
		pager.setAdapter(newScoresAdapter);
		tabLayout.setupWithViewPager(pager);
		pager.addOnPageChangeListener(pageListener);
		// With a limit of 3, up to three pages on each side of the current one stay attached.
		pager.setOffscreenPageLimit(3);

		this.scoresSwipeToRefreshLayout = (FrontSwipeRefreshLayout) view.findViewById(R.id.refresh_container);
		scoresSwipeToRefreshLayout.setOnRefreshListener(this);

        this.scoresSwipeToRefreshLayout.setOnChildScrollUpListener(childScrollUpListener);

        this.viewCreated = true;

		if(webviewUrl != null) {
			showLoadingState();
			webview.loadUrl(webviewUrl);
		}

		return view;
	}

	/**
	 * The league list is requested with strict freshness on each start, and its response drives
	 * the first scores request. When arguments name a league and leagues are already known from an
	 * earlier start, that league is selected and fetched right away.
	 */
	@Override
	public void onStart() {
		super.onStart();

		this.activeLeaguesRequest = UsatContent.loadLeagues(UrlProducer.getScoresLeagueUrl(getActivity().getApplicationContext()),
				ContentRetriever.CachePolicy.STRICT_FRESHNESS, leaguesListener);

		if(this.getArguments().get("CURRENT_LEAGUE_NAME") != null && this.leagues != null) {
			this.currentLeague = this.getArguments().get("CURRENT_LEAGUE_NAME").toString();
			this.spinnerLeague.setSelection(this.leagues.getLeagues().indexOf(currentLeague));
			this.fetchNewLeague();
		}

        scoresSwipeToRefreshLayout.setOnChildScrollUpListener(childScrollUpListener);

        // A box score passed in the arguments opens at once; boxScoresFromFront makes the next
        // page selection keep the web view's scroll-up check instead of replacing it with the
        // page's.
        if(this.getArguments().getString("BoxScore") != null){
            this.boxScoresFromFront = true;
            this.boxScoreListener.onBoxScoreClicked(this.getArguments().get("BoxScore").toString(), true);
        }
	}

	/**
	 * Saves whether each spinner dialog was open and its scroll position for replay, closes the
	 * dialogs and cancels pending requests, dropping their references.
	 */
	@Override
	public void onStop() {
		super.onStop();

		this.leagueSpinnerWasExpanded = this.spinnerLeague.isExpanded();
		this.conferenceSpinnerWasExpanded = this.spinnerConference.isExpanded();

		this.leagueSpinnerScrollPosition = this.spinnerLeague.expandedScrollPosition();
		this.conferenceSpinnerScrollPosition = this.spinnerConference.expandedScrollPosition();

		if(this.spinnerConference != null) {
			this.spinnerConference.cancelDialog();
		}

		if(this.spinnerLeague != null) {
			this.spinnerLeague.cancelDialog();
		}

		if(activeScoresRequest != null) {
			activeScoresRequest.cancel();
			activeScoresRequest = null;
		}

		if(activeLeaguesRequest != null) {
			activeLeaguesRequest.cancel();
			activeLeaguesRequest = null;
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu,MenuInflater inflater) {
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.buttonMenuRefresh:
			OmnitureTracker.trackAction(TRACKING_REFRESH_CONTENT, null, getActivity().getApplicationContext());
			refreshScores();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onRefresh() {
		refreshScores();
	}

	/**
	 * Returns true when the back press closed a shown or loading box score, clearing its URL,
	 * stopping the web view and restoring the pager, the page's scroll-up check and the spinners;
	 * returns false otherwise so the caller handles back.
	 */
	public boolean consumeBackPressed() {
		if(webview.getVisibility() == View.VISIBLE || this.loadingBoxScore) {
			this.loadingBoxScore = false;
			this.webviewUrl = null;
			this.webview.stopLoading();
			this.viewLoadingProgress.setVisibility(View.GONE);
			this.hideWebViewState();
            this.newScoresAdapter.setOnChildUpListener(pager.getCurrentItem());

            if(spinnerLeague != null) {
                spinnerLeague.setVisibility(View.VISIBLE);
            }

            // Shows the conference spinner again only when there are filters for it.
            this.updateUiAfterNewLeagueOrConference();

			return true;
		}

		return false;
	}

    /**
     * Set when a box score opens from the arguments and cleared by the next onPageSelected.
     */
    private boolean boxScoresFromFront = false;
	private String webviewUrl;
	private WebView webview;

    /**
     * Stores the module and refreshes the conference spinner once the view exists.
     */
    public void setModule(NavModule module) {
        this.module = module;
        this.moduleSet = true;
        this.updateUiAfterNewLeagueOrConference();
    }

    /**
     * Cause of a page change, used to pick a tap or swipe tracking event.
     */
    private enum PageChange {

		Click, Code, Unknown

	};

	private void setPageListener() {
		pageListener = new TabLayout.TabLayoutOnPageChangeListener(tabLayout) {

			@Override
			public void onPageSelected(int position) {
				if(newScoresAdapter != null) {
                    if(boxScoresFromFront){
                        boxScoresFromFront = false;
                    }
                    else{
                        newScoresAdapter.setOnChildUpListener(position);
                    }

					// Click tracks next or previous by direction from oldIndex; Unknown counts as
					// a swipe only for a move of exactly one, e.g. oldIndex 2 to position 3 tracks
					// swipe next while 2 to 4 tracks nothing; Code tracks nothing.
					switch (pageChangeType) {
					case Click:
						if (oldIndex < position) {
							OmnitureTracker.trackAction(TRACKING_TAP_NEXT, null,getActivity());
						} else if (oldIndex > position) {
							OmnitureTracker.trackAction(TRACKING_TAP_PREV,null,getActivity());
						}

						break;
					case Unknown:
						if (oldIndex + 1 == position) {
							OmnitureTracker.trackAction(TRACKING_SWIPE_NEXT,null,getActivity());
						} else if (oldIndex - 1 == position) {
							OmnitureTracker.trackAction(TRACKING_SWIPE_PREV,null,getActivity());
						}

						break;
					default:
						break;
					}

					pageChangeType = PageChange.Unknown;
					// Loads the newly current page; oldIndex is updated only afterwards so the
					// comparisons above still see the previous position.
					newScoresAdapter.loadPage(pager.getCurrentItem());
					oldIndex = position;
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
				if(newScoresAdapter != null) {

					// While dragging, the page at position and, when it is partly shown, the
					// following page are both loaded so content is there as they come into view.
					newScoresAdapter.loadPage(position);
					if (positionOffset != 0) {
						newScoresAdapter.loadPage(position + 1);
					}
				}
			}

			// Scroll state from the previous callback, kept to tell a tab tap from a drag.
			private int lastScrollState = ViewPager.SCROLL_STATE_IDLE;

			@Override
			public void onPageScrollStateChanged(int state) {
				super.onPageScrollStateChanged(state);
				// A settle that does not follow a drag comes from a tab tap.
				if(state == ViewPager.SCROLL_STATE_SETTLING
						&& lastScrollState == ViewPager.SCROLL_STATE_IDLE
						&& pageChangeType == PageChange.Unknown) {
					pageChangeType = PageChange.Click;
				}
				lastScrollState = state;
			}

		};
	}

	/**
	 * A page start marks a box score as loading and shows the progress view; on finish the web
	 * view state is shown while loadingBoxScore is still true, and only then is the flag cleared,
	 * since showWebViewState does nothing once it is false.
	 */
	private WebViewClient getWebViewListener() {
		return new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);

				FragmentNativeScores.this.showWebViewState();
				FragmentNativeScores.this.loadingBoxScore = false;
			}

			@Override
			public void onPageStarted(WebView view, String url,
					Bitmap favicon) {
				FragmentNativeScores.this.loadingBoxScore = true;
				FragmentNativeScores.this.showLoadingState();
				super.onPageStarted(view, url, favicon);
			}
		};
	}

	/**
	 * Returns the filter position whose id equals currentConferenceId, or INVALID_INDEX when there
	 * are no filters, no id or no match.
	 */
	private int getConferenceIndex() {
		if(filters == null || currentConferenceId == null) {
			return INVALID_INDEX;
		}

		for(int i = filters.size() - 1; i >= 0; i--) {
			if(currentConferenceId.equals(filters.get(i).getId())) {
				return i;
			}
		}

		return INVALID_INDEX;
	}

	/**
	 * Only a different league resets state: the box score URL, stored conference and pager are
	 * cleared, then the new league is stored and fetched. Picking the league already current does
	 * nothing.
	 */
	private AdapterView.OnItemSelectedListener getSpinnerLeagueListener() {
		return new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent,View view, int position, long id) {
				String newCurrentLeague = leagues.getLeagues().get(position);

				if(!newCurrentLeague.equals(currentLeague)) {
                    webviewUrl = null;

					Context context = getActivity().getApplicationContext();
					OmnitureTracker.trackAction(TRACKING_SUBNAV, null, context);

					currentLeague = newCurrentLeague;

					PreferencesManager.setScoreConferenceCurrentlySelected(context, null);
					currentConferenceId = null;

					PreferencesManager.setScoreLeagueCurrentlySelected(context, currentLeague);
					newScoresAdapter.clearList();
					oldIndex = INVALID_INDEX;

					fetchNewLeague();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		};
	}

	/**
	 * Works like the league listener for conferences; selections are ignored while there are no
	 * filters, and only the conference id is stored.
	 */
	private AdapterView.OnItemSelectedListener getSpinnerConferenceListener() {
		return new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
				if(filters == null || filters.size() == 0) {
					return;
				}

				NativeFilter newCurrentConference = filters.get(position);

				if(currentConferenceId == null || !currentConferenceId.equals(newCurrentConference.getId())) {
                    webviewUrl = null;

					Context context = getActivity().getApplicationContext();
					OmnitureTracker.trackAction(TRACKING_SUBNAV, null, context);
					currentConferenceId = newCurrentConference.getId();

					PreferencesManager.setScoreConferenceCurrentlySelected(context, currentConferenceId);

					newScoresAdapter.clearList();
					oldIndex = INVALID_INDEX;

					fetchNewConference();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {
			}
		};
	}

	/**
	 * Picks the league from the argument, then the stored value, then the first offered league
	 * when that choice is null or not offered. The stored conference id is kept only when the
	 * chosen league is the stored one, e.g. stored league A with conference X and no argument
	 * keeps X, while an argument naming league B clears it.
	 */
	private void loadLeagueFromPreferences(Context context) {

		String storedLeague = PreferencesManager.getScoreLeagueCurrentlySelected(context);
		Object requestedLeague = getArguments().get("CURRENT_LEAGUE_NAME");
		// A league named in the arguments takes the place of the stored one.
		currentLeague = requestedLeague != null ? requestedLeague.toString() : storedLeague;
		if(currentLeague == null || !leagues.getLeagues().contains(currentLeague)) {
			if (this.leagues != null && leagues.getLeagues().size() > 0){
				currentLeague = leagues.getLeagues().get(0);
			}

			currentConferenceId = null;
		} else if(currentLeague.equals(storedLeague)) {
			currentConferenceId = PreferencesManager.getScoreConferenceCurrentlySelected(context);
		} else {
			currentConferenceId = null;
		}
	}

	/**
	 * A response without filters clears the list, which hides the conference spinner.
	 */
	private void updateConferenceList(NativeScores scores) {
		NativeFilters conferences = scores.getFilters();
		if(conferences != null) {
			filters = conferences.getFilters();
		} else {
			filters = null;
		}

		this.updateUiAfterNewLeagueOrConference();
	}

	/**
	 * Each league list response rebuilds the league spinner, picks the league and sets its
	 * selection before attaching the selection listeners; because those listeners compare with
	 * currentLeague, a callback for that same selection does nothing, and the league is fetched
	 * directly below.
	 */
	private ContentRetrievalListener<Leagues> getLeaguesListener() {
		return new ContentRetrievalListener<Leagues>() {
			@Override
			public void onResponse(Leagues data) {
				leagues = data;

				leagueSpinnerAdapter = new FeatureHeaderSpinnerAdapter(getActivity(),leagues.getLeagues(),true);
				loadLeagueFromPreferences(getActivity().getApplicationContext());
				pageChangeType = PageChange.Unknown;

				updateUiAfterNewLeagueOrConference();

				spinnerLeague.setAdapter(leagueSpinnerAdapter);
				spinnerLeague.setSelection(leagues.getLeagues().indexOf(currentLeague));

				spinnerLeague.setOnItemSelectedListener(getSpinnerLeagueListener());
				spinnerConference.setOnItemSelectedListener(getSpinnerConferenceListener());
				fetchNewLeague();

				// Reopens a dialog left open at the last onStop, the conference one taking
				// priority, and restores its scroll position.
				if(conferenceSpinnerWasExpanded) {
					spinnerConference.performClick();
					spinnerConference.setExpandedScrollPosition(
							conferenceSpinnerScrollPosition);
				}

				else if (leagueSpinnerWasExpanded) {
					spinnerLeague.performClick();
					spinnerLeague.setExpandedScrollPosition(
							leagueSpinnerScrollPosition);
				}
			}

			@Override
			public void onError(Exception e) {
				Log.d(FragmentNativeScores.class.getName(),
						"error loading league");
			}
		};
	}

	/**
	 * Each scores response records the conference base URL and, when none is chosen, the default
	 * conference id, rebuilds the conference spinner, then refreshes the pager keeping the
	 * previously selected date when it is still at that index.
	 */
	private ContentRetrievalListener<NativeScores> getFeedListener() {
		return new ContentRetrievalListener<NativeScores>() {
			@Override
			public void onResponse(NativeScores data) {
				NativeFilters filters = data.getFilters();
				if(filters != null) {
					conferenceRootUrl = filters.getCurrent();
					if(conferenceRootUrl != null && !conferenceRootUrl.endsWith("/")) {
						conferenceRootUrl += "/";
					}

					if(currentConferenceId == null) {
						currentConferenceId = filters.getDefault();
					}
				}

				updateConferenceList(data);

				// getDate returns null for INVALID_INDEX, so after a league or conference change
				// the response's displayed date is selected.
				String selectedDate = newScoresAdapter.getDate(oldIndex);
				if(selectedDate == null) {
					selectedDate = data.getDisplay();
				}

				updatePagerFromResponse(data, selectedDate);
				showScoresState();
			}

			@Override
			public void onError(Exception e) {
				showEmptyState();
			}
		};
	}

	/**
	 * The adapter must hold the new dates before selectDate looks up the index.
	 */
	private void updatePagerFromResponse(NativeScores data, String date) {
		newScoresAdapter.updateAvailableDates(data, leagueAndConfUrl);
		selectDate(date);
	}

	/**
	 * Marks the change as Code so tracking skips it, then asks the tab layout to select the index;
	 * an unknown date passes -1.
	 */
	private void selectDate(String date) {
		int dateIndex = newScoresAdapter.getIndex(date);

		pageChangeType = PageChange.Code;

		tabLayout.setTabToSelect(dateIndex);
	}

	/**
	 * The league path is built from the lower-cased league name.
	 */
	private void fetchNewLeague() {
		showLoadingState();
		AnalyticsUtility.trackScores(currentLeague, getActivity().getApplicationContext());
		fetchNativeScores(
				UrlProducer.getNativeScoresUrl(
						getActivity().getApplicationContext(),
						currentLeague.toLowerCase()), false);
	}

	private void fetchNewConference() {
		showLoadingState();

		String tracking = currentLeague + "|" + currentConferenceId;
		AnalyticsUtility.trackScores(tracking, getActivity().getApplicationContext());

		// Relies on conferenceRootUrl from an earlier scores response; the request path is that
		// base plus the conference id.
		fetchNativeScores(conferenceRootUrl + currentConferenceId, false);
	}

	/**
	 * Cancels any scores request still pending before starting the next, remembers the path for
	 * the pages, and uses the REFRESH cache policy only when refresh is true.
	 */
	private void fetchNativeScores(String url, boolean refresh) {
		if(activeScoresRequest != null) {
			activeScoresRequest.cancel();
		}

		leagueAndConfUrl = url;
		activeScoresRequest = UsatContent.loadNativeScores(
				UrlProducer.getNativeProdUrl(getActivity().getApplicationContext(), url),
				refresh ? ContentRetriever.CachePolicy.REFRESH : ContentRetriever.CachePolicy.STRICT_FRESHNESS,
				contentRetrieverListener);
	}

	/**
	 * Refreshes what is on screen, reloading the web view or asking the current page to refresh,
	 * and stops the pull-to-refresh indicator at once either way.
	 */
	private void refreshScores() {
		if(webview.getVisibility() == View.VISIBLE) {
			webview.reload();
		} else if(pager.getVisibility() == View.VISIBLE) {
			newScoresAdapter.refreshPage(pager.getCurrentItem());
		}
		scoresSwipeToRefreshLayout.setRefreshing(false);
	}

	/**
	 * Fades the app bar back in as the pager returns.
	 */
	private void hideWebViewState() {
		pager.setVisibility(View.VISIBLE);
		webview.setVisibility(View.GONE);

        Animation anim = AnimationUtils.loadAnimation(this.getContext(), R.anim.fade_in);
        this.appBarLayout.startAnimation(anim);
	}

	/**
	 * Acts only while a box score is loading, so a load that finishes after back was pressed
	 * leaves the pager shown.
	 */
	private void showWebViewState() {
    	if(loadingBoxScore) {
    		pager.setVisibility(View.INVISIBLE);
    		textViewNoScores.setVisibility(View.GONE);
    		fadeAndHideProgress();

    		webview.setVisibility(View.VISIBLE);

            Animation anim = AnimationUtils.loadAnimation(this.getContext(), R.anim.fade_out);
            this.appBarLayout.startAnimation(anim);

        }
	}

	/**
	 * Hides pager, empty text and web view behind the progress view until a response or page load
	 * switches state.
	 */
	private void showLoadingState() {
		pager.setVisibility(View.INVISIBLE);
		textViewNoScores.setVisibility(View.GONE);
		viewLoadingProgress.setVisibility(View.VISIBLE);

		webview.setVisibility(View.GONE);
	}

	private void showEmptyState() {
		pager.setVisibility(View.INVISIBLE);
		textViewNoScores.setVisibility(View.VISIBLE);
		fadeAndHideProgress();

		webview.setVisibility(View.GONE);
	}

	private void showScoresState() {
		// A box score opened before the scores arrived stays in front of the pager.
		if(webviewUrl != null) {
			// While the box score is still loading, the web view client shows it when loading
			// ends.
			if(!loadingBoxScore) {
				pager.setVisibility(View.INVISIBLE);
				textViewNoScores.setVisibility(View.GONE);
				fadeAndHideProgress();
				webview.setVisibility(View.VISIBLE);
			}
			return;
		}

		pager.setVisibility(View.VISIBLE);
		textViewNoScores.setVisibility(View.GONE);
		fadeAndHideProgress();

		webview.setVisibility(View.GONE);
	}

	/**
	 * Fades the progress view out over 500 ms after a 200 ms delay, then hides it and stops the
	 * pull-to-refresh indicator.
	 */
	private void fadeAndHideProgress() {
		Animation animation = new AlphaAnimation(1, 0);
		animation.setDuration(500);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				viewLoadingProgress.setVisibility(View.GONE);
				scoresSwipeToRefreshLayout.setRefreshing(false);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		viewLoadingProgress.setAnimation(animation);
		animation.setStartOffset(200);
		animation.start();
	}

	/**
	 * Rebuilds the conference spinner from the filters with its listener detached, so setting the
	 * adapter and selection does not count as a user choice; an id with no match selects the first
	 * entry.
	 */
	private void updateUiAfterNewLeagueOrConference() {
		if(!viewCreated) {
			return;
		}

		if(filters != null && filters.size() > 0) {
			FeatureHeaderSpinnerAdapter conferenceSpinnerAdapter = new FeatureHeaderSpinnerAdapter(getActivity(), getFilterNames(filters), true);
			AdapterView.OnItemSelectedListener listener = spinnerConference.getOnItemSelectedListener();
			spinnerConference.setOnItemSelectedListener(null);
			spinnerConference.setAdapter(conferenceSpinnerAdapter);

			int index = getConferenceIndex();
			spinnerConference.setSelection(index < 0 ? 0 : index);

			spinnerConference.setOnItemSelectedListener(listener);
			spinnerConference.setVisibility(View.VISIBLE);
		} else {
			spinnerConference.setVisibility(View.GONE);
		}
	}

	/**
	 * Names stay in filter order, so spinner positions index straight into filters.
	 */
	private List<String> getFilterNames(List<? extends NativeFilter> filters) {
		List<String> names = new ArrayList<>(filters.size());
		for(NativeFilter filter : filters) {
			names.add(filter.getDisplayName());
		}

		return names;
	}
}
