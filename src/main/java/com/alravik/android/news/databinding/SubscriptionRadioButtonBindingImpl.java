/*
 * Concrete binding for the subscription option layout, built from an array of root views.
 * Construction maps the four tagged views into an array and hands them to the base class in its
 * parameter order. It then clears their tags and marks the binding dirty. With no variables or
 * observed fields, every rebind only resets the dirty flags.
 */
package com.alravik.android.news.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the four merged views of a subscription option.
 */
public class SubscriptionRadioButtonBindingImpl extends SubscriptionRadioButtonBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  /**
   * Starts with every bit set, so hasPendingBindings is true even before invalidateAll narrows the
   * value to a single flag.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public SubscriptionRadioButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
    // The 4 is the number of tagged views that mapBindings collects. Each view's slot in the array
    // comes from its tag in the layout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private SubscriptionRadioButtonBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
    // Index 0 is the title, so it moves to the last parameter. Indices 1 to 3 are intro price,
    // price and radio.
    super(bindingComponent, root[0], 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[0]);
    // Clears the tags that data binding used to find these views, which leaves each view's tag
    // slot free.
    this.introPrice.setTag(null);
    this.price.setTag(null);
    this.radio.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only one dirty bit exists because the layout has no variables, and 0x1 stands for a full
      // rebind.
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
    // Returning false reports that no variable id is recognised here.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Reads and clears the flags under the lock. Nothing else follows, since there are no
    // expressions to evaluate.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
