package com.alravik.android.content.news.nativescores.entities;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a league's scores: the games of the shown day or week, grouped by date, with the
 * neighbouring days or weeks and the conference filters.
 */
public interface NativeScores extends Serializable {

    /** Whether a page holds one day's games or a week's. */
    enum Type {
        Daily, Weekly
    }

    Type getSportsType();

    /** The display text of the shown day or week. */
    String getDisplay();

    List<? extends NativeDate> getPrevious();

    List<? extends NativeDate> getNext();

    NativeFilters getFilters();

    List<? extends NativeEventDates> getEventDates();
}
