/*
 * Concrete binding for disclaimer_paragraph with no variables or observed fields. The constructor
 * maps the layout's views into a two-slot array, stores them in the parent fields and marks
 * everything dirty; executeBindings then only clears the dirty mask, since there is nothing to
 * push into the views. mDirtyFlags is shared between invalidateAll, hasPendingBindings and
 * executeBindings, each guarded by this object's lock.
 */
package com.alravik.android.news.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alravik.android.news.R;
import com.alravik.android.news.features.article.view.ArticleBodyParagraphView;

public class DisclaimerParagraphBindingImpl extends DisclaimerParagraphBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 of the mapped array is the root container; this entry places the paragraph view
        // at slot 1, matching the casts in the constructor below.
        sViewsWithIds.put(R.id.disclaimerTextView, 1);
    }

    private long mDirtyFlags = -1L;

    public DisclaimerParagraphBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private DisclaimerParagraphBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0]
            , (ArticleBodyParagraphView) bindings[1]
            );
        // Clears the root's tag before setRootTag records this binding on the root view.
        this.disclaimerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
