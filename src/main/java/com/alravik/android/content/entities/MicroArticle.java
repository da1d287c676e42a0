/*
 * Compact serializable article summary: id, headline, thumbnail URL and a description that may be
 * absent.
 */
package com.alravik.android.content.entities;

import java.io.Serializable;

public interface MicroArticle extends Serializable {

    long getId();
    String getHeadline();
    String getThumbnailUrl();
    String getDescription();
    boolean hasDescription();
}
