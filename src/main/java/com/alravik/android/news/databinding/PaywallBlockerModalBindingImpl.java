/*
 * Maps the fifteen tagged views of the paywall blocker modal into the base fields, then runs an
 * empty binding cycle: setVariable accepts nothing, onFieldChange reports nothing, and
 * executeBindings only clears the dirty flag.
 */
package com.alravik.android.news.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the paywall overlay; PaywallBlockerModal drives its views.
 */
public class PaywallBlockerModalBindingImpl extends PaywallBlockerModalBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Null tables mean there are no included layouts and every view is found by its binding tag.
    sIncludes = null;
    sViewsWithIds = null;
  }

  @NonNull
  private final android.widget.FrameLayout mboundView0;
  /**
   * All bits are set at start, so the binding counts as pending until the first executeBindings.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public PaywallBlockerModalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Fifteen slots: index 0 is the root FrameLayout and 1 to 14 are the exposed views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private PaywallBlockerModalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Indices are in layout order, which differs from the alphabetical argument order; for
    // example, close is bindings[10] and background is bindings[1].
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (android.widget.ImageView) bindings[10]
        , (android.view.View) bindings[12]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (android.widget.LinearLayout) bindings[2]
        , (com.alravik.android.news.features.base.view.PaywallView) bindings[5]
        , (com.alravik.android.news.features.onboarding.RippleButton) bindings[7]
        , (com.alravik.android.news.features.onboarding.RippleButton) bindings[4]
        , (androidx.media3.ui.PlayerView) bindings[11]
        , (com.alravik.android.news.features.onboarding.RippleButton) bindings[14]
        , (android.widget.TextView) bindings[13]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]);
    // Clears the binding tags that mapBindings used to locate the views.
    this.background.setTag(null);
    this.close.setTag(null);
    this.divider.setTag(null);
    this.header.setTag(null);
    this.notReadyText.setTag(null);
    this.notReadyTextTop.setTag(null);
    this.paywallBlocker.setTag(null);
    this.paywallView.setTag(null);
    this.paywallViewAd.setTag(null);
    this.paywallViewAdTop.setTag(null);
    this.playerView.setTag(null);
    this.subscribeButton.setTag(null);
    this.subscribeText.setTag(null);
    this.videoContainer.setTag(null);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Marks the single dirty bit; the rebind it requests only clears it again.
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
    // No variable id is accepted, so every call returns false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Reads and clears the flags under the lock, so a concurrent invalidateAll is not lost. There
    // is nothing to apply.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
