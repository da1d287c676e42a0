package com.alravik.android.content.entities.sports;

import java.io.Serializable;
import java.util.List;

/**
 * A single date's list of games.
 */
public interface GameDate extends Serializable {
	public List<? extends Game> getGames();
}
