/*
 * List of snapshots, where getSnapshots takes an Android Context as its parameter.
 */
package com.alravik.android.content.entities;

import android.content.Context;

import java.io.Serializable;
import java.util.List;

public interface Snapshots extends Serializable {

	List<? extends Snapshot> getSnapshots(Context context);
	
}
