/*
 * Concrete binding for the story highlights layout; it holds no variables and no observable
 * fields, so its work is locating views once and taking part in the rebind cycle. The public
 * constructor calls mapBindings to fill an 11-slot array, with the root in slot 0 and the ids from
 * sViewsWithIds in slots 1 to 10, then hands those slots to the parent constructor. mDirtyFlags,
 * guarded by synchronized(this), records whether a rebind is pending: invalidateAll sets it and
 * executeBindings clears it.
 */
package com.alravik.android.news.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alravik.android.news.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public class StoryHighlightsViewBindingImpl extends StoryHighlightsViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because no included layouts are mapped for this binding.
        sIncludes = null;

        // Maps each view id to the array slot that mapBindings fills; the slot numbers, not the
        // put order, decide where each view lands.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_highlights_divider, 1);
        sViewsWithIds.put(R.id.textView_highlights_title, 2);
        sViewsWithIds.put(R.id.textView_ai_title, 3);
        sViewsWithIds.put(R.id.imageView_ai_more_info, 4);
        sViewsWithIds.put(R.id.imageView_detailed_narrow_indicator, 5);
        sViewsWithIds.put(R.id.constraintLayout_ai_section_detailed, 6);
        sViewsWithIds.put(R.id.imageView_ai_close_icon, 7);
        sViewsWithIds.put(R.id.textView_ai_detailed, 8);
        sViewsWithIds.put(R.id.linearLayout_topics, 9);
        sViewsWithIds.put(R.id.view_highlights_bottom_divider, 10);
    }
    @NonNull
    private final ConstraintLayout constraintLayoutRoot;

    /**
     * Starts with every bit set, so the binding counts as dirty even before the constructor's
     * invalidateAll narrows the value to 0x1.
     */
    private long mDirtyFlags = -1L;

    public StoryHighlightsViewBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 11 must be one more than the highest slot in sViewsWithIds, because slot 0 is
        // reserved for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private StoryHighlightsViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read by index, so slot 6 feeds constraintLayoutAiSectionDetailed and slot 1
        // feeds viewHighlightsDivider. The 0 declares no observable fields.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[6]
            , (ShapeableImageView) bindings[7]
            , (ShapeableImageView) bindings[4]
            , (ShapeableImageView) bindings[5]
            , (LinearLayout) bindings[9]
            , (MaterialTextView) bindings[8]
            , (MaterialTextView) bindings[3]
            , (MaterialTextView) bindings[2]
            , (View) bindings[10]
            , (View) bindings[1]
            );
        this.constraintLayoutRoot = (ConstraintLayout) bindings[0];
        // Clears the tag the inflated root carried, and setRootTag then associates root with this
        // binding object.
        this.constraintLayoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction or invalidateAll until executeBindings next runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there is nothing to observe, so no field change ever asks
        // for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so running the bindings amounts to marking
            // them clean.
            mDirtyFlags = 0;
        }
    }
}
