/*
 * Serves as the base for factories that turn one grouping of a front into a list of modules, with
 * subclasses supplying the module for each slot. positionOverall keeps counting slots across every
 * call on the same factory instance. contentPosition and sectionModulesContentPosition are left
 * for subclasses to advance and are exposed through the getters.
 */
package com.alravik.android.news.ui.view.frontmodule.factory;

import com.alravik.android.news.features.base.view.Front;

import java.util.ArrayList;
import java.util.List;

public abstract class FrontModuleFactory {
    /**
     * This is never reset, so it goes on counting across groupings for as long as the factory
     * instance lives.
     */
    private int positionOverall;
    private String groupingName;
    protected int contentPosition;
    protected int sectionModulesContentPosition;

    public List<Front.FrontModule> getFrontModules(int positionGrouping, String sectionName, int count) {
        groupingName = sectionName;
        List<Front.FrontModule> modules = new ArrayList<>();
        // A count of zero still produces one module at position 0 within the grouping, but
        // positionOverall is not advanced, so the next slot reuses the same overall position.
        if (count == 0) {
            Front.FrontModule frontModule = getFrontModule(positionGrouping, sectionName, 0, positionOverall);
            modules.add(frontModule);
        } else {
            for (int i = 0; i < count; i++) {
                Front.FrontModule frontModule = getFrontModule(positionGrouping, sectionName, i, positionOverall);
                modules.add(frontModule);
                positionOverall++;
            }
        }
        return modules;
    }

    protected abstract Front.FrontModule getFrontModule(int positionGrouping, String sectionName, int positionWithinGrouping, int positionOverall);

    public int getContentPosition() {
        return contentPosition;
    }

    public int getSectionModulesContentPosition() {
        return sectionModulesContentPosition;
    }
}
