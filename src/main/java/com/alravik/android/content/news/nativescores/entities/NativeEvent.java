package com.alravik.android.content.news.nativescores.entities;

import java.io.Serializable;

/** One game: its teams, its state and the texts shown for it. */
public interface NativeEvent extends Serializable {
    String getEventKey();

    EventStatus getEventStatus();

    /** The status text shown for the game, such as its start time or the period. */
    String getGameStatus();

    String getLink();

    String getOdds();

    String getRibbon();

    NativeTeam getAwayTeam();

    NativeTeam getHomeTeam();
}
