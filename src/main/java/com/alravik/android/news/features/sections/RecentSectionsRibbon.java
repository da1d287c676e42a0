/*
 * Shows recent sections as a horizontal strip of colored, uppercased labels, or shows a
 * placeholder when there are none. setData stores the click listener and the navigation tree, then
 * refreshSections passes the module list and the set of ambiguous names to
 * SectionUtils.updateRecentSections. It then reverses that list before the adapter redraws. The
 * nested adapter reads the ribbon's fields directly: it appends a parent name to ambiguous labels
 * and forwards taps, resolved to a non-folder module, to RecentsEventListener. setData must run
 * before any tap, because the listener is set only there.
 */
package com.alravik.android.news.features.sections;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alravik.android.content.nav.entities.NavModule;
import com.alravik.android.content.nav.entities.Navigation;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.SectionEnum;
import com.alravik.android.news.features.base.analytics.AnalyticsUtility;
import com.alravik.android.news.features.base.utils.SectionUtils;
import com.alravik.android.news.features.base.utils.UtilAsset;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class RecentSectionsRibbon extends FrameLayout {
    private RecentSectionsAdapter adapter;
    private Navigation mainNavStructure;
    /**
     * Never reassigned, so the adapter and SectionUtils.updateRecentSections always work on this
     * same list object.
     */
    private List<NavModule> moduleList = new ArrayList<>();
    private RecentsEventListener recentsEventListener;
    private RecyclerView recyclerView;
    private LinearLayout recentSectionsLayout;
    private View placeholder;
    /**
     * Holds module names, matched against NavModule.getName, whose labels need the parent's
     * display name to tell them apart.
     */
    private Set<String> ambiguouslyNamedSections = new HashSet<>();

    public interface RecentsEventListener {
        void onRecentsRibbonSectionClicked(NavModule navModule);
    }

    public RecentSectionsRibbon(Context context) {
        super(context);
        init();
    }

    public RecentSectionsRibbon(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RecentSectionsRibbon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called from every constructor, so the views and the adapter exist before setData or
     * refreshSections runs; the adapter's margins are computed from this view's context.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.recent_sections_ribbon, this, true);
        placeholder = findViewById(R.id.recents_ribbon_placeholder);
        recentSectionsLayout = findViewById(R.id.recent_sections_ribbon_layout);
        recyclerView = findViewById(R.id.recent_sections_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new RecentSectionsAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    public void setData(RecentsEventListener recentsEventListener, Navigation mainNavStructure) {
        this.recentsEventListener = recentsEventListener;
        this.mainNavStructure = mainNavStructure;

        refreshSections();
    }

    /**
     * Can be called again to rebuild the strip from the navigation given to setData; before
     * setData runs, mainNavStructure is still null.
     */
    public void refreshSections() {
        SectionUtils.updateRecentSections(getContext(), mainNavStructure, moduleList, ambiguouslyNamedSections);
        if (moduleList.isEmpty()) {
            placeholder.setVisibility(VISIBLE);
            recentSectionsLayout.setVisibility(GONE);
        } else {
            placeholder.setVisibility(GONE);
            recentSectionsLayout.setVisibility(VISIBLE);
            // Reverses the list in place, so the strip shows the opposite of the order the list
            // holds after updateRecentSections; for [A, B, C] the ribbon shows C, B, A.
            Collections.reverse(moduleList);
            // Only the visible branch notifies the adapter; when the list is empty, the whole
            // strip layout is hidden instead.
            adapter.notifyDataSetChanged();
        }
    }

    private static class RecentSectionsAdapter extends RecyclerView.Adapter {

        private RecentSectionsRibbon recentSectionsRibbon;
        private int normalHorizonalMargin;
        private int firstAndLastHorizontalLargerMargin;

        RecentSectionsAdapter(RecentSectionsRibbon ribbonIn) {
            recentSectionsRibbon = ribbonIn;
            // Margins are fixed at construction: 9 for gaps between entries and 29 for the outer
            // edges of the first and last entries, both converted by UtilAsset.getPx.
            normalHorizonalMargin = UtilAsset.getPx(ribbonIn.getContext(), 9);
            firstAndLastHorizontalLargerMargin = UtilAsset.getPx(ribbonIn.getContext(), 29);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecentsRibbonEntry ribbonEntry = new RecentsRibbonEntry(parent.getContext());

            return new EntryViewHolder(ribbonEntry);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            EntryViewHolder entryViewHolder = (EntryViewHolder) holder;
            final NavModule moduleChosen = recentSectionsRibbon.moduleList.get(position);
            // The top-level section supplies the highlight color, while the module to open and its
            // parent drive the label and the analytics.
            NavModule parentSection = SectionUtils.getParentSection(moduleChosen);
            final NavModule moduleToOpen = SectionsPresenter.getNonFolderNavModule(moduleChosen);
            final String simpleDisplayName = moduleChosen.getDisplayName();
            // Taken from moduleToOpen rather than moduleChosen, and it may be null, which both the
            // label code and the click handler check.
            final NavModule parentModule = moduleToOpen.getParent();

            // Ambiguous names get the parent's name appended
            String displayName;
            // Ambiguity is decided by getName, but the suffix uses display names: a module shown
            // as Football under a parent shown as NFL becomes FOOTBALL: NFL. Without a parent, or
            // without a parent display name, the plain name is kept.
            if (recentSectionsRibbon.ambiguouslyNamedSections.contains(moduleChosen.getName())
                    && parentModule != null && parentModule.getDisplayName() != null) {
                displayName = simpleDisplayName + ": " + parentModule.getDisplayName();
            } else {
                displayName = simpleDisplayName;
            }

            entryViewHolder.textView.setText(displayName.toUpperCase(Locale.US));

            SectionEnum section = SectionEnum.toUpperCaseValueOf(parentSection.getName(), holder.itemView.getContext());
            int navHighlightColor = section.getNavHighlightColor();
            entryViewHolder.highlightView.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), navHighlightColor));
            entryViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Analytics needs the parent's name, so it is skipped when there is no parent,
                    // but the tap is still forwarded.
                    if (parentModule != null) {
                        AnalyticsUtility.trackRecentSectionsRibbonTap(parentModule.getDisplayName(), simpleDisplayName, holder.itemView.getContext());
                    }
                    recentSectionsRibbon.recentsEventListener.onRecentsRibbonSectionClicked(moduleToOpen);
                }
            });

            // Set margins
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) entryViewHolder.layout.getLayoutParams();
            // Every branch sets both horizontal margins, so a recycled holder never keeps margins
            // from an earlier position. A single entry takes the first branch: 29 on the left and
            // 9 on the right.
            if (position == 0) { // First item
                layoutParams.setMargins(firstAndLastHorizontalLargerMargin, layoutParams.topMargin,
                        normalHorizonalMargin, layoutParams.bottomMargin);
            } else if (position == getItemCount() - 1) { // Last item
                layoutParams.setMargins(normalHorizonalMargin, layoutParams.topMargin,
                        firstAndLastHorizontalLargerMargin, layoutParams.bottomMargin);
            } else { // normal item
                layoutParams.setMargins(normalHorizonalMargin, layoutParams.topMargin,
                    normalHorizonalMargin, layoutParams.bottomMargin);
            }
            // Reassigning the params applies the new margins; the cast above requires the layout's
            // parent to be a FrameLayout.
            entryViewHolder.layout.setLayoutParams(layoutParams);
        }

        @Override
        public int getItemCount() {
            return recentSectionsRibbon.moduleList.size();
        }

        /**
         * Looks up the label, the highlight bar and the layout that carries the margins once,
         * inside the inflated recents_ribbon_entry layout.
         */
        private static class EntryViewHolder extends RecyclerView.ViewHolder {

            TextView textView;
            View highlightView;
            LinearLayout layout;

            private EntryViewHolder(RecentsRibbonEntry itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.recents_ribbon_textview);
                highlightView = itemView.findViewById(R.id.recent_section_highlight);
                layout = itemView.findViewById(R.id.recent_section_layout);
            }
        }
    }

    /**
     * Inflates recents_ribbon_entry into itself, which supplies the ids that EntryViewHolder looks
     * up.
     */
    private static class RecentsRibbonEntry extends FrameLayout {

        public RecentsRibbonEntry(Context context) {
            super(context);
            init();
        }

        public RecentsRibbonEntry(Context context, AttributeSet attrs) {
            super(context, attrs);
            init();
        }

        public RecentsRibbonEntry(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            init();
        }

        private void init() {
            LayoutInflater.from(getContext()).inflate(R.layout.recents_ribbon_entry, this, true);
        }
    }
}
