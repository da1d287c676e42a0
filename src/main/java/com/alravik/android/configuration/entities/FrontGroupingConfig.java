/*
 * Contract for a front grouping whose layout names and module lists depend on the column count,
 * with separate ad-free variants. It also gives a name, a display name, an element type and an
 * item count.
 */
package com.alravik.android.configuration.entities;

import com.alravik.android.configuration.impl.FrontElementType;

import java.io.Serializable;
import java.util.List;

/** A named run of front modules, laid out per column count. */
public interface FrontGroupingConfig extends Serializable {
    String getName();
    FrontElementType getType();
    String getDisplayName();
    int getItemCount();
    String getLayoutName(int columnCount);
    String getAdFreeLayoutName(int columnCount);
    List<? extends FrontModuleConfig> getModuleConfigs(int columnCount);
    List<? extends FrontModuleConfig> getAdFreeModuleConfigs(int columnCount);
}
