/*
 * Gives the front module config sets, keyed by string, to use for a given column count.
 */
package com.alravik.android.news.entities;

import java.util.Map;

public interface FrontModulesConfigs {

    Map<String, ? extends FrontModuleConfigs> getFrontModuleConfigByColumnCount(int columnCount);

}
