/*
 * Defines the sports scores settings: default league, lookups of leagues and conferences by id
 * name, and a cache time. TimeRange is filled from JSON through setters that turn the unit letter
 * and the week start day name into an enum and a Calendar constant. getCalendarRange then turns a
 * given day into start and end calendars for a league's score window.
 */
package com.alravik.android.content.entities.appconfig;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.content.entities.StringDisplayable;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.zip.DataFormatException;

public interface SportsScoresConfiguration extends Serializable {
   public String getDefaultLeagueIdName();
   public League getLeagueByIdName(String leagueIdName);
   public List<? extends League> getLeagues();
   public int getTimeToCache();

   @JsonIgnoreProperties(ignoreUnknown = true)
   public static class TimeRange implements Serializable {

	   private static final long serialVersionUID = -68042084446476860L;
	    
	private UnitType unitType;
      /**
       * Holds a Calendar day-of-week constant; it stays 0, which matches no day, until
       * setWeekStartDay runs.
       */
      private int weekStartDay;
      /**
       * Index 0 is the start offset and index 1 the end offset, counted in days or in weeks
       * depending on unitType.
       */
      private int[] range;

      public enum UnitType {
         W, D
      }

      public TimeRange() { }

      public int getWeekStartDay() { return weekStartDay; }

      /**
       * Accepts only full English day names in any case, so mOnDAy gives Calendar.MONDAY;
       * abbreviations throw DataFormatException and null throws NullPointerException.
       */
      public void setWeekStartDay(String startOfTheWeekDay) throws DataFormatException {
         int result;
         if (startOfTheWeekDay.equalsIgnoreCase("monday")) {
            result = Calendar.MONDAY;
          } else if (startOfTheWeekDay.equalsIgnoreCase("tuesday")) {
            result = Calendar.TUESDAY;
          } else if (startOfTheWeekDay.equalsIgnoreCase("wednesday")) {
            result = Calendar.WEDNESDAY;
         } else if (startOfTheWeekDay.equalsIgnoreCase("thursday")) {
            result = Calendar.THURSDAY;
         } else if (startOfTheWeekDay.equalsIgnoreCase("friday")) {
            result = Calendar.FRIDAY;
         } else if (startOfTheWeekDay.equalsIgnoreCase("saturday")) {
            result = Calendar.SATURDAY;
         } else if (startOfTheWeekDay.equalsIgnoreCase("sunday")) {
            result = Calendar.SUNDAY;
         } else {
            throw new DataFormatException("weekSpecification requires 2 values that must be case-insensitive strings of full " +
                    "length days of the week (Monday or mOnDAy, for example)");
         }
         this.weekStartDay = result;
      }
      public UnitType getUnitType() { return unitType; }
      @JsonProperty("unit")
      public void setUnitType(String unitType) {
         // Upper-cases with Locale.US before valueOf, so d gives D; any other letter throws
         // IllegalArgumentException.
         this.unitType = UnitType.valueOf(unitType.toUpperCase(Locale.US));
      }
      public int[] getRange() {
         return range;
      }

      public void setRange(int[] range) {
         this.range = range;
      }

      /**
       * Works on clones, so the caller's day is left unchanged, and returns null when no unit is
       * set. With unit D and range {-1, 3} on a Wednesday, the result runs from Tuesday to Sunday.
       */
      public Calendar[] getCalendarRange(Calendar today) {
         Calendar startDate, endDate;

         startDate = (Calendar) today.clone();
         endDate   = (Calendar) today.clone();

         if (getUnitType() == TimeRange.UnitType.D) {
            startDate.add(Calendar.DATE, range[0]);
            endDate.add(Calendar.DATE, range[1]);
         } else if (getUnitType() == TimeRange.UnitType.W) {
            // Step back to the configured first day of the week
            int numDaysToSubtract = 0;
            // Walks back at most seven days to the week start, counting the steps; the cap ends
            // the loop when weekStartDay matches no day.
            for (int i = 0; i < 7; ++i) {
               if (startDate.get(Calendar.DAY_OF_WEEK) == weekStartDay) {
                  break;
               }
               ++numDaysToSubtract;
               startDate.add(Calendar.DATE, -1);
            }
            // Moves the end to the week's last day: with a Monday start on a Thursday there are 3
            // steps back and 3 forward, giving Monday to Sunday; adding to DAY_OF_WEEK moves by
            // whole days, like DATE.
            endDate.add(Calendar.DAY_OF_WEEK, 6 - numDaysToSubtract);
            // Both ends shift by whole weeks, so range {0, 1} covers this Monday through next
            // week's Sunday.
            startDate.add(Calendar.DATE, range[0] * 7);
            endDate.add(Calendar.DATE, range[1] * 7);
         } else {
            return null;
         }
         return new Calendar[] {startDate, endDate};
      }
   }

   public interface Conference extends Serializable, StringDisplayable {
      public String getConference();

      public String getFullName();
   }

   public interface League extends Serializable, StringDisplayable {
      public Conference getConferenceByIdName(String conferenceIdName);
      public List<? extends Conference> getConferences();
      public String getIdName();
      public TimeRange getTimeRange();
      public String getVoiceOverHint();
   }

}
