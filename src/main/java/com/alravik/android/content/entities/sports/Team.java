package com.alravik.android.content.entities.sports;

import java.io.Serializable;

/**
 * One team's names, logo, conference id, rank (which may be null), score, and whether it won.
 */
public interface Team extends Serializable {
	public String getConferenceId();
	public String getLogo();
	public String getMascotName();
	public String getName();
	public Integer getRank();
	public String getScore();
	public String getShortName();
	public boolean isWinner();
}
