/*
 * Maps the inflated contributor row onto the binding's view fields and runs the dirty-flag cycle
 * of a binding that has no variables. The constructor collects ten views, clears their tags, links
 * the root and marks everything dirty. executeBindings later consumes the flags but has nothing to
 * apply.
 */
package com.alravik.android.news.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the contributor row; its views are filled in by ContributorViewHolder.
 */
public class ArticleBylineContributorItemBindingImpl extends ArticleBylineContributorItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  /**
   * Starts with every bit set, so the binding counts as pending even before invalidateAll narrows
   * the flags to one bit.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ArticleBylineContributorItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten is the number of views collected from the layout into the bindings array, indexed 0 to
    // 9.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ArticleBylineContributorItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Array positions follow the layout, not the field order: 4 is the byline, 1 the profile
    // image, 9 the email icon and 0 the root.
    super(bindingComponent, root, 0
        , (com.google.android.material.textview.MaterialTextView) bindings[4]
        , (com.google.android.material.textview.MaterialTextView) bindings[3]
        , (com.google.android.material.textview.MaterialTextView) bindings[2]
        , (com.alravik.android.common.ui.view.FlexGlideImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[5]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[9]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[6]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[7]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[8]);
    this.articleContributorByline.setTag(null);
    this.articleContributorJobTitle.setTag(null);
    this.articleContributorName.setTag(null);
    this.articleContributorProfileImage.setTag(null);
    this.articleContributorsSocialNetworks.setTag(null);
    this.articleShareEmail.setTag(null);
    this.articleShareFb.setTag(null);
    this.articleShareIg.setTag(null);
    this.articleShareX.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Tags the root with this binding, so a later bind on the same view can find it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // One bit stands for the whole layout, since no variable or observable field adds more.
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
    // Returns false for every id, as the layout declares no variables to set.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
