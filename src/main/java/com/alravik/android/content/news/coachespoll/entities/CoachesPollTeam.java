/*
 * One ranked team: current and last week's rank, number of first votes, voting points and
 * win-loss-tie record, all as strings.
 */
package com.alravik.android.content.news.coachespoll.entities;

import java.io.Serializable;

public interface CoachesPollTeam extends Serializable {
	String getLastWeeksRank();

	String getNumberOfFirstVotes();

	String getRank();

	String getSchoolName();

	String getVotingPoints();
	
	String getWinsLossesTies();
}
