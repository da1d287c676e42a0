/*
 * Declares the read-only shape of sports scores settings: a cache time, a list of leagues with a
 * default league id, and each league's conferences and time range. Callers go from the
 * configuration to a league by id name, then to a conference by id name. A league's TimeRange
 * turns a given today calendar into start and end dates.
 */
package com.alravik.android.news.entities.appconfig;

import com.alravik.android.content.entities.StringDisplayable;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

public interface SportsScoresConfiguration extends Serializable
{
	// get time to cache in minutes.
	abstract public int getTimeToCache();
	
	abstract public List<? extends League> getLeagues();
	abstract public League getLeagueByIdName(String leagueName);
	abstract public String getDefaultLeagueIdName();
	
	public interface League extends Serializable, StringDisplayable
	{
		abstract public String getIdName();
		abstract public String getVoiceOverHint();
		abstract public List<? extends Conference> getConferences();
		abstract public Conference getConferenceByIdName(String conferenceIdName);
		abstract public TimeRange getTimeRange();
	}
	
	public interface Conference extends Serializable, StringDisplayable
	{
		abstract public String getConference();
		abstract public String getFullName();
	}
	
	public interface TimeRange
	{
		/**
		 * W selects week-based ranges and D day-based ranges in TimeRangeImpl.getCalendarRange;
		 * there are no other units.
		 */
		public enum UnitType
		{
			W,
			D
		};
		
		abstract public int getWeekStartDay();
		abstract public UnitType getUnitType();
		abstract public int[] getRange();
		abstract public Calendar[] getCalendarRange(Calendar today);
	}
}
