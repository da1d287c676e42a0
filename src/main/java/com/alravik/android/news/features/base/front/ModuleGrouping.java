package com.alravik.android.news.features.base.front;

import android.view.View;
import android.view.ViewGroup;

import com.alravik.android.news.features.base.view.Front;
import com.alravik.android.news.features.front.grouping.FrontGroupingLayout;

import java.util.List;

/**
 * Fills the cells of a FrontGroupingLayout with the modules of one grouping, in list order: the
 * cell at index i shows the view of module i.
 */
public class ModuleGrouping implements FrontGroupingLayout.FrontLayoutAdapter {

    public final List<? extends Front.FrontModule> frontModuleList;

    public ModuleGrouping(List<? extends Front.FrontModule> frontModuleList) {
        this.frontModuleList = frontModuleList;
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
