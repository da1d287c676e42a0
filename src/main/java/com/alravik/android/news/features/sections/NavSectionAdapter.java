/*
 * Lists one navigation module's header, its child subsections and a view more/less toggle in a
 * RecyclerView. SectionsPresenter decides the item count, the view type at each position and which
 * child a position maps to, all from the module and the isExpanded flag. Taps on the header or an
 * entry resolve a child module and pass it to SubsectionClickListener.onSectionClicked, while
 * toggle taps ask the listener for the new expanded state. isExpanded is the only mutable state
 * those presenter calls read, so changing it changes what every later position means.
 */
package com.alravik.android.news.features.sections;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alravik.android.content.nav.entities.NavModule;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.SectionEnum;
import com.alravik.android.news.features.base.analytics.AnalyticsUtility;

import java.util.Locale;

/**
 * For each modulesAdapter in the sections fragment, this adapter deals with showing a title and each of its
 * subsections
 */
public class NavSectionAdapter extends RecyclerView.Adapter {

    /**
     * Read by every count, type, bind and click; it starts collapsed and changes only through
     * setIsExpanded.
     */
    private boolean isExpanded = false;
    private NavModule navModule;

    private SubsectionClickListener subsectionClickListener;

    public NavSectionAdapter(NavModule navModule, SubsectionClickListener subsectionClickListener) {
        this.navModule = navModule;
        this.subsectionClickListener = subsectionClickListener;
    }

    /**
     * Only stores the flag; the new count and types take effect the next time RecyclerView queries
     * the adapter.
     */
    public void setIsExpanded(boolean isExpanded) {
        this.isExpanded = isExpanded;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        // Type 0 is the more/less toggle, 1 a subsection entry and 2 the module header; any other
        // type gets an empty View, so creation never fails.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.nav_section_expand, parent, false);
                break;
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.nav_section_entry, parent, false);
                break;
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.nav_section_header, parent, false);
                break;
            default:
                view = new View(parent.getContext());
                break;
        }

        // Makes each item at least one column wide: a parent measured at 1080 px with three
        // columns gives a 360 px minimum, while a parent not yet measured gives 0.
        view.setMinimumWidth(parent.getMeasuredWidth() / SectionsPresenter.getNumColumns());

        return new RecyclerView.ViewHolder(view) { };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        Context context = holder.itemView.getContext();
        // Looked up from the module's name through SectionEnum and used only for the header's
        // highlight bar.
        final int sectionColor = ContextCompat.getColor(context, SectionEnum.toUpperCaseValueOf(navModule.getName(), context)
                .getNavHighlightColor());
        final int normalTextColor = ContextCompat.getColor(context, R.color.standard_prominent_text_color);

        switch (getItemViewType(position)) {
            case 0:
                TextView moreLessTextView = (TextView) holder.itemView;
                moreLessTextView.setText(getFooterText(context));
                // The analytics event names the action the tap performs: when already expanded,
                // the tap means view less.
                moreLessTextView.setOnClickListener(view -> {
                    // Analytics
                    if (isExpanded) {
                        AnalyticsUtility.trackViewLess(navModule.getDisplayName(), holder.itemView.getContext());
                    } else {
                        AnalyticsUtility.trackViewMore(navModule.getDisplayName(), holder.itemView.getContext());
                    }

                    // The listener's return value becomes the new expanded state, so the listener,
                    // not this adapter, decides the outcome of the toggle.
                    setIsExpanded(subsectionClickListener.onViewToggleClicked());
                });
                break;
            case 1:
                TextView textView = (TextView) holder.itemView;
                // The adapter position is translated to an index into the module's children, and
                // that translation depends on isExpanded.
                textView.setText(navModule.getChildren().get
                        (SectionsPresenter.getNavModulePosition(position, navModule, isExpanded)).getDisplayName());
                textView.setTextColor(normalTextColor);

                textView.setOnClickListener(new SectionRememberingOnClickListener(position));
                break;
            case 2:
                final TextView headTextView = holder.itemView.findViewById(R.id.nav_section_textview);

                View highlightView = holder.itemView.findViewById(R.id.nav_section_highlight);
                highlightView.setBackgroundColor(sectionColor);

                headTextView.setText(navModule.getDisplayName().toUpperCase(Locale.US));
                // Tapping the header opens whichever child getNavModulePosition maps the header's
                // position to, not the module itself.
                holder.itemView.setOnClickListener(new SectionRememberingOnClickListener(position));
                break;
        }
    }

    private String getFooterText(Context context) {
        return isExpanded ? context.getString(R.string.view_less) : context.getString(R.string.view_more);
    }

    @Override
    public int getItemViewType(int position) {
        return SectionsPresenter.getNavSectionAdapterViewType(position, navModule, isExpanded);
    }

    @Override
    public int getItemCount() {
        return SectionsPresenter.getNavSectionAdapterItemCount(navModule, isExpanded);
    }

    /**
     * Keeps the position from bind time but reads isExpanded only when clicked, so the chosen
     * child follows the expanded state at the moment of the tap.
     */
    private class SectionRememberingOnClickListener implements View.OnClickListener {

        private int position;

        SectionRememberingOnClickListener(int positionIn) {
            position = positionIn;
        }

        @Override
        public void onClick(View view) {
            int navModulePosition = SectionsPresenter.getNavModulePosition(position, navModule, isExpanded);
            NavModule subsection = navModule.getChildren().get(navModulePosition);

            //Analytics
            AnalyticsUtility.trackNavSectionTap(navModule.getDisplayName(), subsection.getDisplayName(), view.getContext());

            subsectionClickListener.onSectionClicked(subsection);
        }
    }

    /**
     * Callbacks to the adapter's owner; onViewToggleClicked must return the expanded state the
     * adapter should adopt.
     */
    public interface SubsectionClickListener {
        void onSectionClicked(NavModule navModule);
        boolean onViewToggleClicked();
    }
}
