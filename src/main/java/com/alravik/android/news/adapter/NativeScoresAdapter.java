/*
 * Flattens a NativeScores page's date groups into one event list that backs getCount, getItem and
 * getView. The grid is empty until setLeagueGames runs, and each later call replaces the list and
 * redraws. getView reuses a recycled row, refills its texts and sets a new click handler.
 */
package com.alravik.android.news.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alravik.android.content.news.nativescores.entities.EventStatus;
import com.alravik.android.content.news.nativescores.entities.NativeEvent;
import com.alravik.android.content.news.nativescores.entities.NativeEventDates;
import com.alravik.android.content.news.nativescores.entities.NativeScores;
import com.alravik.android.news.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of the older scores grid: one cell per game of a league's event dates, in the feed's
 * order. A cell's box score row hands the game's link to the BoxScoreListener, as a box score once
 * the game has started and as a preview before.
 */
public class NativeScoresAdapter extends BaseAdapter {

	public interface BoxScoreListener {
		void onBoxScoreClicked(String url, boolean isBoxScore);
	}

	private final LayoutInflater inflater;
	private final String textBoxScore;
	private final String textMatchup;
	/**
	 * Filled in place, never replaced, so the adapter always reads this one list.
	 */
	private final List<NativeEvent> events = new ArrayList<NativeEvent>();
	private BoxScoreListener boxListener;

	/**
	 * Both labels are read once here so that getView does not look them up for every row.
	 */
	public NativeScoresAdapter(Activity activity, int numColumns, String moduleUrl) {
		this.inflater = LayoutInflater.from(activity);
		this.textBoxScore = activity.getString(R.string.ns_box_score);
		this.textMatchup = activity.getString(R.string.ns_matchup);
	}

	public void setBoxListener(BoxScoreListener boxListener) {
		this.boxListener = boxListener;
	}

	/**
	 * Null date groups or event lists are skipped; for example, groups of 2 and 3 games give 5
	 * cells in date order.
	 */
	public void setLeagueGames(NativeScores scores, String league) {
		events.clear();
		if (scores.getEventDates() != null) {
			for (NativeEventDates dates : scores.getEventDates()) {
				if (dates.getEvents() != null)
					events.addAll(dates.getEvents());
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return events.size();
	}

	@Override
	public NativeEvent getItem(int position) {
		return events.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids change whenever the list is refilled.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null)
			view = inflater.inflate(R.layout.nativescores_event_row, parent, false);
		final NativeEvent event = events.get(position);
		// Every status except PreGame counts as a started game and gets the box score label.
		final boolean isBoxScore = event.getEventStatus() != EventStatus.PreGame;
		// A null team skips that side's texts, so a recycled row keeps what it showed before.
		if (event.getAwayTeam() != null) {
			((TextView) view.findViewById(R.id.ns_away_name)).setText(event.getAwayTeam().getAbbr());
			((TextView) view.findViewById(R.id.ns_away_score)).setText(event.getAwayTeam().getScore());
		}
		if (event.getHomeTeam() != null) {
			((TextView) view.findViewById(R.id.ns_home_name)).setText(event.getHomeTeam().getAbbr());
			((TextView) view.findViewById(R.id.ns_home_score)).setText(event.getHomeTeam().getScore());
		}
		((TextView) view.findViewById(R.id.ns_boxscore)).setText(isBoxScore ? textBoxScore : textMatchup);
		// Set on each bind so the handler holds this row's event; the listener is read at click
		// time.
		view.findViewById(R.id.ns_box_row).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (boxListener != null)
					boxListener.onBoxScoreClicked(event.getLink(), isBoxScore);
			}
		});
		return view;
	}
}
