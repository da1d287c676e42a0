package com.alravik.android.news.features.sports_scores;

import android.content.Context;

import com.alravik.android.content.news.nativescores.entities.EventStatus;
import com.alravik.android.content.news.nativescores.entities.NativeEvent;
import com.alravik.android.content.news.nativescores.entities.NativeTeam;

/** What the front page scores module shows for one game. */
public class ScoresViewModel {

    public String sportName;
    public NativeEvent event;
    public EventStatus eventStatus;
    /** Before the game its start time, during it the clock or period, after it the final status. */
    public String timeLeft;
    public String homeTeamName;
    public String homeTeamRecord;
    public String homeTeamLogoUrl;
    public String homeTeamScore;
    public String awayTeamName;
    public String awayTeamRecord;
    public String awayTeamLogoUrl;
    public String awayTeamScore;

    public static class Mapper {

        private Mapper() {
        }

        /**
         * Builds the module's model from the game to show. eventDate is the date the game is
         * listed under in the feed (yyyy-MM-dd); the game's own status text already names its
         * time, so only the league and the game are read here.
         */
        public static ScoresViewModel map(NativeEvent event, String eventDate, String league, Context context) {
            ScoresViewModel model = new ScoresViewModel();
            model.sportName = league != null ? league : "";
            model.event = event;
            model.eventStatus = event.getEventStatus() != null ? event.getEventStatus() : EventStatus.PreGame;
            model.timeLeft = event.getGameStatus();

            NativeTeam home = event.getHomeTeam();
            if (home != null) {
                model.homeTeamName = home.getAbbr();
                model.homeTeamRecord = home.getRecord();
                model.homeTeamLogoUrl = home.getLogo();
                model.homeTeamScore = home.getScore();
            }
            NativeTeam away = event.getAwayTeam();
            if (away != null) {
                model.awayTeamName = away.getAbbr();
                model.awayTeamRecord = away.getRecord();
                model.awayTeamLogoUrl = away.getLogo();
                model.awayTeamScore = away.getScore();
            }
            return model;
        }
    }
}
