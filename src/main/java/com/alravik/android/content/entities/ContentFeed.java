/*
 * Serializable feed holding a list of Content items and a getSectionCst string.
 */
package com.alravik.android.content.entities;

import java.io.Serializable;
import java.util.List;

public interface ContentFeed extends Serializable {

    List<Content> getContents();
    String getSectionCst();
    
}
