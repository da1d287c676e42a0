/*
 * Serializable list of MicroArticle summaries.
 */
package com.alravik.android.content.entities;

import java.io.Serializable;
import java.util.List;

public interface MicroFeed extends Serializable {

    List<? extends MicroArticle> getContents();
}
