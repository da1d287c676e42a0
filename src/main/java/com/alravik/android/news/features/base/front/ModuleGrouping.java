package com.alravik.android.news.features.base.front;

import android.view.View;
import android.view.ViewGroup;

import com.alravik.android.news.features.base.view.Front;
import com.alravik.android.news.features.front.grouping.FrontGroupingLayout;
import com.alravik.android.news.ui.view.frontgrouping.GroupingType;

import java.util.List;

/**
 * Fills the cells of a FrontGroupingLayout with the modules of one grouping, in list order: the
 * cell at index i shows the view of module i.
 */
public class ModuleGrouping implements FrontGroupingLayout.FrontLayoutAdapter {

    public final List<? extends Front.FrontModule> frontModuleList;

    /** The layout variation the older fronts show this grouping in; UNKNOWN_TYPE when built without one. */
    private GroupingType groupingType = GroupingType.UNKNOWN_TYPE;

    public ModuleGrouping(List<? extends Front.FrontModule> frontModuleList) {
        this.frontModuleList = frontModuleList;
    }

    public ModuleGrouping(GroupingType groupingType, List<? extends Front.FrontModule> frontModuleList) {
        this(frontModuleList);
        this.groupingType = groupingType;
    }

    /** The first-generation fronts' form; their layout variation is not kept, since nothing reads it. */
    public ModuleGrouping(com.alravik.android.news.ui.view.GroupingType groupingType, List<? extends Front.FrontModule> frontModuleList) {
        this(frontModuleList);
    }

    public GroupingType getGroupingType() {
        return groupingType;
    }

    /**
     * Drops the ad view of every ad module in this grouping, so each builds a new ad the next time
     * its cell is bound.
     */
    public void refreshAdViews() {
        for (Front.FrontModule frontModule : frontModuleList) {
            if (frontModule instanceof AdModule) {
                ((AdModule) frontModule).refresh();
            }
        }
    }

    /** A module showing an ad that can be asked for a new one. */
    public interface AdModule {
        void refresh();
    }

    @Override
    public View getCellView(int index, ViewGroup parent) {
        return frontModuleList.get(index).getView(parent);
    }

    /**
     * The modules are fixed when the grouping is built, so a grouping never goes stale; a new
     * grouping is built when the modules change.
     */
    @Override
    public boolean isStale() {
        return false;
    }
}
