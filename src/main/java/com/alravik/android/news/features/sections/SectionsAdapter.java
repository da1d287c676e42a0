/*
 * Drives the main sections list. Each top-level module becomes a plain title, an expandable
 * NavSectionView, a title with a local-news subhead, or a MarketplaceView, as
 * SectionsPresenter.getSectionsAdapterViewType decides. Plain and subhead rows send taps through
 * SimpleModuleOnClickListener to SectionsPresenter.onSectionClicked, while the two composite views
 * receive the presenter through their own setData. At most one module is expanded at a time;
 * setExpandedModule records it and rebinds the rows that gain and lose that state.
 */
package com.alravik.android.news.features.sections;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alravik.android.content.nav.entities.NavModule;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.SectionEnum;
import com.alravik.android.news.features.base.analytics.AnalyticsUtility;

import java.util.List;
import java.util.Locale;

/**
 * For the main sections Fragment, this class deals with the adapter for the {@link RecyclerView} used to display the
 * different modules of the sections Activity
 */
public class SectionsAdapter extends RecyclerView.Adapter {

    /**
     * Compared with equals during bind, so only a row equal to this module renders as expanded;
     * null means no row is expanded.
     */
    private NavModule expandedModule = null;
    /**
     * Index of expandedModule in moduleList, starting at 0, kept so that the previous row can be
     * rebound when the expansion moves.
     */
    private int currentExpandedPosition = 0;

    private List<? extends NavModule> moduleList;
    private SectionsPresenter sectionsPresenter;

    public SectionsAdapter(List<? extends NavModule> moduleList, SectionsPresenter presenter) {
        this.moduleList = moduleList;
        sectionsPresenter = presenter;
    }

    /**
     * Returns the same list the adapter reads, not a copy.
     */
    public List<? extends NavModule> getModules() {
        return this.moduleList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 is a plain title, 2 an expandable section, 3 a title with a subhead and 4 a
        // marketplace block; any other type returns null.
        switch (viewType) {
            case 1:
                View sectionTitle = LayoutInflater.from(parent.getContext()).inflate(R.layout.nav_section_entry_full, parent, false);
                sectionTitle.setTag(-1);
                return new RecyclerView.ViewHolder(sectionTitle) { };
            case 2:
                NavSectionView navSectionView = new NavSectionView(parent.getContext());
                return new SectionViewHolder(navSectionView);
            case 3:
                ViewGroup usatnLayout = (ViewGroup)LayoutInflater.from(parent.getContext()).inflate(R.layout.nav_section_entry_full_with_subhead, parent, false);
                usatnLayout.setTag(-1);
                return new UsatnViewHolder(usatnLayout);
            case 4:
                MarketplaceView marketplaceView = new MarketplaceView(parent.getContext());
                marketplaceView.setTag(-1);
                return new MarketplaceViewHolder(marketplaceView);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NavModule navModule = moduleList.get(position);

        Context context = holder.itemView.getContext();
        SectionEnum.toUpperCaseValueOf("news", context).getNavHighlightColor();
        int normalTextColor = ContextCompat.getColor(context, R.color.standard_prominent_text_color);

        // Text color is only overridden when the isUsat flag is off
        boolean isUsatn = context.getResources().getBoolean(R.bool.isUsat);
        switch (getItemViewType(position)) {
            case 1: // SectionEnum title
                TextView textView = (TextView) holder.itemView;
                textView.setText(navModule.getDisplayName().toUpperCase(Locale.US));
                // A new listener is built on every bind from the module at this position, so a
                // recycled row always opens its current module.
                SimpleModuleOnClickListener clickListener = new SimpleModuleOnClickListener(moduleList.get(position));
                textView.setOnClickListener(clickListener);
                if (!isUsatn) {
                    textView.setTextColor(normalTextColor);
                }
                break;
            case 2: // SectionEnum entry with subsections
                NavSectionView navSectionView = ((SectionViewHolder) holder).navSectionView;
                // The expanded state is passed in on every bind, which is how the rebinds
                // triggered by setExpandedModule reach the view.
                navSectionView.setData(navModule, sectionsPresenter, navModule.equals(expandedModule));
                break;
            case 3:
                UsatnViewHolder usatnViewHolder = (UsatnViewHolder) holder;
                SimpleModuleOnClickListener usatnClickListener = new SimpleModuleOnClickListener(moduleList.get(position));
                usatnViewHolder.headTextView.setText(navModule.getDisplayName().toUpperCase(Locale.US));
                usatnViewHolder.headTextView.setOnClickListener(usatnClickListener);
                if (!isUsatn) {
                    usatnViewHolder.headTextView.setTextColor(normalTextColor);
                }
                // The subhead text is a fixed string and does not depend on the module.
                usatnViewHolder.subheadTextView.setText(usatnViewHolder.subheadTextView.getContext().getString(R.string.add_local_news_publications));
                // Both the whole row and the head text open the same module.
                holder.itemView.setOnClickListener(usatnClickListener);
                break;
            case 4:
                MarketplaceViewHolder marketplaceViewHolder = (MarketplaceViewHolder) holder;
                marketplaceViewHolder.marketplaceView.setData(navModule, sectionsPresenter);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on the module, so it stays the same while the list is unchanged.
        return SectionsPresenter.getSectionsAdapterViewType(moduleList.get(position));
    }

    @Override
    public int getItemCount() {
        return moduleList.size();
    }

    /**
     * Rebinds both the old and the new position: moving the expansion from index 2 to index 5
     * rebinds rows 2 and 5, collapsing one and expanding the other. The first call treats row 0 as
     * the old position.
     */
    public void setExpandedModule(NavModule expandedModule) {
        this.expandedModule = expandedModule;
        int oldPosition = currentExpandedPosition;
        currentExpandedPosition = moduleList.indexOf(expandedModule);
        // notifyItemChanged throws IllegalStateException while RecyclerView is computing a layout
        // or scrolling; the exception is printed, and the new expanded module stays recorded.
        try {
            notifyItemChanged(oldPosition);
            notifyItemChanged(currentExpandedPosition);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public NavModule getExpandedModule() {
        return expandedModule;
    }

    public int getCurrentExpandedPosition() {
        return currentExpandedPosition;
    }

    /**
     * Simple section entries are the ones without drop-down menus, can be either a folder or a section in and of itself
     */
    private class SimpleModuleOnClickListener implements View.OnClickListener {

        private NavModule navModule;

        SimpleModuleOnClickListener(NavModule navModuleIn) {
            navModule = navModuleIn;
        }

        @Override
        public void onClick(View view) {
            // Analytics
            NavModule nonFolderNavModule = SectionsPresenter.getNonFolderNavModule(navModule);
            AnalyticsUtility.trackNavSectionTap(nonFolderNavModule.getDisplayName(), null, view.getContext());

            sectionsPresenter.onSectionClicked(nonFolderNavModule);

        }
    }

    /**
     * Holds the NavSectionView itself, so bind can call setData without a lookup.
     */
    private static class SectionViewHolder extends RecyclerView.ViewHolder {

        NavSectionView navSectionView;

        private SectionViewHolder(NavSectionView itemView) {
            super(itemView);
            navSectionView = itemView;
        }
    }

    /**
     * Holds the head and subhead text views from nav_section_entry_full_with_subhead.
     */
    private static class UsatnViewHolder extends RecyclerView.ViewHolder {

        TextView headTextView;
        TextView subheadTextView;

        private UsatnViewHolder(ViewGroup itemView) {
            super(itemView);
            headTextView = itemView.findViewById(R.id.nav_section_textview);
            subheadTextView = itemView.findViewById(R.id.nav_section_sub_textview);
        }
    }

    private static class MarketplaceViewHolder extends RecyclerView.ViewHolder {

        MarketplaceView marketplaceView;

        private MarketplaceViewHolder(MarketplaceView itemView) {
            super(itemView);
            marketplaceView = itemView;
        }
    }
}
