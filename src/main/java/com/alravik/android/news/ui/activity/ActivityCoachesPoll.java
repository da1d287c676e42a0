/*
 * Loads and shows a college coaches poll and keeps the selected league across recreation. onCreate
 * wires the views and one shared response listener. onStart installs the spinner listener and then
 * either loads the poll or shows the one it has. loadPoll clears the poll, shows progress and
 * starts a request whose callbacks either store the data and call displayPoll or show the no-poll
 * state with an error dialog. pollRequest holds the running request so a new load or onStop can
 * cancel it, and a null coachesPoll marks the poll as not loaded.
 */
package com.alravik.android.news.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alravik.android.content.CancelableRequest;
import com.alravik.android.content.news.coachespoll.entities.CoachesPoll;
import com.alravik.android.content.news.coachespoll.entities.CoachesPollTeam;
import com.alravik.android.core_networking.ContentRetrievalListener;
import com.alravik.android.core_networking.ContentRetriever;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.FeatureHeaderSpinnerAdapter;
import com.alravik.android.news.features.base.utils.ActivityUpBehavior;
import com.alravik.android.news.features.base.utils.UrlProducer;
import com.alravik.android.news.features.coachespoll.CustomSpinner;
import com.alravik.android.usat_content.UsatContent;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The coaches poll of one college league, opened from a coaches-poll navigation module. A spinner
 * picks the league (football, men's or women's basketball); the poll lists the ranked teams with
 * their first-place votes, record, points and last week's rank, followed by the teams that dropped
 * out and the others receiving votes.
 */
public class ActivityCoachesPoll extends NavigationActivity {

    /**
     * Bundle key for the league's ordinal; the class-name prefix keeps it apart from keys the
     * superclass may save in the same bundle.
     */
    private static final String STATE_LEAGUE = ActivityCoachesPoll.class.getSimpleName() + "_LEAGUE";

    private TextView textViewCurrentSubSection;
    private CustomSpinner spinnerLeague;
    private TextView textViewPollDate;
    private ListView listViewTeams;
    private TextView textViewDroppedOut;
    private TextView textViewOtherVotes;
    private View textViewNoPoll;
    private View progressBar;

    private TeamsAdapter teamsAdapter;
    /**
     * Defaults to the first declared league; it is saved and restored by ordinal, so reordering
     * the League values changes which league a saved state brings back.
     */
    private CoachesPoll.League currentLeague = CoachesPoll.League.values()[0];
    /** The poll shown, null until the current league's poll has loaded. */
    private CoachesPoll coachesPoll;
    /**
     * The request in flight, null once it answers, fails or is cancelled; loadPoll and onStop
     * cancel through it.
     */
    private CancelableRequest pollRequest;
    /**
     * One listener serves every request; it is made at the end of onCreate, before onStart can
     * start the first load.
     */
    private ContentRetrievalListener<CoachesPoll> pollListener;

    private enum DisplayState {
        LOADING, POLL, NO_POLL
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The saved int is the ordinal that onSaveInstanceState wrote, and 0 is the fallback
            // when the key is absent.
            currentLeague = CoachesPoll.League.values()[savedInstanceState.getInt(STATE_LEAGUE, 0)];
        }
        setContentView(R.layout.activity_coaches_poll);

        textViewCurrentSubSection = (TextView) findViewById(R.id.textViewCurrentSubSection);
        spinnerLeague = (CustomSpinner) findViewById(R.id.spinnerCoachesPollLeague);
        textViewPollDate = (TextView) findViewById(R.id.textViewCoachesPollDate);
        listViewTeams = (ListView) findViewById(R.id.listViewCoachesPollTeams);
        textViewNoPoll = findViewById(R.id.textViewNoCoachesPoll);
        progressBar = findViewById(R.id.progressBar);

        // Inflated with the list as parent only for layout params (attach is false); addFooterView
        // attaches it.
        View footer = LayoutInflater.from(this).inflate(R.layout.coaches_poll_footer, listViewTeams, false);
        textViewDroppedOut = (TextView) footer.findViewById(R.id.textViewCoachesPollDroppedOut);
        textViewOtherVotes = (TextView) footer.findViewById(R.id.textViewCoachesPollOtherVotes);
        // The footer is added before setAdapter, which older ListView versions require.
        listViewTeams.addFooterView(footer, null, false);
        teamsAdapter = new TeamsAdapter();
        listViewTeams.setAdapter(teamsAdapter);

        // The spinner lists the leagues in their declared order, so a position is also an ordinal.
        List<String> leagueNames = new ArrayList<String>();
        for (CoachesPoll.League league : CoachesPoll.League.values()) {
            leagueNames.add(league.getDisplayName());
        }
        spinnerLeague.setAdapter(new FeatureHeaderSpinnerAdapter(this, leagueNames, true));
        // The restored league is selected before any listener is set, so this selection starts no
        // load.
        spinnerLeague.setSelection(currentLeague.ordinal());

        // Each callback clears pollRequest first, so onStop and the next loadPoll do not cancel a
        // request that has already finished.
        pollListener = new ContentRetrievalListener<CoachesPoll>() {
            @Override
            public void onResponse(CoachesPoll data) {
                pollRequest = null;
                coachesPoll = data;
                displayPoll();
            }

            @Override
            public void onError(Exception e) {
                pollRequest = null;
                setDisplayState(DisplayState.NO_POLL);
                showErrorDialogWithException(e);
            }
        };
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refreshed on every start from the navigation module the superclass holds.
        textViewCurrentSubSection.setText(currentModule.getDisplayName());

        // The spinner also reports its initial selection; only a different league loads a poll.
        spinnerLeague.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                CoachesPoll.League league = CoachesPoll.League.values()[position];
                // For example, after recreation with league 1, the spinner reports position 1,
                // which equals currentLeague, so no second request is started alongside the one
                // below.
                if (league != currentLeague) {
                    currentLeague = league;
                    loadPoll();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // A poll kept from before the stop is shown again without a request; a load cancelled in
        // onStop left coachesPoll null, so it is requested again.
        if (coachesPoll == null) {
            loadPoll();
        } else {
            displayPoll();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A poll still loading is dropped, and loaded again on the next start.
        if (pollRequest != null) {
            pollRequest.cancel();
            pollRequest = null;
        }
        spinnerLeague.cancelDialog();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the league is saved; the poll itself is fetched again after recreation.
        outState.putInt(STATE_LEAGUE, currentLeague.ordinal());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onNavigateWithinActivity(Intent intent, boolean resetDestinationActivity) {
        super.onNavigateWithinActivity(intent, resetDestinationActivity);
        textViewCurrentSubSection.setText(currentModule.getDisplayName());
        // A reset reloads the current league's poll even when it is already shown; otherwise only
        // the header text changes.
        if (resetDestinationActivity) {
            loadPoll();
        }
    }

    @Override
    protected ActivityUpBehavior getActivityNavType() {
        return ActivityUpBehavior.MAIN_NAV;
    }

    /**
     * Requests the current league's poll; a request still running for another league is cancelled.
     */
    private void loadPoll() {
        // Clearing coachesPoll first marks the poll as not loaded, so a stop before the answer
        // makes onStart request it again.
        coachesPoll = null;
        setDisplayState(DisplayState.LOADING);
        if (pollRequest != null) {
            pollRequest.cancel();
        }
        pollRequest = UsatContent.loadCoachesPoll(UrlProducer.getCoachesPollUrl(getApplicationContext(), currentLeague),
                ContentRetriever.CachePolicy.PREFER_FRESH, pollListener);
    }

    private void displayPoll() {
        // A team list that is null or empty leaves the adapter with no rows and shows the no-poll
        // text, while the date and footer keep their old values.
        List<? extends CoachesPollTeam> teams = coachesPoll.getTeams();
        teamsAdapter.setTeams(teams);
        if (teams == null || teams.isEmpty()) {
            setDisplayState(DisplayState.NO_POLL);
            return;
        }
        // A missing date leaves the line empty rather than hiding it; a present date is formatted
        // in the default locale's LONG style.
        textViewPollDate.setText(coachesPoll.getPollDate() == null ? "" : getString(R.string.older_coaches_poll_date,
                DateFormat.getDateInstance(DateFormat.LONG).format(coachesPoll.getPollDate().getTime())));
        // The footer lines are set on every display, so a league with no dropped-out teams hides
        // the line that another league showed.
        setFooterText(textViewDroppedOut, R.string.older_coaches_poll_dropped_out, coachesPoll.getDroppedOut());
        setFooterText(textViewOtherVotes, R.string.older_coaches_poll_other_votes, coachesPoll.getOtherVotes());
        // The state changes last, after all the texts are set, so the list appears already filled.
        setDisplayState(DisplayState.POLL);
    }

    /** An empty or missing text hides its line. */
    private void setFooterText(TextView textView, int formatId, String text) {
        // Blank text counts as empty, so "  " hides the line just as null does.
        if (text == null || text.trim().isEmpty()) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(getString(formatId, text));
            textView.setVisibility(View.VISIBLE);
        }
    }

    private void setDisplayState(DisplayState displayState) {
        // LOADING shows only the progress bar, POLL the list and date, and NO_POLL only the
        // message; the list is made INVISIBLE rather than GONE, so it keeps its space in the
        // layout.
        progressBar.setVisibility(displayState == DisplayState.LOADING ? View.VISIBLE : View.GONE);
        listViewTeams.setVisibility(displayState == DisplayState.POLL ? View.VISIBLE : View.INVISIBLE);
        textViewPollDate.setVisibility(displayState == DisplayState.POLL ? View.VISIBLE : View.GONE);
        textViewNoPoll.setVisibility(displayState == DisplayState.NO_POLL ? View.VISIBLE : View.GONE);
    }

    /**
     * One row per ranked team, in the poll's order.
     */
    private class TeamsAdapter extends BaseAdapter {
        /**
         * Starts empty, so getCount works before the first poll arrives.
         */
        private List<? extends CoachesPollTeam> teams = Collections.emptyList();

        void setTeams(List<? extends CoachesPollTeam> teams) {
            this.teams = teams == null ? Collections.<CoachesPollTeam>emptyList() : teams;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return teams.size();
        }

        @Override
        public CoachesPollTeam getItem(int position) {
            return teams.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are positions, so they stay stable only within one team list.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the row the ListView offers; otherwise it inflates one against parent without
            // attaching it.
            View row = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.coaches_poll_team_row, parent, false);
            CoachesPollTeam team = getItem(position);
            ((TextView) row.findViewById(R.id.textViewCoachesPollRank)).setText(team.getRank());
            // First-place votes follow the school's name when it has any ("Connecticut (30)").
            String firstVotes = team.getNumberOfFirstVotes();
            // The value is checked after trimming: null, blank, "0" or " 0 " give the bare name,
            // while " 12 " adds 12 after the name.
            boolean hasFirstVotes = firstVotes != null && !firstVotes.trim().isEmpty() && !firstVotes.trim().equals("0");
            ((TextView) row.findViewById(R.id.textViewCoachesPollSchool)).setText(hasFirstVotes
                    ? getString(R.string.older_coaches_poll_first_votes, team.getSchoolName(), firstVotes.trim())
                    : team.getSchoolName());
            ((TextView) row.findViewById(R.id.textViewCoachesPollRecord)).setText(team.getWinsLossesTies());
            ((TextView) row.findViewById(R.id.textViewCoachesPollPoints)).setText(team.getVotingPoints());
            ((TextView) row.findViewById(R.id.textViewCoachesPollLastWeek)).setText(team.getLastWeeksRank());
            return row;
        }
    }
}
