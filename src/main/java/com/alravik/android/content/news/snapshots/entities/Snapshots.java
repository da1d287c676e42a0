/*
 * A collection of snapshots that needs a Context to produce its list.
 */
package com.alravik.android.content.news.snapshots.entities;

import android.content.Context;

import java.io.Serializable;
import java.util.List;

public interface Snapshots extends Serializable {
    public List<? extends Snapshot> getSnapshots(Context context);
}
