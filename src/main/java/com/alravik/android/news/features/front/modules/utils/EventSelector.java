package com.alravik.android.news.features.front.modules.utils;

import com.alravik.android.content.news.nativescores.entities.EventStatus;
import com.alravik.android.content.news.nativescores.entities.LeagueFavorites;
import com.alravik.android.content.news.nativescores.entities.Leagues;
import com.alravik.android.content.news.nativescores.entities.NativeEvent;
import com.alravik.android.content.news.nativescores.entities.NativeEventDates;
import com.alravik.android.content.news.nativescores.entities.NativeScores;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Picks what the scores front module shows: the one game of a scores page, and the league to show
 * when the saved one has no games near today.
 */
public class EventSelector {

    /** A page whose first date lies more than this many days from today counts as out of season. */
    private static final int ACTIVE_DAYS = 7;

    /** The months (Calendar.MONTH, zero-based) each known league plays in. */
    private static final Map<String, int[]> SEASONS = new HashMap<>();

    static {
        SEASONS.put("NFL", new int[]{Calendar.SEPTEMBER, Calendar.OCTOBER, Calendar.NOVEMBER, Calendar.DECEMBER, Calendar.JANUARY, Calendar.FEBRUARY});
        SEASONS.put("NCAAF", new int[]{Calendar.AUGUST, Calendar.SEPTEMBER, Calendar.OCTOBER, Calendar.NOVEMBER, Calendar.DECEMBER, Calendar.JANUARY});
        SEASONS.put("NBA", new int[]{Calendar.OCTOBER, Calendar.NOVEMBER, Calendar.DECEMBER, Calendar.JANUARY, Calendar.FEBRUARY, Calendar.MARCH, Calendar.APRIL, Calendar.MAY, Calendar.JUNE});
        SEASONS.put("NHL", new int[]{Calendar.OCTOBER, Calendar.NOVEMBER, Calendar.DECEMBER, Calendar.JANUARY, Calendar.FEBRUARY, Calendar.MARCH, Calendar.APRIL, Calendar.MAY, Calendar.JUNE});
        SEASONS.put("NCAAB", new int[]{Calendar.NOVEMBER, Calendar.DECEMBER, Calendar.JANUARY, Calendar.FEBRUARY, Calendar.MARCH, Calendar.APRIL});
        SEASONS.put("MLB", new int[]{Calendar.MARCH, Calendar.APRIL, Calendar.MAY, Calendar.JUNE, Calendar.JULY, Calendar.AUGUST, Calendar.SEPTEMBER, Calendar.OCTOBER});
        SEASONS.put("WNBA", new int[]{Calendar.MAY, Calendar.JUNE, Calendar.JULY, Calendar.AUGUST, Calendar.SEPTEMBER, Calendar.OCTOBER});
        SEASONS.put("MLS", new int[]{Calendar.FEBRUARY, Calendar.MARCH, Calendar.APRIL, Calendar.MAY, Calendar.JUNE, Calendar.JULY, Calendar.AUGUST, Calendar.SEPTEMBER, Calendar.OCTOBER, Calendar.NOVEMBER, Calendar.DECEMBER});
    }

    private LeagueFavorites leagueFavorites;

    public void setLeagueFavorites(LeagueFavorites leagueFavorites) {
        this.leagueFavorites = leagueFavorites;
    }

    /**
     * The game to show from the page's first date: a game in progress, else the next one to
     * start, else the last one played. Null when the page has no games.
     */
    public NativeEvent getBestEvent(NativeScores scores, String league) {
        if (scores == null || scores.getEventDates() == null || scores.getEventDates().isEmpty()) {
            return null;
        }
        NativeEventDates dates = scores.getEventDates().get(0);
        if (dates == null || dates.getEvents() == null || dates.getEvents().isEmpty()) {
            return null;
        }

        NativeEvent preGame = null;
        NativeEvent postGame = null;
        for (NativeEvent event : dates.getEvents()) {
            if (event == null) {
                continue;
            }
            EventStatus status = event.getEventStatus();
            if (status == EventStatus.MidEvent) {
                return event;
            } else if (status == EventStatus.PreGame) {
                if (preGame == null) {
                    preGame = event;
                }
            } else {
                postGame = event;
            }
        }
        return preGame != null ? preGame : postGame;
    }

    /**
     * Whether a page dated date (yyyy-MM-dd) lies within a week of today. An unreadable date
     * counts as active.
     */
    public boolean isLeagueActive(String date) {
        if (date == null) {
            return false;
        }
        try {
            Date pageDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date);
            if (pageDate == null) {
                return true;
            }
            long days = TimeUnit.MILLISECONDS.toDays(Math.abs(System.currentTimeMillis() - pageDate.getTime()));
            return days <= ACTIVE_DAYS;
        } catch (ParseException e) {
            return true;
        }
    }

    /**
     * A league in season in month (Calendar.MONTH): preferred if it is, else the first favorite in
     * season, else the first of leagues in season, else the first favorite or league at all.
     */
    public String chooseActiveLeague(int month, Leagues leagues, String preferred) {
        List<String> candidates = new ArrayList<>();
        if (preferred != null) {
            candidates.add(preferred);
        }
        if (leagueFavorites != null && leagueFavorites.getLeagues() != null) {
            candidates.addAll(leagueFavorites.getLeagues());
        }
        if (leagues != null && leagues.getLeagues() != null) {
            candidates.addAll(leagues.getLeagues());
        }

        for (String league : candidates) {
            if (league != null && isInSeason(league, month)) {
                return league;
            }
        }
        for (String league : candidates) {
            if (league != null) {
                return league;
            }
        }
        return null;
    }

    private static boolean isInSeason(String league, int month) {
        int[] months = SEASONS.get(league.toUpperCase(Locale.US));
        if (months == null) {
            return false;
        }
        for (int m : months) {
            if (m == month) {
                return true;
            }
        }
        return false;
    }
}
