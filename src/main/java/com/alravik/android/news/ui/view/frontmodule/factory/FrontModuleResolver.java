package com.alravik.android.news.ui.view.frontmodule.factory;

import com.alravik.android.news.features.base.view.Front;
import com.alravik.android.news.ui.view.frontmodule.MultiContentModule;
import com.alravik.android.news.features.front.modules.ScoresModule;
import com.alravik.android.news.ui.view.frontmodule.WeatherModule;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * Forces implementation for option to override taking the location of the module in the grouping into
 * consideration for deciding how it should appear.
 */
public abstract class FrontModuleResolver {
    /**
     * Shared by all resolvers. Each listed overall position always gets the same module instance,
     * created once here.
     */
    private static Map<Integer, Front.FrontModule> interceptingModuleMap = new HashMap<Integer, Front.FrontModule>();

    static {
        interceptingModuleMap.put(0, new MultiContentModule());
        interceptingModuleMap.put(8, new ScoresModule());
        interceptingModuleMap.put(25, new WeatherModule());
    }

    /**
     * Final so no subclass can skip the interception. Overall positions 0, 8 and 25 ignore the
     * pattern; every other position is left to the subclass.
     */
    public final Front.FrontModule getFrontModule(int withInGroupPosition, int overallPosition){
        return interceptingModuleMap.get(overallPosition) != null ? interceptingModuleMap.get(overallPosition) : getFrontModule(withInGroupPosition);
    }

    public abstract Front.FrontModule getFrontModule(int withInGroupPosition);

}
