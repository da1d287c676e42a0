package com.alravik.android.content.news.nativescores.entities;

import java.io.Serializable;
import java.util.List;

/** The leagues the scores module prefers, most preferred first. */
public interface LeagueFavorites extends Serializable {
    List<String> getLeagues();
}
