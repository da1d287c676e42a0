package com.alravik.android.content.news.nativescores.entities;

import java.io.Serializable;

/** One conference filter: its id, its short display text and its full display name. */
public interface NativeFilter extends Serializable {
    String getId();

    String getDisplay();

    String getDisplayName();
}
