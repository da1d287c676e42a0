package com.alravik.android.configuration.entities;

import java.io.Serializable;
import java.util.List;

/** A named sequence of groupings that makes up a front. */
public interface FrontLayoutConfig extends Serializable {
    String getName();
    List<? extends FrontGroupingConfig> getGroupingConfigs();
}
