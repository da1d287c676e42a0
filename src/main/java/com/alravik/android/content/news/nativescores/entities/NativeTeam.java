package com.alravik.android.content.news.nativescores.entities;

import java.io.Serializable;

/** One side of a game. Runs, hits and errors are given for baseball. */
public interface NativeTeam extends Serializable {
    String getTeamKey();

    String getAbbr();

    String getLogo();

    String getRank();

    String getRecord();

    String getScore();

    String getRuns();

    String getHits();

    String getErrors();

    boolean isWinner();
}
