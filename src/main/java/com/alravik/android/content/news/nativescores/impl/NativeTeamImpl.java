/*
 * Binds one side of a game from the scores feed. Rank, record, score, runs, hits and errors all
 * stay strings exactly as received, with no numeric parsing, so callers show them as text. Each
 * field comes from the key of the same name and stays null when missing; winner is the one
 * primitive and becomes false instead.
 */
package com.alravik.android.content.news.nativescores.impl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.alravik.android.content.news.nativescores.entities.NativeTeam;

/** One side of a game of the scores feed. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NativeTeamImpl implements NativeTeam {
    private static final long serialVersionUID = 1L;

    private String teamKey;
    private String abbr;
    private String logo;
    private String rank;
    private String record;
    private String score;
    /**
     * Baseball fields, given for baseball games; for other sports they stay null unless the feed
     * sends them.
     */
    private String runs;
    private String hits;
    private String errors;
    /**
     * A primitive, so a missing winner key reads as false and cannot be told apart from an
     * explicit false.
     */
    private boolean winner;

    @Override
    public String getTeamKey() {
        return teamKey;
    }

    public void setTeamKey(String teamKey) {
        this.teamKey = teamKey;
    }

    @Override
    public String getAbbr() {
        return abbr;
    }

    public void setAbbr(String abbr) {
        this.abbr = abbr;
    }

    @Override
    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    @Override
    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    @Override
    public String getRecord() {
        return record;
    }

    public void setRecord(String record) {
        this.record = record;
    }

    @Override
    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    @Override
    public String getRuns() {
        return runs;
    }

    public void setRuns(String runs) {
        this.runs = runs;
    }

    @Override
    public String getHits() {
        return hits;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    @Override
    public String getErrors() {
        return errors;
    }

    public void setErrors(String errors) {
        this.errors = errors;
    }

    @Override
    public boolean isWinner() {
        return winner;
    }

    public void setWinner(boolean winner) {
        this.winner = winner;
    }
}
