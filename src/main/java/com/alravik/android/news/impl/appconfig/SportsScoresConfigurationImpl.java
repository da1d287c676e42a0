/*
 * Fills a sports scores configuration from a nested map. Transform reads the cache time and
 * default league id, then hands each league map to LeagueImpl, which builds its conferences
 * through ConferenceImpl and an optional time range through TimeRangeImpl. Lookups go from the
 * configuration to a league by id name, then to a conference through a map the league builds on
 * first use. TimeRangeImpl turns a unit, a range and a week start day into start and end calendars
 * around a given date.
 */
package com.alravik.android.news.impl.appconfig;

import com.alravik.android.content.Transformer;
import com.alravik.android.exceptions.InvalidEntityException;
import com.alravik.android.news.entities.appconfig.SportsScoresConfiguration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.DataFormatException;

public class SportsScoresConfigurationImpl implements SportsScoresConfiguration, Transformer<Map<String, Object>, SportsScoresConfigurationImpl>
{
	private static final long serialVersionUID = -859626531454707169L;
	
	private int timeToCache;
	private List<? extends League> leagues;
	private String defaultLeagueIdName;
	
	@Override
	public int getTimeToCache()
	{
		return timeToCache;
	}
	
	@Override
	public List<? extends League> getLeagues()
	{
		return leagues;
	}
	
	@Override
	public League getLeagueByIdName(String leagueIdName)
	{
		League result = null;
		// Returns the first league whose id name equals leagueIdName, or null; leagues stays null
		// if transform saw no leagues key, and the loop then throws NullPointerException.
		for (League league : leagues)
		{
			if (league.getIdName().equals(leagueIdName))
			{
				result = league;
				break;
			}
		}
		return result;
	}
	
	@Override
	public String getDefaultLeagueIdName()
	{
		return defaultLeagueIdName;
	}

	@SuppressWarnings("unchecked")
	@Override
	public SportsScoresConfigurationImpl transform(Map<String, Object> input) throws InvalidEntityException
	{
		try
		{
			String timeString = (String)input.get("timeToCacheInMinutes");
			try
			{
				// The cache time arrives as a string: "15" gives 15, while "abc" or a missing key
				// makes Integer.valueOf throw NumberFormatException, leaving timeToCache as it was
				// (0 on a new instance).
				timeToCache = Integer.valueOf(timeString);
			}
			catch (NumberFormatException e)
			{
				// no need to handle this, timeToCache stays 0
			}
			defaultLeagueIdName = (String)input.get("defaultLeague");
			
			List<Object> temp = (List<Object>)input.get("leagues");
			if (temp != null)
			{
				List<LeagueImpl> list = new ArrayList<LeagueImpl>();
				for (Object obj : temp)
				{
					Map<String, Object> rawInstance = (Map<String, Object>)obj;
					list.add(new LeagueImpl().transform(rawInstance));
				}
				leagues = list;
			}

		}
		catch (ClassCastException cce)
		{
			throw new InvalidEntityException("Element is wrong type", cce);
		}
		return this;
	}
	
	public static class LeagueImpl implements League, Transformer<Map<String, Object>, League>
	{
		private static final long serialVersionUID = -7167018060185813765L;
		private String idName;
		private String display;
		private String voiceOverHint;
		private List<? extends Conference> conferences;
		private TimeRange timeRange;
		private Map<String, Conference> nameToConferenceMap;
		
		@Override
		public String getIdName()
		{
			return idName;
		}
		
		@Override
		public String getDisplayName()
		{
			return display;
		}
		
		@Override
		public String getAltDisplayName()
		{
			return display;
		}
		
		@Override
		public String getVoiceOverHint()
		{
			return voiceOverHint;
		}
		
		@Override
		public List<? extends Conference> getConferences()
		{
			return conferences;
		}
		
		@Override
		public Conference getConferenceByIdName(String conferenceIdName)
		{
			// The map is built from conferences on the first call and reused after that; when two
			// conferences share a key the later one wins, and an unknown key returns null.
			if (nameToConferenceMap == null)
			{
				nameToConferenceMap = new HashMap<String, Conference>();
				for (Conference conf : conferences)
				{
					nameToConferenceMap.put(conf.getConference(), conf);
				}
			}
			return nameToConferenceMap.get(conferenceIdName);
		}
		
		@Override
		public TimeRange getTimeRange()
		{
			return timeRange;
		}

		@SuppressWarnings("unchecked")
		@Override
		public LeagueImpl transform(Map<String, Object> input) throws InvalidEntityException
		{
			try
			{
				idName = (String)input.get("league");
				display = (String)input.get("display");
				voiceOverHint = (String)input.get("voiceoverHint");
				
				// conferences is always set, to an empty list when the key is absent, while
				// timeRange stays null without a timeRange key.
				List<ConferenceImpl> list = new ArrayList<ConferenceImpl>();
				List<Object> temp = (List<Object>)input.get("conferences");
				if (temp != null)
				{
					for (Object obj : temp)
					{
						Map<String, Object> rawInstance = (Map<String, Object>)obj;
						list.add(new ConferenceImpl().transform(rawInstance));
					}
				}
				conferences = list;

				Map<String, Object> rawTimeRange = (Map<String, Object>)input.get("timeRange");
				if (rawTimeRange != null)
				{
					timeRange = new TimeRangeImpl().transform(rawTimeRange);
				}
			}
			catch (ClassCastException cce)
			{
				throw new InvalidEntityException("Element is wrong type", cce);
			}
			return this;
		}
	}
	
	public static class ConferenceImpl implements Conference, Transformer<Map<String, Object>, Conference>
	{
		private static final long serialVersionUID = -7086295285758967L;
		private String conference;
		private String display;
		private String fullName;
		
		@Override
		public String getConference()
		{
			return conference;
		}
		
		@Override
		public String getFullName()
		{
			return fullName;
		}
		
		@Override
		public String getDisplayName()
		{
			return display;
		}
		
		@Override
		public String getAltDisplayName()
		{
			return display;
		}
		
		@Override
		public ConferenceImpl transform(Map<String, Object> input) throws InvalidEntityException
		{
			try
			{
				conference = (String)input.get("conference");
				display = (String)input.get("display");
				fullName = (String)input.get("fullName");
			}
			catch (ClassCastException cce)
			{
				throw new InvalidEntityException("Element is wrong type", cce);
			}
			return this;
		}
	}
	
	static class TimeRangeImpl implements TimeRange, Serializable, Transformer<Map<String, Object>, TimeRange>
	{
		private static final long serialVersionUID = -68042084446476860L;
		private int weekStartDay; // this is the value stored in the calendar.
		private UnitType unitType;
		private int[] range;
		
		public int getWeekStartDay()
		{
			return weekStartDay;
		}
		
		public UnitType getUnitType()
		{
			return unitType;
		}
		
		public int[] getRange()
		{
			return range;
		}
		
		public Calendar[] getCalendarRange(Calendar today)
		{
			// Works on clones so the caller's today is unchanged, and returns {start, end}; both
			// modes read range[0] and range[1], so range needs at least two numbers.
			Calendar startDate = (Calendar)today.clone();
			Calendar endDate = (Calendar)today.clone();
			
			if (getUnitType() == UnitType.D)
			{
				// Day mode shifts by whole days: range {-1, 2} gives yesterday as start and two
				// days from today as end.
				startDate.add(Calendar.DAY_OF_MONTH,	range[0]);
				endDate.add(Calendar.DAY_OF_MONTH,	range[1]);
			}
			else if (getUnitType() == UnitType.W)
			{
				// Week mode walks start back to the latest weekStartDay in at most 7 steps, and
				// moves end forward 6-daysBack days to close that week. With weekStartDay Monday
				// and today Wednesday, daysBack is 2, start is Monday and end is Sunday. The range
				// then shifts both by whole weeks.
				int daysBack = 0;
				for (int i=0; i < 7; i++)
				{
					// If weekStartDay was never set it is 0, which no DAY_OF_WEEK value equals, so
					// the loop runs all 7 steps: start lands 7 days back and end 1 day back.
					if (startDate.get(Calendar.DAY_OF_WEEK) == weekStartDay)
					{
						break;
					}
					startDate.add(Calendar.DAY_OF_MONTH, -1);
					daysBack++;
				}
				endDate.add(Calendar.DAY_OF_WEEK, 6-daysBack);
				
				startDate.add(Calendar.DAY_OF_MONTH,	7*range[0]);
				endDate.add(Calendar.DAY_OF_MONTH,	7*range[1]);
			}
			else
			{
				// Reached only when unitType is null, since UnitType has just W and D.
				return null;
			}

			
			Calendar[] returnArray = {startDate, endDate};
			return returnArray;
		}

		public void setWeekStartDay(String startOfTheWeekDay) throws DataFormatException
		{
			int result;
			
			// Accepts only full day names, in any case: "mOnDAy" maps to Calendar.MONDAY; anything
			// else throws DataFormatException, which transform rethrows as InvalidEntityException
			// with the same message.
			if (startOfTheWeekDay.equalsIgnoreCase("monday"))
			{
				result = Calendar.MONDAY;
			}
			else if (startOfTheWeekDay.equalsIgnoreCase("tuesday"))
			{
				result = Calendar.TUESDAY;
			}
			else if (startOfTheWeekDay.equalsIgnoreCase("wednesday"))
			{
				result = Calendar.WEDNESDAY;
			}
			else if (startOfTheWeekDay.equalsIgnoreCase("thursday"))
			{
				result = Calendar.THURSDAY;
			}
			else if (startOfTheWeekDay.equalsIgnoreCase("friday"))
			{
				result = Calendar.FRIDAY;
			}
			else if (startOfTheWeekDay.equalsIgnoreCase("saturday"))
			{
				result = Calendar.SATURDAY;
			}
			else if (startOfTheWeekDay.equalsIgnoreCase("sunday"))
			{
				result = Calendar.SUNDAY;
			}
			else
			{
				throw new DataFormatException("weekSpecification requires 2 values that must be case-insensitive strings of full length days of the week (Monday or mOnDAy, for example)");
			}
			
			weekStartDay = result;
		}
		
		public void setUnitType(String unitType)
		{
	    	// The value is upper-cased with Locale.US, so "w" or "d" map to W or D; any other
	    	// value makes valueOf throw IllegalArgumentException, which transform does not catch.
	    	this.unitType = UnitType.valueOf(unitType.toUpperCase(Locale.US));
		}

		public void setRange(int[] range)
		{
			this.range = range;
		}
		
		@SuppressWarnings("unchecked")
		@Override
		public TimeRangeImpl transform(Map<String, Object> input) throws InvalidEntityException
		{
			try
			{
				// unit and range are required and checked first; weekStartDay is optional and
				// stays 0 when absent.
				String rawUnitType = (String)input.get("unit");
				if (rawUnitType == null)
				{
					throw new InvalidEntityException("Missing required units element");
				}
				setUnitType(rawUnitType);

				List<Object> temp = (List<Object>)input.get("range");
				if (temp == null)
				{
					throw new InvalidEntityException("Missing required range element");
				}
				this.range = new int[temp.size()];
				int i = 0;
				for (Object obj : temp)
				{
					// Each range element must be a numeric string: ["-1", "2"] gives {-1, 2}; a
					// non-String element is rethrown as InvalidEntityException, but a non-numeric
					// string throws NumberFormatException uncaught.
					range[i++] = Integer.parseInt((String)obj);
				}
				
				String weekStart = (String)input.get("weekStartDay");
				if (weekStart != null)
				{
					setWeekStartDay(weekStart);
				}
			}
			catch (ClassCastException cce)
			{
				throw new InvalidEntityException("Element is wrong type", cce);
			}
			catch (DataFormatException dfe)
			{
				throw new InvalidEntityException(dfe.getMessage(), dfe);
			}
			return this;
		}
	}
}
