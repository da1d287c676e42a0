/*
 * Serializable coaches poll: poll and publish dates, sport, dropped-out and other-votes text, and
 * the ranked teams.
 */
package com.alravik.android.content.news.coachespoll.entities;

import com.alravik.android.content.entities.StringDisplayable;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

public interface CoachesPoll extends Serializable {
	/**
	 * Both display names return the constant name, so NCAAWB is shown as NCAAWB.
	 */
	enum League implements StringDisplayable{NCAAF,NCAAB,NCAAWB;
		public String getDisplayName(){
			return name();
		}
		public String getAltDisplayName(){
			return name();
		}
	}
	

	String getDroppedOut();
	
	Calendar getPollDate();
	
	Calendar getPubDateTime();
	
	String getSport();
	
	String getOtherVotes();
	
	List<? extends CoachesPollTeam> getTeams();
	
}
