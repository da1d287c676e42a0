/*
 * Turns a Scores object into rows for a list. Games from every game date are grouped by event
 * status and formatted start date, the groups are sorted, and each group becomes a header row
 * followed by rows of up to numCols games. The width passed to setViewWidth sets the column count
 * and cell width, and new width or new data recomputes both and rebuilds the row list. getView
 * inflates or reuses header and score-row views, keeps their child views in holder objects stored
 * as tags, and binds a group key or a list of games to them. The date format string that decides
 * whether two games share a group is also the one that prints the header date.
 */
package com.alravik.android.news.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alravik.android.content.CachingImageLoader;
import com.alravik.android.content.ImageRetriever;
import com.alravik.android.content.news.articles.entities.ImageResizeType;
import com.alravik.android.content.entities.sports.Game;
import com.alravik.android.content.entities.sports.GameDate;
import com.alravik.android.content.entities.sports.Scores;
import com.alravik.android.news.R;
import com.alravik.android.news.ui.view.StyledNetworkImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Each entry of displayObjects is either a GameDisplayGroupKey, shown as a section header, or an
 * ArrayList of Game, shown as one score row; getItemViewType tells them apart by type alone.
 */
public class ScoresAdapter extends BaseAdapter implements ViewWidthAdapter {

	private static final String LOG_TAG = "ScoresAdapter";
	private Context context;
	private Scores leagueGames;
	/**
	 * These values must stay within 0 to getViewTypeCount() - 1, which the list view requires of
	 * item view types.
	 */
	public static final int VIEW_TYPE_HEADER = 0;
	public static final int VIEW_TYPE_SCORE_ROW = 1;

	// groups games by event status and start date; used as the key
	// in the map of games and as the section header object
	private class GameDisplayGroupKey implements Comparable<GameDisplayGroupKey> {
		public static final int MILLIS_IN_DAY = 86400000;
		public Game.EventStatus eventStatus;
		/**
		 * Holds the full start time: equals only compares its formatted text, while compareTo
		 * compares the whole Calendar value.
		 */
		public Calendar matchStartDate;

		public GameDisplayGroupKey(Game.EventStatus eventStatus,
				Calendar matchStartDate) {
			this.eventStatus = eventStatus;
			this.matchStartDate = matchStartDate;
		}

		@Override
		public boolean equals(Object object) {
			boolean equal = false;
			if (object != null && object instanceof GameDisplayGroupKey) {
				GameDisplayGroupKey other = (GameDisplayGroupKey) object;
				// Two keys are equal when their statuses match and both start dates give the same
				// text under the adapter's headerDateTimeFormat, so games fall into one group
				// whenever the format hides the fields in which their times differ.
				if (other.eventStatus.equals(this.eventStatus)
						&& String.format(headerDateTimeFormat,
								this.matchStartDate).equals(
								String.format(headerDateTimeFormat,
										other.matchStartDate))) {
					equal = true;
				}
			}
			return equal;
		}

		@Override
		public int hashCode() {
			return 1; // return const for ALL hashcodes so UNEQUAL objects still
						// get compared using .equals(...) - crucial that an
						// equal object returns an EQUAL hashcode
		}

		@Override
		// implement so the mapkeys can be indexed into an arraylist and that
		// arraylist sorted
		public int compareTo(GameDisplayGroupKey that) {
			int result = 0;
			// in progress games come first, then completed games, then
			// upcoming games; games with the same status are sorted by date
			if (this.eventStatus == that.eventStatus) {
				// if they're the same progress then sort by date
				// but flip the order for everything but upcoming games so
				// that they get displayed with latest first
				result = this.matchStartDate.compareTo(that.matchStartDate);
				// For two POST_EVENT or two MID_EVENT keys the later start sorts first; two
				// PRE_EVENT keys keep ascending order, so the nearest upcoming game leads.
				if (!this.eventStatus.equals(Game.EventStatus.PRE_EVENT)) {
					result = result * -1;
				}
			} else if (this.eventStatus.equals(Game.EventStatus.MID_EVENT)
					|| that.eventStatus.equals(Game.EventStatus.PRE_EVENT)) {
				// MID EVENT games come before all other games, and any game
				// comes before PRE EVENT games
				result = -1;
			} else {
				// Reached when the statuses differ, this is not MID_EVENT and that is not
				// PRE_EVENT, e.g. this POST_EVENT against that MID_EVENT, or this PRE_EVENT
				// against that POST_EVENT; the resulting order is MID_EVENT, then POST_EVENT, then
				// PRE_EVENT.
				result = 1;
			}
			return result;
		}
	}

	/**
	 * Keeps the grouped games between calls so rows can be rebuilt for a new column count without
	 * regrouping; setMatches must run first, otherwise updateNumCols and updateDisplayRows return
	 * null.
	 */
	private class GameDisplayDataKeeper {

		// map of pre, in-progress and completed games by match start date
		private ArrayList<GameDisplayGroupKey> keys = null;
		private HashMap<GameDisplayGroupKey, ArrayList<Game>> matchMap = null;
		private ArrayList<Object> displayRows;
		private int numCols = 1;

		public GameDisplayDataKeeper() {
		}

		public ArrayList<Object> setMatches(
				List<? extends GameDate> matchesArrayList, int numCols) {
			this.numCols = numCols;
			keys = new ArrayList<GameDisplayGroupKey>();
			matchMap = new HashMap<GameDisplayGroupKey, ArrayList<Game>>();

			// Games inside a group keep the order in which they appear across the game dates.
			for (GameDate gameDate : matchesArrayList) {
				for (Game game : gameDate.getGames()) {
					GameDisplayGroupKey tempMatchDisplayGroupKey = new GameDisplayGroupKey(
							game.getEventStatus(), game.getStartDateTime());
					ArrayList<Game> tempMatchArray;
					// contains scans the list with equals, so a game whose key matches an earlier
					// one is added to that earlier group's list.
					if (!keys.contains(tempMatchDisplayGroupKey)) {
						keys.add(tempMatchDisplayGroupKey);
						tempMatchArray = new ArrayList<Game>();
					} else {
						tempMatchArray = matchMap.get(tempMatchDisplayGroupKey);
					}
					tempMatchArray.add(game);
					// For an existing group this puts back the same list under an equal key, so
					// the map still holds one list per group.
					matchMap.put(tempMatchDisplayGroupKey, tempMatchArray);
				}
			}

			// Sorting after all games are grouped fixes the header order used by
			// updateDisplayRows.
			Collections.sort(keys);

			return updateDisplayRows();
		}

		public ArrayList<Object> updateNumCols(int numCols) {
			if (this.keys == null || this.matchMap == null) {
				return null;
			}
			this.numCols = numCols;
			return updateDisplayRows();
		}

		private ArrayList<Object> updateDisplayRows() {
			if (this.keys == null || this.matchMap == null) {
				return null;
			}
			displayRows = new ArrayList<Object>();
			ArrayList<Game> rowMatches = null;
			// build up the rows now that we have the groupkey ORDER
			for (GameDisplayGroupKey key : keys) {
				displayRows.add(key); // header
				ArrayList<Game> tempMatches = matchMap.get(key);
				// build up child rows
				int tempMatchesSize = tempMatches.size();
				for (int i = 0; i < tempMatchesSize; i++) {
					// A new row starts every numCols games; with numCols 2 and five games the
					// group yields header, [g0, g1], [g2, g3], [g4].
					if ((i % numCols) == 0) {
						rowMatches = new ArrayList<Game>();
						displayRows.add(rowMatches);
					}
					rowMatches.add(tempMatches.get(i));
				}

			}
			return displayRows;
		}
	}

	/**
	 * Child views of one score cell, looked up once when the row is inflated and reused on every
	 * bind.
	 */
	private class ScoreCellViewContainer {
		public ImageView imageViewHomeTeamArrow;
		public StyledNetworkImageView imageViewHomeTeamLogo;
		public TextView textViewHomeTeamName;
		public TextView textViewHomeTeamScore;

		public ImageView imageViewAwayTeamArrow;
		public StyledNetworkImageView imageViewAwayTeamLogo;
		public TextView textViewAwayTeamName;
		public TextView textViewAwayTeamScore;

		public TextView textViewGameStatus;

		public View matchCellContainer;
		public ImageView imageViewPreviousDivider;
	}

	/**
	 * One per score row view: a cell holder per column, the numCols - 1 dividers between cells,
	 * and the divider below the row.
	 */
	private class ScoreRowViewContainer {
		public ViewGroup scoreRowContainer;
		public ArrayList<ScoreCellViewContainer> cellViewContainers;
		public ArrayList<View> verticalDividers;
		public View rowDividerView;
	}

	private class ScoreHeaderViewContainer {
		public TextView textViewDateTime;
		public TextView textViewEventStatus;
		public View topBorder;
	}

	private LayoutInflater layoutInflater;
	private GameDisplayDataKeeper gamesDisplayDataKeeper;
	/**
	 * Appended after the formatted date in each header.
	 */
	private String easternStandardTimeString;
	private CachingImageLoader imageLoader;
	private ArrayList<Object> displayObjects = null;
	/**
	 * Starts at 0, which gives one column until a real width arrives through setViewWidth.
	 */
	private int displayWidth = 0;
	private int numCols;
	private int cellWidth;
	private String headerDateTimeFormat = null;



	public ScoresAdapter(Context context, Scores leagueGames) {
		this.context = context;
		this.leagueGames = leagueGames;
		this.gamesDisplayDataKeeper = new GameDisplayDataKeeper();
		this.easternStandardTimeString = context.getResources().getString(
				R.string.eastern_standard_time_notification);
		this.headerDateTimeFormat = context.getResources().getString(
				R.string.score_header_date_time_format);

		layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// A single loader is shared by every team logo view this adapter creates.
		imageLoader = ImageRetriever.createImageLoader(5242880);
	}

	@Override
	public void setViewWidth(int viewWidth) {
		// update the view wdith so we can create as many score columns for each
		// view as will fit - eg for tablets we could have 2 or
		// 3 etc...

		if (this.displayWidth != viewWidth) {
			this.displayWidth = viewWidth;
			updateNumColsAndCellWidth();
			// updateNumColsAndCellWidth must run first, because updateDisplayObjects passes the
			// new numCols to the data keeper.
			updateDisplayObjects();
		}
	}

	public void setLeagueGames(Scores leagueGames) {
		// Both the column count and the grouped rows are recomputed on every call, even when the
		// width is unchanged.
		this.leagueGames = leagueGames;

		// update our keyed map data
		updateNumColsAndCellWidth();
		updateDisplayObjects();
	}

	@Override
	public int getCount() {
		// displayObjects stays null until the first rebuild, so the list reports no rows until
		// then.
		return displayObjects == null ? 0 : displayObjects.size();
	}

	@Override
	public Object getItem(int position) {
		return displayObjects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	// list items are not clickable
	@Override
	public boolean isEnabled(int position) {
		return false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View viewToReturn = null;
		ScoreHeaderViewContainer viewContainer = null;
		ScoreRowViewContainer scoreRowViewContainer = null;

		int type = this.getItemViewType(position);

		// a recycled row built for a different column count is rebuilt
		if (convertView != null
				&& type == VIEW_TYPE_SCORE_ROW
				&& ((ScoreRowViewContainer) convertView.getTag()).cellViewContainers
						.size() != this.numCols) {
			// Rows hold one cell per column, and binding indexes cellViewContainers and
			// verticalDividers up to numCols - 1, so a view built with fewer columns cannot be
			// bound.
			convertView = null;
		}

		if (convertView == null) {
			switch (type) {
			case VIEW_TYPE_HEADER:
				// Inflated without a parent, so the header layout's own root layout params are not
				// applied.
				viewToReturn = layoutInflater.inflate(
						R.layout.fragment_scores_section_header, null);
				viewContainer = new ScoreHeaderViewContainer();
				viewToReturn.setTag(viewContainer);

				viewContainer.textViewDateTime = (TextView) viewToReturn
						.findViewById(R.id.textViewDateTime);
				viewContainer.textViewEventStatus = (TextView) viewToReturn
						.findViewById(R.id.textViewEventStatus);
				viewContainer.topBorder = viewToReturn
						.findViewById(R.id.topBorder);

				break;
			case VIEW_TYPE_SCORE_ROW:
				viewToReturn = layoutInflater.inflate(
						R.layout.fragment_scores_match_cell_row, null);
				ViewGroup viewGroupToReturn = ((ViewGroup) viewToReturn);

				scoreRowViewContainer = new ScoreRowViewContainer();
				scoreRowViewContainer.cellViewContainers = new ArrayList<ScoreCellViewContainer>();

				scoreRowViewContainer.scoreRowContainer = (ViewGroup) viewToReturn
						.findViewById(R.id.linearLayoutMatchRow);
				scoreRowViewContainer.verticalDividers = new ArrayList<View>();
				scoreRowViewContainer.rowDividerView = viewToReturn
						.findViewById(R.id.verticalDivider);

				// just add total-1 dividers, that will be hidden when
				// displaying a single game
				for (int i = 0; i < this.numCols; i++) {
					View matchCell = layoutInflater.inflate(
							R.layout.fragment_scores_match_cell,
							viewGroupToReturn, false);
					// Every cell gets the same fixed width from updateNumColsAndCellWidth, so the
					// cells and dividers together fill the measured row width.
					scoreRowViewContainer.scoreRowContainer.addView(matchCell,
							new LinearLayout.LayoutParams(cellWidth,
									LinearLayout.LayoutParams.WRAP_CONTENT));
					if (i != this.numCols - 1) {
						// keep the dividers so they can be hidden when a row
						// has fewer games than columns
						View verticalDivider = layoutInflater.inflate(
								R.layout.horizontal_divider, viewGroupToReturn,
								false);
						// Divider i sits directly after cell i, which is how binding finds the
						// divider for a column.
						scoreRowViewContainer.verticalDividers
								.add(verticalDivider);
						scoreRowViewContainer.scoreRowContainer
								.addView(verticalDivider);
					}

					ScoreCellViewContainer scrollCellViewContainer = new ScoreCellViewContainer();
					scrollCellViewContainer.imageViewHomeTeamArrow = (ImageView) matchCell
							.findViewById(R.id.imageViewHomeTeamArrow);
					scrollCellViewContainer.imageViewHomeTeamLogo = (StyledNetworkImageView) matchCell
							.findViewById(R.id.imageViewHomeTeamLogo);
					scrollCellViewContainer.textViewHomeTeamName = (TextView) matchCell
							.findViewById(R.id.textViewHomeTeamName);
					scrollCellViewContainer.textViewHomeTeamScore = (TextView) matchCell
							.findViewById(R.id.textViewHomeTeamScore);

					scrollCellViewContainer.imageViewAwayTeamArrow = (ImageView) matchCell
							.findViewById(R.id.imageViewAwayTeamArrow);
					scrollCellViewContainer.imageViewAwayTeamLogo = (StyledNetworkImageView) matchCell
							.findViewById(R.id.imageViewAwayTeamLogo);
					scrollCellViewContainer.textViewAwayTeamName = (TextView) matchCell
							.findViewById(R.id.textViewAwayTeamName);
					scrollCellViewContainer.textViewAwayTeamScore = (TextView) matchCell
							.findViewById(R.id.textViewAwayTeamScore);

					scrollCellViewContainer.textViewGameStatus = (TextView) matchCell
							.findViewById(R.id.textViewGameStatus);

					scrollCellViewContainer.matchCellContainer = matchCell
							.findViewById(R.id.matchCellContainer);

					// Each logo view must have the loader before setImageUrl is called during
					// binding.
					scrollCellViewContainer.imageViewHomeTeamLogo
							.setImageLoader(imageLoader);
					scrollCellViewContainer.imageViewAwayTeamLogo
							.setImageLoader(imageLoader);

					scoreRowViewContainer.cellViewContainers
							.add(scrollCellViewContainer);
				}

				// The tag is set after all cells exist, so the reuse path and the column-count
				// check above can read a complete holder.
				viewToReturn.setTag(scoreRowViewContainer);

				break;
			}
		} else {
			viewToReturn = convertView;
			switch (type) {
			case VIEW_TYPE_HEADER:
				// The tag holds the header holder because header views are only ever reused for
				// header positions, as the view type is part of the recycling.
				viewContainer = (ScoreHeaderViewContainer) convertView.getTag();
				break;
			case VIEW_TYPE_SCORE_ROW:
				scoreRowViewContainer = (ScoreRowViewContainer) convertView
						.getTag();
				break;
			}
		}

		switch (type) {
		case VIEW_TYPE_HEADER:
			GameDisplayGroupKey key = (GameDisplayGroupKey) displayObjects
					.get(position);

			String eventStatusString = null;
			switch (key.eventStatus) {
			case PRE_EVENT:
				eventStatusString = context
						.getString(R.string.score_header_event_status_upcoming);
				break;
			case POST_EVENT:
				eventStatusString = context
						.getString(R.string.score_header_event_status_completed);
				break;
			case MID_EVENT:
				eventStatusString = context
						.getString(R.string.score_header_event_status_in_progress);
				break;
			default:
				break;
			}

			// A status with no matching case leaves the text null.
			viewContainer.textViewEventStatus.setText(eventStatusString);
			viewContainer.textViewDateTime.setText(String.format(
					headerDateTimeFormat, key.matchStartDate) + " "
					+ easternStandardTimeString);
			// don't want to display top border for 1st row in sticky header
			viewContainer.topBorder.setVisibility(position == 0 ? View.GONE
					: View.VISIBLE);
			break;
		case VIEW_TYPE_SCORE_ROW:
			// now get the games for this row
			ArrayList<Game> games = (ArrayList<Game>) displayObjects
					.get(position);
			// flip flow of vertical divider based on if there's another game
			// group marker ("header") following this row of games, if not, then
			// the divider is visible

			if ((position + 1) < displayObjects.size()
					&& displayObjects.get(position + 1) instanceof GameDisplayGroupKey) {
				// The row divider is hidden before a header and shown otherwise, including on the
				// very last row of the list.
				scoreRowViewContainer.rowDividerView.setVisibility(View.GONE);
			} else {
				scoreRowViewContainer.rowDividerView
						.setVisibility(View.VISIBLE);
			}
			for (int i = 0; i < numCols; i++) {
				Game aGame;
				// Only the last row of a group can have fewer games than columns; e.g. three
				// columns and two games leave column 2 empty.
				if (games.size() > i) {
					aGame = games.get(i);
					// set the vertical divider that separates cells to visible
					// AND if there isn't
					// another game in the list, make it hidden
					if (i < numCols - 1) {
						// Visibility is set on every bind because the divider may have been hidden
						// when this view showed a shorter row.
						scoreRowViewContainer.verticalDividers.get(i)
								.setVisibility(View.VISIBLE);
					}
				} else {
					if (i < numCols - 1) {
						scoreRowViewContainer.verticalDividers.get(i)
								.setVisibility(View.GONE);
					}
					aGame = null;
				}
				ScoreCellViewContainer aScoreCell = scoreRowViewContainer.cellViewContainers
						.get(i);
				if (aGame == null) {
					// INVISIBLE rather than GONE keeps the empty cell's width, so the remaining
					// cells stay aligned with the columns of full rows.
					aScoreCell.matchCellContainer.setVisibility(View.INVISIBLE);
					aScoreCell.textViewGameStatus.setVisibility(View.INVISIBLE);
					continue;
				} else {
					aScoreCell.matchCellContainer.setVisibility(View.VISIBLE);
					// Both arrows are reset first because a reused cell may still show the
					// previous game's winner.
					aScoreCell.imageViewHomeTeamArrow
							.setVisibility(View.INVISIBLE);
					aScoreCell.imageViewAwayTeamArrow
							.setVisibility(View.INVISIBLE);
					// At most one arrow is shown; if both teams report a winner, only the home
					// arrow appears.
					if (aGame.getHomeTeam().isWinner()) {
						aScoreCell.imageViewHomeTeamArrow
								.setVisibility(View.VISIBLE);
					} else if (aGame.getAwayTeam().isWinner()) {
						aScoreCell.imageViewAwayTeamArrow
								.setVisibility(View.VISIBLE);
					}

					Integer rank = aGame.getHomeTeam().getRank();
					String teamNameString = aGame.getHomeTeam().getName();
					// A ranked team's name is prefixed with its rank, e.g. rank 5 and "Tigers"
					// give "5 Tigers"; an unranked team shows the name alone.
					if (rank != null) {
						teamNameString = rank + " " + teamNameString;
					}
					// Replaces that file suffix in the logo URL; a URL without it is used
					// unchanged.
					aScoreCell.imageViewHomeTeamLogo
							.setImageUrl(aGame.getHomeTeam().getLogo()
									.replace("22t.png", "50t.png"), ImageResizeType.FITSINSIDE);
					aScoreCell.textViewHomeTeamName.setText(teamNameString);
					// Concatenating with an empty string turns the score into text for setText.
					aScoreCell.textViewHomeTeamScore
							.setText(aGame.getHomeTeam().getScore() + "");

					rank = aGame.getAwayTeam().getRank();
					teamNameString = aGame.getAwayTeam().getName();
					if (rank != null) {
						teamNameString = rank + " " + teamNameString;
					}
					aScoreCell.imageViewAwayTeamLogo
							.setImageUrl(aGame.getAwayTeam().getLogo()
									.replace("22t.png", "50t.png"), ImageResizeType.FITSINSIDE);
					aScoreCell.textViewAwayTeamName.setText(teamNameString);
					aScoreCell.textViewAwayTeamScore
							.setText(aGame.getAwayTeam().getScore() + "");

					// A game with no status text hides the status view instead of showing stale
					// text from a reused cell.
					if (aGame.getStatus() != null) {
						aScoreCell.textViewGameStatus
								.setText(aGame.getStatus());

						aScoreCell.textViewGameStatus
								.setVisibility(View.VISIBLE);
					} else {
						aScoreCell.textViewGameStatus
								.setVisibility(View.INVISIBLE);
					}
				}
			}

			break;
		}
		return viewToReturn;
	}

	@Override
	public int getItemViewType(int position) {
		int itemType;
		// Any object that is not a group key is treated as a score row.
		Object object = displayObjects.get(position);
		if (object instanceof GameDisplayGroupKey) {
			itemType = VIEW_TYPE_HEADER;
		} else {
			itemType = VIEW_TYPE_SCORE_ROW;
		}
		return itemType;
	}

	@Override
	public int getViewTypeCount() {
		return 2; // header and not header
	}

	private void updateNumColsAndCellWidth() {
		// work out how many score columns to display
		float minCellWidthPx = context.getResources().getDimension(
				R.dimen.min_score_cell_width);
		float cellDividerWidth = context.getResources().getDimension(
				R.dimen.divider_width);
		// Integer division: a 1080 px width with a 300 px minimum cell gives 3 columns; a width
		// below the minimum still gives 1 column.
		numCols = Math.max(displayWidth / Math.round(minCellWidthPx), 1);
		// The division happens before the subtraction of 1: with 3 columns and 2 px dividers,
		// (1080 - 2 * 2) / 3 - 1 is about 357.67, rounded to 358.
		cellWidth = Math.round((displayWidth - (numCols - 1) * cellDividerWidth)
				/ numCols - 1);
	}

	// update all the objects that will be displayed (rows and row headers)
	private void updateDisplayObjects() {
		// The groups are rebuilt from all game dates on every call, so earlier groups are
		// discarded rather than merged.
		displayObjects = this.gamesDisplayDataKeeper.setMatches(
				leagueGames.getGameDates(), numCols);
	}
}
