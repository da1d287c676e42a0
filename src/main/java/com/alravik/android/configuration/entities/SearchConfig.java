/*
 * Read-only search settings: a name, a result count, an on/off switch and an ad interval.
 */
package com.alravik.android.configuration.entities;

import java.io.Serializable;

public interface SearchConfig extends Serializable {
    String getName();
    int getNumSearchResultsToDisplay();
    boolean searchEnabled();
    int getAdInterval();
}
