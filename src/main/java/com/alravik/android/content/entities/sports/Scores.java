package com.alravik.android.content.entities.sports;

import java.io.Serializable;
import java.util.List;

/**
 * Game dates for a league, and whether the league is in season.
 */
public interface Scores extends Serializable {
	public List<? extends GameDate> getGameDates();
	public boolean getLeagueInSeason();
}
