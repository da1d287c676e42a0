/*
 * Maps the nine tagged views of the account layout into the base fields, then runs an empty
 * binding cycle: no variables are accepted, and executeBindings only clears the dirty flag.
 */
package com.alravik.android.news.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the account step; its texts and clicks are set by the views that use it.
 */
public class OnboardingAccountViewBindingImpl extends OnboardingAccountViewBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Both tables are null because the layout has no included layouts, and mapBindings locates
    // every view by its binding tag alone.
    sIncludes = null;
    sViewsWithIds = null;
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;
  /**
   * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
   * invalidateAll.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public OnboardingAccountViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: index 0 is the root LinearLayout and 1 to 8 are the exposed views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private OnboardingAccountViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Indices follow layout order, not argument order: title is bindings[1], header [2], subheader
    // [3], body [4], special [5], positiveButton [6], negativeButton [7] and signin [8].
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (com.alravik.android.news.features.onboarding.RippleButton) bindings[7]
        , (com.alravik.android.news.features.onboarding.RippleButton) bindings[6]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]);
    // Clears the binding tags that mapBindings used to find the views.
    this.body.setTag(null);
    this.header.setTag(null);
    this.negativeButton.setTag(null);
    this.positiveButton.setTag(null);
    this.signin.setTag(null);
    this.special.setTag(null);
    this.subheader.setTag(null);
    this.title.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Ties the root view to this binding, so a later bind call on the same view can find it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // A single bit is enough because there is only one thing to invalidate.
      mDirtyFlags = 0x1L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for every id because the layout declares no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Takes and clears the flags under the lock. Nothing else follows because there is nothing to
    // bind.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
