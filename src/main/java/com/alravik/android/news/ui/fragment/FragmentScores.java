/*
 * Shows sports scores for a league, and optionally one of its conferences, chosen from two
 * spinners and fetched over the network. onCreate picks the starting league and conference from
 * saved preferences or the configured default, and builds the response listener. onCreateView
 * finds the views, and onStart binds the spinners and either redisplays retained scores or starts
 * a request. Each spinner choice is saved to preferences and leads through
 * requestDataForCurrentLeagueAndConference to requestScores, whose listener stores the result and
 * calls displayCurrentScores. onStop records which spinner was open, and its scroll position, for
 * onStart to reopen, and cancels any pending request.
 */
package com.alravik.android.news.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alravik.android.analytics.OmnitureTracker;
import com.alravik.android.content.CancelableRequest;
import com.alravik.android.core_networking.ContentRetrievalListener;
import com.alravik.android.core_networking.ContentRetriever;
import com.alravik.android.content.entities.StringDisplayable;
import com.alravik.android.content.nav.entities.NavModule;
import com.alravik.android.content.entities.sports.GameDate;
import com.alravik.android.content.entities.sports.Scores;
import com.alravik.android.news.R;
import com.alravik.android.utils.ErrorDialogFragment;
import com.alravik.android.news.features.base.FeatureHeaderSpinnerAdapter;
import com.alravik.android.news.adapter.ScoresAdapter;
import com.alravik.android.news.features.configuration.ApplicationConfiguration;
import com.alravik.android.news.entities.appconfig.SportsScoresConfiguration;
import com.alravik.android.utils.StringTags;
import com.alravik.android.news.features.coachespoll.CustomSpinner;
import com.alravik.android.news.ui.view.MultiColumnListView;
import com.alravik.android.news.features.base.analytics.AnalyticsUtility;
import com.alravik.android.news.features.local_storage.PreferencesManager;
import com.alravik.android.news.features.base.utils.UrlProducer;
import com.alravik.android.usat_content.UsatContent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class FragmentScores extends BaseFragment {
	private static final String LOG_TAG = "FragmentScores";

	/**
	 * These four views are bound in onCreateView and are used only after it has run.
	 */
	MultiColumnListView scoresListView;

	TextView textViewCurrentSubSection;
	View textViewNoScores;
	View viewLoadingProgress;
	
	/**
	 * Built once in onCreate, in the order of sports.getLeagues(); the conference adapter is
	 * rebuilt by updateUiAfterNewLeagueOrConference each time the current league has conferences.
	 */
	private FeatureHeaderSpinnerAdapter leagueSpinnerAdapter;
	private FeatureHeaderSpinnerAdapter conferenceSpinnerAdapter;
	private ScoresAdapter scoresAdapter;
	private SportsScoresConfiguration sports;

	private SportsScoresConfiguration.League currentLeague;
	/**
	 * Null when the league has no conferences or no saved conference id was found.
	 */
	private SportsScoresConfiguration.Conference currentConference = null;
	
	private NavModule module = null;
	private int spinnerButtonWideMinWidth;
	private int spinnerButtonNarrowMinWidth;
	
	/**
	 * Together these gate updateUiAfterNewLeagueOrConference: it touches views only after
	 * onCreateView, and sets the module name only after setModule.
	 */
	private boolean viewCreated = false;
	private boolean moduleSet = false;
	
	private ContentRetrievalListener<Scores> contentRetrieverListener;
	/**
	 * Null while a request is loading; because the instance is retained, a non-null value in
	 * onStart lets the scores be shown again without a fetch.
	 */
	private Scores currentScores;
	/**
	 * Cancelled before each new request and on stop.
	 */
	CancelableRequest activeScoresRequest;
	
	/**
	 * Written in onStop and read in onStart; if both spinners were open, only the conference
	 * spinner is reopened.
	 */
	private boolean conferenceSpinnerWasExpanded = false;
	private boolean leagueSpinnerWasExpanded = false;
	private int[] leagueSpinnerScrollPosition = null;
	private int[] conferenceSpinnerScrollPosition = null;
	
	CustomSpinner spinnerConference;
	CustomSpinner spinnerLeague;
	
	private enum DisplayState {
		LOADING,
		NO_SCORES,
		SCORES
	}

	/**
	 * The module goes into the arguments and is read back in onStart through setModule, so it
	 * comes back when the fragment is recreated.
	 */
	public static FragmentScores newInstance(NavModule module) {
		Bundle args = new Bundle();
		args.putSerializable(StringTags.MODULE, module);
		FragmentScores fragment = new FragmentScores();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setHasOptionsMenu(true);
		// Keeps fields such as currentScores and the chosen league across configuration changes,
		// which onStart relies on to skip a refetch.
		setRetainInstance(true);
		
		// Dimensions are converted to whole pixels; the wide width is used when no conference
		// spinner is shown, the narrow one when it is.
		spinnerButtonWideMinWidth = Math.round(getActivity().getApplicationContext().getResources().getDimension(R.dimen.wide_spinner_min_width));
		spinnerButtonNarrowMinWidth = Math.round(getActivity().getApplicationContext().getResources().getDimension(R.dimen.narrow_spinner_min_width));
		
		currentScores = null;

		sports = ApplicationConfiguration.getAppConfig(getActivity().getApplicationContext()).getSportsScoresConfiguration();
		List<? extends SportsScoresConfiguration.League> leagues = sports.getLeagues();
		
		currentLeague = sports.getLeagueByIdName(PreferencesManager.getScoreLeagueCurrentlySelected(getActivity().getApplicationContext()));
		
		// The configured default id must resolve to a league, since its conferences are read with
		// no null check; the first conference, if any, becomes current.
		if (currentLeague == null) { // no saved league, fall back to the configured default
			currentLeague = sports.getLeagueByIdName(sports.getDefaultLeagueIdName());
			List<? extends SportsScoresConfiguration.Conference> conferences = currentLeague.getConferences();
			currentConference = (conferences != null && conferences.size() > 0) ? conferences.get(0) : null;
		} else {
			String currentConferenceString = PreferencesManager.getScoreConferenceCurrentlySelected(getActivity().getApplicationContext());
			if (currentConferenceString != null)
				currentConference = currentLeague.getConferenceByIdName(PreferencesManager.getScoreConferenceCurrentlySelected(getActivity().getApplicationContext()));
			else
				currentConference = null;
		}

		// Positions in this adapter equal indexes into sports.getLeagues(), which the league
		// listener and setSelection rely on.
		leagueSpinnerAdapter = new FeatureHeaderSpinnerAdapter(getActivity(), getDisplayNames(leagues), true);
		
		// onError casts the host activity to ErrorDialogFragment.ErrorDialogFragmentListener. Any
		// activity hosting this fragment must implement it, or a ClassCastException is thrown.
		contentRetrieverListener = new ContentRetrievalListener<Scores>() {
			// Passing true makes an empty or missing game-date list show the no-scores state
			// instead of leaving the loading view up.
			@Override
			public void onResponse(Scores data) {
				Log.d(LOG_TAG, "Got data, and now displaying content");
				currentScores = data;
				setProgressBarIndeterminateVisibility(false);
				displayCurrentScores(true);
			}
	
			// The fragment shows the no-scores state after the error dialog is raised.
			@Override
			public void onError(Exception error) {
				((ErrorDialogFragment.ErrorDialogFragmentListener) getActivity()).showErrorDialogWithException(error);
				updateDisplayState(DisplayState.NO_SCORES);
				setProgressBarIndeterminateVisibility(false);
			}
		};		
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Inflate the menu; this adds items to the action bar if it is present.
		inflater.inflate(R.menu.fragment_scores, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		// Unlike requestDataForCurrentLeagueAndConference, this neither clears currentScores nor
		// shows the loading state, so the current list stays visible until the response arrives.
		case R.id.buttonMenuRefresh:
			OmnitureTracker.trackAction("refreshcontent", null, getActivity().getApplicationContext());
			requestScores(currentLeague, currentConference);
			return true;
		}
		
		return super.onOptionsItemSelected(item);
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_scores, container,
				false);
		
		scoresListView = (MultiColumnListView) view.findViewById(R.id.gridViewScores);
		textViewCurrentSubSection = (TextView) view.findViewById(R.id.textViewCurrentSubSection);
		textViewNoScores = view.findViewById(R.id.textViewNoScoresData);
		viewLoadingProgress = view.findViewById(R.id.progressBar);
		spinnerConference = (CustomSpinner) view.findViewById(R.id.spinner2);
		spinnerLeague = (CustomSpinner) view.findViewById(R.id.spinner1);
		
		// Set only after every view is found, so updateUiAfterNewLeagueOrConference can touch them
		// all.
		viewCreated = true;

		return view;
	}

	@Override
	public void onStart() {

		super.onStart();

		// Run here, after onCreateView, so viewCreated is true and setModule rebuilds the
		// conference adapter with position 0 selected; the branch below then moves it to the saved
		// conference.
		setModule((NavModule) this.getArguments().getSerializable(StringTags.MODULE));

		// Set conference spinner states		
		if (currentConference == null && (currentLeague.getConferences() == null || currentLeague.getConferences().size() <= 0)) {
			spinnerLeague.setMinimumWidth(spinnerButtonWideMinWidth);
		}
		else {
			
			int selectionIndex = currentLeague.getConferences().indexOf(currentConference);
			selectionIndex = selectionIndex < 0 ? 0 : selectionIndex;
			
	    	spinnerConference.setAdapter(conferenceSpinnerAdapter);
			spinnerConference.setSelection(selectionIndex);
			
			spinnerLeague.setMinimumWidth(spinnerButtonNarrowMinWidth);
		}
		spinnerLeague.setAdapter(leagueSpinnerAdapter);
		// The league list and the adapter share one order, so this index selects the current
		// league.
		spinnerLeague.setSelection(sports.getLeagues().indexOf(currentLeague));
		spinnerLeague.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				SportsScoresConfiguration.League newCurrentLeague = sports.getLeagues().get(position);

				// Identity comparison, so a selection callback for the league already current is
				// ignored and sends no duplicate request.
				if (newCurrentLeague != currentLeague) {
					
					OmnitureTracker.trackAction("scores|subnav", null, getActivity().getApplicationContext());
					// Set conference spinner states, and fire off the request					
					currentLeague = newCurrentLeague;
					
					// A new league always starts at its first conference; null is saved when it
					// has none.
					String conferenceIdNameForPreferences = null;
					if (currentLeague.getConferences() != null && currentLeague.getConferences().size() > 0) {
						currentConference = currentLeague.getConferences().get(0);
						conferenceIdNameForPreferences = currentConference.getConference();
					} else {
						currentConference = null;
					}
					
					PreferencesManager.setScoreConferenceCurrentlySelected(getActivity().getApplicationContext(), conferenceIdNameForPreferences);
					PreferencesManager.setScoreLeagueCurrentlySelected(getActivity().getApplicationContext(), currentLeague.getIdName());
					
					// The UI is rebuilt first, with the conference spinner at position 0. That
					// matches the conference just set, so the conference listener sends no second
					// request.
					updateUiAfterNewLeagueOrConference();
					requestDataForCurrentLeagueAndConference();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		spinnerConference.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Positions index currentLeague.getConferences(), the list the conference adapter
				// was built from.
				SportsScoresConfiguration.Conference newCurrentConference = currentLeague.getConferences().get(position);
				if (newCurrentConference != currentConference) {
					
					OmnitureTracker.trackAction("scores|subnav", null, getActivity().getApplicationContext());
					currentConference = newCurrentConference;
					PreferencesManager.setScoreConferenceCurrentlySelected(getActivity().getApplicationContext(), currentConference.getConference());
					requestDataForCurrentLeagueAndConference();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// Retained scores that have a game-date list are shown again without a fetch; otherwise a
		// new request is made.
		if (currentScores != null && currentScores.getGameDates() != null && currentScores.getGameDates().size() >= 0)
			displayCurrentScores(true);
		else
			requestDataForCurrentLeagueAndConference();
		
		// Reopens whichever spinner was open at stop and scrolls its list back to where it was.
		if (conferenceSpinnerWasExpanded){
			spinnerConference.performClick();
			spinnerConference.setExpandedScrollPosition(conferenceSpinnerScrollPosition);
		}
		else if (leagueSpinnerWasExpanded) {
			spinnerLeague.performClick();
			spinnerLeague.setExpandedScrollPosition(leagueSpinnerScrollPosition);
		}
		
	}

	/**
	 * Loading state first; with league display name "A" and conference "B" the tracked value is
	 * "A|B", or just "A" with no conference.
	 */
	private void requestDataForCurrentLeagueAndConference() {
			updateDisplayState(DisplayState.LOADING);
			currentScores = null; // prevents redisplay when new scores haven't loaded, and a user chooses a new conference(or league), and this is called.
			
			String omniValue = currentLeague.getDisplayName();
			if (currentConference != null) {
				omniValue = omniValue + "|" + currentConference.getDisplayName(); 
			}
			
			AnalyticsUtility.trackScores(omniValue, getActivity().getApplicationContext());
			Log.d(LOG_TAG, "requestDataForCurrentLeagueAndConference(), currentLeague: " + currentLeague.getDisplayName() + ", currentConference: " 
					+ (currentConference == null ? "null" : currentConference.getDisplayName()) );
			requestScores(currentLeague, currentConference);
	}

	/**
	 * Exactly one of the list, the no-scores text and the progress bar is visible; the list uses
	 * INVISIBLE rather than GONE, so it keeps its layout space.
	 */
	private void updateDisplayState(DisplayState displayState) {
		switch (displayState) {
		case LOADING:
			scoresListView.setVisibility(View.INVISIBLE);
			textViewNoScores.setVisibility(View.GONE);
			viewLoadingProgress.setVisibility(View.VISIBLE);
			
			break;
		case NO_SCORES:
			scoresListView.setVisibility(View.INVISIBLE);
			textViewNoScores.setVisibility(View.VISIBLE);
			viewLoadingProgress.setVisibility(View.GONE);
			break;
		case SCORES:
			scoresListView.setVisibility(View.VISIBLE);
			textViewNoScores.setVisibility(View.GONE);
			viewLoadingProgress.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	@Override
	public void onStop() {
		super.onStop();

		// Captured before the dialogs are cancelled below, for onStart to restore.
		leagueSpinnerWasExpanded = spinnerLeague.isExpanded();
		conferenceSpinnerWasExpanded = spinnerConference.isExpanded();
		
		leagueSpinnerScrollPosition = spinnerLeague.expandedScrollPosition();
		conferenceSpinnerScrollPosition = spinnerConference.expandedScrollPosition();

		if (spinnerConference != null) {
			spinnerConference.cancelDialog();
		}

		if (spinnerLeague != null) {
			spinnerLeague.cancelDialog();
		}

		// Dropping the adapter makes displayCurrentScores build a fresh one, bound to the list
		// view of the next view hierarchy.
		if (scoresAdapter != null)
			scoresAdapter = null;

		if (activeScoresRequest != null) {
			activeScoresRequest.cancel();
			activeScoresRequest = null;
		}
	}

	/**
	 * Also refreshes the header and spinners, but only once the view exists.
	 */
	public void setModule(NavModule module) {

		this.module = module;
		moduleSet = true;
		updateUiAfterNewLeagueOrConference();

	}

	/**
	 * Always selects conference position 0; callers wanting another conference must set it
	 * afterwards, as onStart does.
	 */
	public void updateUiAfterNewLeagueOrConference() {

		if (viewCreated) {

			if (moduleSet)
				textViewCurrentSubSection.setText(module.getDisplayName());

			if (currentLeague.getConferences() != null && currentLeague.getConferences().size() > 0) {
				spinnerLeague.setMinimumWidth(spinnerButtonNarrowMinWidth);
				conferenceSpinnerAdapter = new FeatureHeaderSpinnerAdapter(getActivity(), getDisplayNames(currentLeague.getConferences()), true);
				spinnerConference.setAdapter(conferenceSpinnerAdapter);
				spinnerConference.setSelection(0);
				spinnerConference.setVisibility(View.VISIBLE);
			} else {
				spinnerLeague.setMinimumWidth(spinnerButtonWideMinWidth);
				spinnerConference.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * A newer request cancels the previous one, so only one request is held in
	 * activeScoresRequest.
	 */
	private void requestScores(SportsScoresConfiguration.League league, SportsScoresConfiguration.Conference conference) {

		if (activeScoresRequest != null)
			activeScoresRequest.cancel();

        // The league's time range is computed from the current time in the configured time zone.
        Calendar[] range = league.getTimeRange().getCalendarRange(
        		Calendar.getInstance(TimeZone.getTimeZone(getActivity().getApplicationContext().getString(R.string.systemLocalString))));
        
        // Whole days: a range from day D1 to day D2 becomes D1 at 00:00:00 through D2 at 23:59:59,
        // written year-month-day with Locale.US so the digits are ASCII.
        String startDate = String.format(Locale.US, "%1$tY-%1$tm-%1$tdT00:00:00", range[0]);
        String endDate = String.format(Locale.US, "%1$tY-%1$tm-%1$tdT23:59:59", range[1]);

		// The conference's full name goes into the URL only when a conference is selected.
		String url = conference != null ? 
				UrlProducer.getScoresUrl(getActivity().getApplicationContext(), league.getIdName(), startDate, endDate, conference.getFullName())
				: UrlProducer.getScoresUrl(getActivity().getApplicationContext(), league.getIdName(), startDate, endDate);

		// The result reaches contentRetrieverListener, whose callbacks both hide the progress
		// indicator shown next.
		activeScoresRequest = UsatContent.loadScores(url, ContentRetriever.CachePolicy.REFRESH, contentRetrieverListener);
		setProgressBarIndeterminateVisibility(true);
	}

	/**
	 * The spinners' option names, in the order of the leagues or conferences, so a spinner position
	 * is also an index into that list.
	 */
	private static List<String> getDisplayNames(List<? extends StringDisplayable> items) {
		List<String> names = new ArrayList<String>(items.size());
		for (StringDisplayable item : items) {
			names.add(item.getDisplayName());
		}
		return names;
	}

	/**
	 * The adapter is created at most once per stop cycle and then given each new Scores. When
	 * showNoScoresOnFail is false, a null or empty result leaves the display state as it was; both
	 * callers pass true.
	 */
	private void displayCurrentScores(boolean showNoScoresOnFail) {
		
		if (currentScores != null) {
			List<? extends GameDate> matches = currentScores.getGameDates();
	
			// check to see if adapter isn't set.
			if(scoresAdapter == null && matches != null) {
				scoresAdapter = new ScoresAdapter(getActivity().getApplicationContext(), currentScores);
				scoresListView.setAdapter(scoresAdapter);
			}
			
			// Only a non-empty game-date list switches to the scores state and pushes the data
			// into the adapter.
			if (matches != null && matches.size() > 0) {
				updateDisplayState(DisplayState.SCORES);
				scoresAdapter.setLeagueGames(currentScores);
				scoresAdapter.notifyDataSetChanged();
			} else {
				if (showNoScoresOnFail)
					updateDisplayState(DisplayState.NO_SCORES);
			}
		} else {
			if(showNoScoresOnFail)
				updateDisplayState(DisplayState.NO_SCORES);
		}
	}
}
