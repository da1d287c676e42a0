/*
 * Data-binding implementation that shows a view model's first-paragraph text in a paragraph view
 * inside a FrameLayout root, next to a PaywallView. The setter stores the model, marks a dirty bit
 * and asks for a rebind. executeBindings later reads the bits, clears them and pushes the text.
 * Two bits exist: 0x1 for a new view model and 0x2 for a full invalidation. The mask 0x3 covers
 * both, so either change reapplies the text. The dirty flags are read and written only inside
 * synchronized(this) blocks.
 */
package com.alravik.android.news.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alravik.android.news.R;

public class PaywallViewBlockingBindingImpl extends PaywallViewBlockingBinding  {

    /**
     * No included layouts, so mapBindings receives null for the include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the paywall_view id to slot 2 of the bindings array; slot 0 is the root and slot 1
        // holds the paragraph view that is passed to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.paywall_view, 2);
    }
    // views
    private final android.widget.FrameLayout mboundView0;

    public PaywallViewBlockingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array from the root's hierarchy, using sViewsWithIds for
        // id-named views; that array feeds the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PaywallViewBlockingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.alravik.android.news.features.article.view.ArticleBodyParagraphView) bindings[1]
            , (com.alravik.android.news.features.base.view.PaywallView) bindings[2]
            );
        // Clearing the tags on the paragraph view and on the root below removes the markers set by
        // binding layout processing; setRootTag then tags the root with this binding.
        this.paywallFirstParagraph.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces an initial rebind so the text is set even before any view model is given; with a
        // null model that text is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: this replaces any pending bits with 0x2 alone, and 0x2 still
                // falls inside the 0x3 mask checked in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag, from the initial value, invalidateAll or the setter, means
            // executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 16 is accepted and routed to the typed setter; any other id returns
        // false so the caller knows it was not handled.
        if (16 == variableId) {
            setPaywallBlockingViewModel((com.alravik.android.news.features.base.view.PaywallViewBlocking.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPaywallBlockingViewModel(@Nullable com.alravik.android.news.features.base.view.PaywallViewBlocking.ViewModel PaywallBlockingViewModel) {
        this.mPaywallBlockingViewModel = PaywallBlockingViewModel;
        synchronized(this) {
            // Sets bit 0x1. After, for example, only this call, dirtyFlags is 0x1, and 0x1 & 0x3
            // is 1, so the next executeBindings rewrites the text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared together under the lock, so changes made during the
            // binding pass set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.text.Spannable paywallBlockingViewModelFirstParagraphText = null;
        com.alravik.android.news.features.base.view.PaywallViewBlocking.ViewModel paywallBlockingViewModel = mPaywallBlockingViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null view model leaves the text variable null, and the paragraph view is then
                // given null text.
                if (paywallBlockingViewModel != null) {
                    // read paywallBlockingViewModel.firstParagraphText
                    paywallBlockingViewModelFirstParagraphText = paywallBlockingViewModel.firstParagraphText;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs for either dirty bit; setText is given the Spannable from the model as it
            // stands when executeBindings runs.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.paywallFirstParagraph, paywallBlockingViewModelFirstParagraphText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): paywallBlockingViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
