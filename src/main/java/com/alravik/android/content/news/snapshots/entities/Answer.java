/*
 * Read-only view of one answer choice with its id, order, text and pick count.
 */
package com.alravik.android.content.news.snapshots.entities;

import java.io.Serializable;

public interface Answer extends Serializable {
    public int getId();
    public String getOrder();
    public String getValue();
    public long getAnswerCount();
}
