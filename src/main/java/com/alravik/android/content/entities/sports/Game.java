/*
 * Describes one game: home and away teams, start date and time, status strings, filter tags, and
 * an EventStatus naming its stage, such as delayed, halted or finished.
 */
package com.alravik.android.content.entities.sports;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;

public interface Game extends Serializable {
	public enum EventStatus {MID_EVENT, WEATHER_DELAY, HALTED, INTERMISSION, POST_EVENT, PRE_EVENT, POSTPONED, CANCELED}
	public Team getAwayTeam();
	public EventStatus getEventStatus(); 
	public ArrayList<String> getFilter();
	public String getGameStatus();
	public Team getHomeTeam();
	public Calendar getStartDateTime();
	public String getStartTime();
	public String getStatus();
}
