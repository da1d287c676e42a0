/*
 * Shows a horizontal row of subsection tabs for a folder NavModule and keeps the selected tab
 * bold, underlined and scrolled into view. setData chooses one of three paths: a new section
 * rebuilds the adapter, a selection changed outside the ribbon redraws the tabs and scrolls, and a
 * selection changed by a tab tap only clears the flag that the tap set. The selectedPosition field
 * is shared by setData, the adapter's bind and click code, and the item animator. When an animated
 * tab is tapped, the ribbon updates selectedPosition, rebinds the old and new tabs, and reports
 * the tap to analytics and the ClickListener. After the rebind, AutoScrollItemAnimator
 * smooth-scrolls the new tab to the left edge.
 */
package com.alravik.android.news.features.base.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.alravik.android.common.ui.TypefaceSpan;
import com.alravik.android.content.nav.entities.NavModule;
import com.alravik.android.extensions.ContextKt;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.SectionEnum;
import com.alravik.android.news.features.base.SectionPagerFragment;
import com.alravik.android.news.features.base.analytics.AnalyticsUtility;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SubsectionTabRibbon extends FrameLayout {


    /**
     * Measured in dp and converted to pixels by LeftSnappedSmoothScroller, then added to the
     * scroll distance.
     */
    private static final int   LEFT_ALIGN_PADDING = 5;
    /**
     * Divided by the screen's densityDpi to give milliseconds per pixel. At 480 dpi, 60 / 480 =
     * 0.125 ms per pixel, so 480 px (one inch) takes 60 ms.
     */
    private static final float SMOOTH_SCROLL_SPEED = 60.0f; 

    /**
     * Only tabs of these types move the selection and highlight when tapped. A tap on any other
     * tab is still tracked and passed to the listener.
     */
    private static final NavModule.NavType[] NAV_TYPES_TO_ANIMATE = {
            NavModule.NavType.HEADLINES, NavModule.NavType.AR,
            NavModule.NavType.VIDEO, NavModule.NavType.GALLERY, NavModule.NavType.TAGGALLERYINDEX, NavModule.NavType.VRVIDEOINDEX
    };

    /**
     * Compared case-insensitively with the incoming section name to decide whether setData must
     * rebuild the adapter.
     */
    private String sectionName;

    /**
     * Set to true by a tab tap. The next setData call for the same section resets it instead of
     * rescrolling, because the tap has already moved the selection.
     */
    private boolean wasSubsectionChangedByRibbon;

    private RecyclerView recyclerView;
    /**
     * An index into the adapter's filtered module list, not into section.getChildren().
     */
    private int selectedPosition;

    /**
     * May be null, and onClick checks it before use.
     */
    private ClickListener clickListener;


    public SubsectionTabRibbon(@NonNull final Context context) {
        super(context);
        init();
    }

    public SubsectionTabRibbon(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SubsectionTabRibbon(@NonNull final Context context, @Nullable final AttributeSet attrs,
            final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates the layout and wires the layout manager and animator. This must run before setData,
     * which reads recyclerView.
     */
    private void init() {
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(getContext()).inflate(R.layout.section_tab_ribbon, this, true);

        recyclerView = findViewById(R.id.subsection_tab_ribbon_recycler_view);
        recyclerView.setLayoutManager(new SnappingLinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        // The animator scrolls to the selected tab whenever a change animation finishes, so taps
        // scroll without calling scroll code directly.
        recyclerView.setItemAnimator(new AutoScrollItemAnimator(this));

        sectionName = "";
        wasSubsectionChangedByRibbon = false;//this determines for usat if the page or button click triggered the change
    }

    public void setData(@Nullable final NavModule section, @Nullable final NavModule selected) {
        // On builds where isUsat is false, the strip gets the toolbar color. The SectionEnum
        // lookup result is not used.
        if(!getResources().getBoolean(R.bool.isUsat)) {
            if (section != null) {
                SectionEnum.toUpperCaseValueOf(section.getName(), getContext().getApplicationContext());
            }
            recyclerView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.front_toolbar_color));
        }
        // Only a FOLDER section with at least one child shows tabs; anything else, including a
        // null section, hides the view.
        if (section != null && section.getNavigationType() == NavModule.NavType.FOLDER &&
                section.getChildren() != null && section.getChildren().size() > 0) {
            // A different section name means a new tab set, so the adapter is rebuilt and the list
            // jumps to the selection without animating.
            if (!sectionName.equalsIgnoreCase(section.getName())) {
                // new section
                SubsectionAdapter adapter = new SubsectionAdapter(this, section);
                recyclerView.setAdapter(adapter);
                sectionName = section.getName();
                // getNavModulePosition returns 0 when selected is null or was filtered out, so the
                // first tab becomes selected.
                selectedPosition = adapter.getNavModulePosition(selected);
                recyclerView.scrollToPosition(selectedPosition);

            } else if (!wasSubsectionChangedByRibbon) {
                // same section, new subsection
                selectedPosition = ((SubsectionAdapter) recyclerView.getAdapter())
                        .getNavModulePosition(selected);
                // Rebinds every tab so the bold font and highlight move to the new position. The
                // 300 ms delay lets that change animate before the scroll starts.
                recyclerView.getAdapter().notifyDataSetChanged();
                // allow change to animate before scrolling
                recyclerView.postDelayed(() -> {
                    recyclerView.smoothScrollToPosition(selectedPosition);
                }, 300);
            } else {
                // Consumes the flag that a tab tap set, leaving the tap's own selection and scroll
                // untouched.
                wasSubsectionChangedByRibbon = false;
            }
        } else {
            setVisibility(GONE);
        }
    }

    public void setSelectedModule(@Nullable NavModule module) {
        // Treats the module's parent as the section. A null module becomes setData(null, null),
        // which hides the ribbon.
        setData(module == null ? null : module.getParent(), module);
    }

    public void setOnTabClickedListener(@Nullable final ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private static class TabViewHolder extends RecyclerView.ViewHolder {
        private final TextView textView;
        private final View highlightView;

        public TabViewHolder(@NonNull final View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.subsection_tab_text);
            highlightView = itemView.findViewById(R.id.subsection_tab_highlight);
        }
    }

    /**
     * Copies the accepted children once at construction, so later changes to the section's
     * children do not appear until a new adapter is set.
     */
    private static class SubsectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final SubsectionTabRibbon subsectionTabRibbon;
        private final NavModule section;
        private final List<NavModule> modules;

        public SubsectionAdapter(final SubsectionTabRibbon subsectionTabRibbon,
                final NavModule section) {
            modules = new ArrayList<>();
            this.section = section;
            this.subsectionTabRibbon = subsectionTabRibbon;

            NavModule module;
            for (int i = 0; i < section.getChildren().size(); i++) {
                module = section.getChildren().get(i);
                // Filtering shifts positions. For example, children [A, B, C] with B not accepted
                // gives modules [A, C], so C is at position 1.
                if(SectionPagerFragment.getAcceptedNavTypes().contains(module.getNavigationType())){
                    modules.add(module);
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent,
                final int viewType) {
            @SuppressLint("InflateParams") final FrameLayout itemView = (FrameLayout) LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.subsection_tab_view, parent, false);
            return new TabViewHolder(itemView);
        }

        @SuppressLint("StringFormatInvalid")
        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder,
                    final int position) {
            // The highlight takes the section's color only when isUsat is true and night mode is
            // off; otherwise it uses the fixed ribbon text color.
            if(!ContextKt.isSystemNightModeEnabled(holder.itemView.getContext()) && holder.itemView.getResources().getBoolean(R.bool.isUsat)){
                SectionEnum sectionEnum = SectionEnum.toUpperCaseValueOf(section.getName(), holder.itemView.getContext());
                ((TabViewHolder) holder).highlightView.setBackgroundColor(
                        ContextCompat.getColor(holder.itemView.getContext(), sectionEnum.getNavHighlightColor())
                );
            }
            else {
                ((TabViewHolder) holder).highlightView.setBackgroundColor(
                        ContextCompat.getColor(holder.itemView.getContext(),  R.color.subsection_ribbon_text_color )
                );
            }
            NavModule subsection = modules.get(position);
            Spannable displayName = new SpannableString(subsection.getDisplayName());
            // The selected tab gets the bold font and the animated underline, and every other tab
            // gets the regular font with its underline cleared.
            if (position == subsectionTabRibbon.selectedPosition) {
                displayName.setSpan(
                        new TypefaceSpan(holder.itemView.getContext(), R.font.unify_sans_bold), 0,
                        displayName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                showHighlight(((TabViewHolder) holder).highlightView);
            } else {
                displayName.setSpan(
                        new TypefaceSpan(holder.itemView.getContext(), R.font.unify_sans), 0,
                        displayName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                clearHighlight(((TabViewHolder) holder).highlightView);
            }
            ((TabViewHolder) holder).textView.setText(displayName);
            // The listener is replaced on each bind, so it always captures the subsection bound at
            // this position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(@NonNull final View v) {
                    // only animate some types
                    if (shouldTabAnimate(subsection.getNavigationType())) {
                        // The previous position is saved before overwriting so both tabs can be
                        // rebound: the old one loses bold and underline, and the new one gains
                        // them. When that change animation ends, AutoScrollItemAnimator scrolls to
                        // the new tab.
                        int oldPosition = subsectionTabRibbon.selectedPosition;
                        int newPosition = holder.getBindingAdapterPosition();
                        subsectionTabRibbon.selectedPosition = newPosition;
                        //Just for button taps, we do not want to change the page ourselves
                        subsectionTabRibbon.wasSubsectionChangedByRibbon = true;
                        notifyItemChanged(oldPosition);
                        notifyItemChanged(newPosition);
                    }

                    // Runs for every tap, whether or not the tab type animates.
                    AnalyticsUtility
                            .trackSubsectionsRibbonTap(section.getDisplayName(), subsection.getDisplayName(), v.getContext() );

                    if (subsectionTabRibbon.clickListener != null) {
                        subsectionTabRibbon.clickListener.onSubsectionTabClicked(v, subsection);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return modules.size();
        }

        /**
         * Waits for the next pre-draw so the parent has a measured width. The listener removes
         * itself, so the animation starts once: it grows from 0 to the parent width over 250 ms
         * after a 150 ms delay.
         */
        private void showHighlight(final View highlightView) {
            highlightView.setVisibility(VISIBLE);
            final ViewGroup parent = (ViewGroup) highlightView.getParent();
            parent.getViewTreeObserver()
                    .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @SuppressWarnings("NullableProblems")
                        @Override
                        public boolean onPreDraw() {
                            parent.getViewTreeObserver().removeOnPreDrawListener(this);
                            HighlightAnimation anim = new HighlightAnimation(highlightView, 0,
                                    parent.getMeasuredWidth());
                            anim.setDuration(250);
                            anim.setStartOffset(150);
                            highlightView.startAnimation(anim);
                            return true;
                        }
                    });
        }

        /**
         * Resets the width to 0 so the next showHighlight grows from empty instead of from the old
         * width.
         */
        private void clearHighlight(final View highlightView) {
            highlightView.getLayoutParams().width = 0;
            highlightView.setVisibility(INVISIBLE);
        }

        /**
         * indexOf uses NavModule equality; a result of -1 (not found or null) maps to the first
         * tab.
         */
        public int getNavModulePosition(@Nullable final NavModule navModule) {
            int index = modules.indexOf(navModule);
            return index == -1 ? 0 : index;
        }

        @Override
        public int getItemViewType(int position) {
            // A distinct view type per position means a tab's holder is never reused for a
            // different position.
            return position; // always specify a unique view type for each tab
        }
    }

    /**
     * Replaces the default smooth scroll with one that lines the target tab up at the start edge,
     * offset by the left padding.
     */
    private static class SnappingLinearLayoutManager extends LinearLayoutManager {
        public SnappingLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            LinearSmoothScroller smoothScroller = new LeftSnappedSmoothScroller(recyclerView.getContext());
            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        }

        private class LeftSnappedSmoothScroller extends LinearSmoothScroller {
            private final int leftPadding;

            public LeftSnappedSmoothScroller(final Context context) {
                super(context);
                // For example, 5 dp at a density of 3.0 becomes 15 px.
                leftPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        LEFT_ALIGN_PADDING, context.getResources().getDisplayMetrics());
            }

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Delegates to the enclosing LinearLayoutManager so the scroll direction matches
                // its horizontal orientation.
                return SnappingLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return SMOOTH_SCROLL_SPEED / displayMetrics.densityDpi;//will get you 60 ms per inch
            }

            @Override
            public int calculateDxToMakeVisible(View view, int snapPreference) {
                // Adds leftPadding pixels to the distance computed for start alignment, which
                // shifts where the target tab comes to rest by that amount.
                return super.calculateDxToMakeVisible(view, snapPreference) + leftPadding;
            }

            @Override
            protected int getHorizontalSnapPreference() {
                // Makes the target tab's start edge the snap point for horizontal scrolls.
                return SNAP_TO_START;
            }
        }
    }

    /**
     * Grows a view's layout width linearly over the animation. With start 0 and end 300, an
     * interpolatedTime of 0.5 gives 150 px.
     */
    private static class HighlightAnimation extends Animation {
        private final View view;
        private final int startWidth;
        private final int deltaWidth;

        public HighlightAnimation(final View view, final int startWidth, final int endWidth) {
            super();
            this.view = view;
            this.startWidth = startWidth;
            deltaWidth = endWidth - startWidth;
        }

        @Override
        protected void applyTransformation(final float interpolatedTime,
                @NonNull final Transformation t) {
            view.getLayoutParams().width = (int) (startWidth + deltaWidth * interpolatedTime);
            // Changing the width in the layout params has no visible effect until the view is laid
            // out again.
            view.requestLayout();
        }

        @Override
        public boolean willChangeBounds() {
            // Returning true tells the framework this animation changes the view's bounds.
            return true;
        }

        @Override
        public void setDuration(final long durationMillis) {
            super.setDuration(durationMillis);
        }
    }

    public interface ClickListener {
        void onSubsectionTabClicked(@NonNull View view, @NonNull NavModule subsection);
    }

    /**
     * Holds the ribbon only through a WeakReference, so the animator does not keep it reachable.
     * If the ribbon is collected, the callback does nothing.
     */
    private static class AutoScrollItemAnimator extends DefaultItemAnimator {
        private final WeakReference<SubsectionTabRibbon> ref;

        public AutoScrollItemAnimator(final SubsectionTabRibbon subsectionTabRibbon) {
            ref = new WeakReference<>(subsectionTabRibbon);
        }

        @Override
        public void onChangeFinished(RecyclerView.ViewHolder item, boolean oldItem) {
            super.onChangeFinished(item, oldItem);
            SubsectionTabRibbon subsectionTabRibbon = ref.get();
            // Only the holder now at the selected position triggers the scroll. Because the old
            // and new tabs both finish changing, this avoids scrolling to the old tab.
            if (subsectionTabRibbon != null) {
                // if this tab is now the selected tab, scroll to selected position
                if (item.getBindingAdapterPosition() == subsectionTabRibbon.selectedPosition) {
                    subsectionTabRibbon.recyclerView
                            .smoothScrollToPosition(subsectionTabRibbon.selectedPosition);
                }
            }
        }
    }

    /**
     * Checks the type against NAV_TYPES_TO_ANIMATE by reference, so a null type returns false.
     */
    private static boolean shouldTabAnimate(final NavModule.NavType navType) {
        for (final NavModule.NavType type : NAV_TYPES_TO_ANIMATE) {
            if (navType == type) {
                return true;
            }
        }
        return false;
    }

    /**
     * Jumps to the selected tab at once, without smooth scrolling or the left padding.
     */
    public void scrollToSelectedPosition(){
        recyclerView.scrollToPosition(selectedPosition);
    }
}
