package com.alravik.android.content.news.nativescores.entities;

import java.io.Serializable;

/** A neighbouring day or week of a scores page, and where its page is loaded from. */
public interface NativeDate extends Serializable {
    String getDisplayText();

    String getEndpoint();
}
