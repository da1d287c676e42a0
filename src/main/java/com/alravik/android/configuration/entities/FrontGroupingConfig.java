package com.alravik.android.configuration.entities;

import com.alravik.android.configuration.impl.FrontElementType;

import java.io.Serializable;
import java.util.List;

/** A named run of front modules, laid out per column count. */
public interface FrontGroupingConfig extends Serializable {
    String getName();
    FrontElementType getType();
    int getItemCount();
    List<? extends FrontModuleConfig> getModuleConfigs(int columnCount);
    List<? extends FrontModuleConfig> getAdFreeModuleConfigs(int columnCount);
}
