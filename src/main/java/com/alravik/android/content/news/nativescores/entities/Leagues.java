package com.alravik.android.content.news.nativescores.entities;

import java.io.Serializable;
import java.util.List;

/** The names of the leagues that have scores. */
public interface Leagues extends Serializable {
    List<String> getLeagues();
}
