/*
 * Feeds a RecyclerView with one row per ModuleGrouping, plus one trailing footer row when
 * Utils.shouldUseLocalFooter accepts the current module's navigation type. A content row's view
 * type is its grouping's GroupingType id, and onCreateViewHolder turns that id back into a layout
 * through GroupingType.getById. The footer, and whichever row holds the last grouping, carry
 * "NO_DECORATION_TAG". Every other content row has its tag cleared on bind.
 */
package com.alravik.android.news.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alravik.android.content.nav.entities.NavModule;
import com.alravik.android.news.features.base.view.LocalFrontFooter;
import com.alravik.android.news.features.base.front.ModuleGrouping;
import com.alravik.android.news.ui.view.FrontGroupingLayout;
import com.alravik.android.news.ui.view.frontgrouping.GroupingType;
import com.alravik.android.news.features.base.utils.Utils;

import java.util.List;

public class FrontAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Shares one int space with the GroupingType ids, so it must differ from every one of them, or
     * a grouping row would be built as a footer.
     */
    private static final int FOOTER = -3;

    private List<ModuleGrouping> moduleGroupingList;
    private NavModule navModule;

    public FrontAdapter(NavModule currentModule, List<ModuleGrouping> moduleGroupingList)
    {
        this.moduleGroupingList = moduleGroupingList;
        this.navModule = currentModule;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder viewHolder;

        if (viewType == FOOTER)
        {
            LocalFrontFooter view = new LocalFrontFooter(parent.getContext());
            // The footer never reaches the tagging branch in onBindViewHolder, so it keeps this
            // tag for its whole life.
            view.setTag("NO_DECORATION_TAG");
            viewHolder = new FooterViewHolder(view);
        }
        else
        {
            GroupingType type = GroupingType.getById(viewType);
            viewHolder = new FrontGroupingViewHolder(type.getGroupingLayout(parent));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        if (getItemViewType(position) != FOOTER)
        {
            FrontGroupingViewHolder groupingViewHolder = (FrontGroupingViewHolder) holder;
            groupingViewHolder.view.setAdapter(moduleGroupingList.get(position));

            // Holders are recycled, so a view that was once the last row can come back at another
            // position; the else branch clears the tag so it doesn't stick.
            if (position == getLastContentPosition() || getItemViewType(position) == FOOTER)
            {
                groupingViewHolder.view.setTag("NO_DECORATION_TAG");
            }
            else
            {
                groupingViewHolder.view.setTag(null);
            }
        }
    }

    @Override
    public int getItemCount()
    {
        // For example, 3 groupings with the footer enabled give 4 items, and position 3 is the
        // footer.
        return Utils.shouldUseLocalFooter(navModule.getNavigationType()) ? moduleGroupingList.size() + 1 : moduleGroupingList
                .size();
    }

    @Override
    public int getItemViewType(int position)
    {
        // The last content position is size - 1, so the only position past it is the extra one
        // counted in getItemCount. With 3 groupings, position 3 is FOOTER and positions 0 to 2
        // return their grouping's type id.
        return Utils.shouldUseLocalFooter(navModule.getNavigationType()) && position > getLastContentPosition() ? FOOTER :
                moduleGroupingList.get(position).getGroupingType().getId();
    }

    private int getLastContentPosition()
    {
        return moduleGroupingList.size() - 1;
    }

    public void refreshAdViews()
    {
        boolean refreshAll = false;
        // Every grouping is refreshed, even after an earlier one was found stale. isStale is
        // checked on each pass, before the OR.
        for (ModuleGrouping grouping : moduleGroupingList)
        {
            grouping.refreshAdViews();
            refreshAll = grouping.isStale() || refreshAll;
        }

        // One full rebind covers any number of stale groupings.
        if (refreshAll)
        {
            notifyDataSetChanged();
        }
    }

    public static class FrontGroupingViewHolder extends RecyclerView.ViewHolder
    {
        FrontGroupingLayout view;

        public FrontGroupingViewHolder(FrontGroupingLayout v)
        {
            super(v);
            view = v;
        }
    }

    private class FooterViewHolder extends RecyclerView.ViewHolder
    {
        public FooterViewHolder(View itemView)
        {
            super(itemView);
        }
    }
}
