package com.alravik.android.content.news.nativescores.entities;

import java.io.Serializable;
import java.util.List;

/** The conference filters of a scores page, with the ids of the default and the current one. */
public interface NativeFilters extends Serializable {
    String getDefault();

    String getCurrent();

    List<? extends NativeFilter> getFilters();
}
