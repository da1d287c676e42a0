package com.alravik.android.content.news.nativescores.entities;

import java.io.Serializable;
import java.util.List;

/** The games of one date (yyyy-MM-dd). */
public interface NativeEventDates extends Serializable {
    String getDate();

    List<? extends NativeEvent> getEvents();
}
