/*
 * Maps the four binding slots of the topic list layout: root, list, close button and the included
 * prompt binding. The close button is wired to the listener through one click callback. Setting
 * the listener sets bit 0x1, and invalidateAll sets bit 0x2. executeBindings attaches the click
 * listener only when 0x2 is set, then runs the included binding. Because the callback reads the
 * listener field at click time, a replaced listener takes effect without reattaching.
 */
package com.alravik.android.news.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alravik.android.news.R;

/**
 * Binds the followable topic list: the close button calls the listener's onDismiss.
 */
public class FragmentFollowableTopicListBindingImpl extends FragmentFollowableTopicListBinding implements com.alravik.android.news.generated.callback.OnClickListener.Listener {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Four slots match the count given to mapBindings. The root view in slot 0 includes
    // create_account_cta, and that binding lands in slot 3.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0,
        new String[] {"create_account_cta"},
        new int[] {3},
        new int[] {R.layout.create_account_cta});
    sViewsWithIds = null;
  }

  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
  @NonNull
  private final android.widget.ImageButton mboundView2;
  @Nullable
  private final android.view.View.OnClickListener mCallback1;
  /**
   * Starts with every bit set; the constructor's invalidateAll replaces this with 0x2.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentFollowableTopicListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentFollowableTopicListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (com.alravik.android.news.databinding.CreateAccountCtaBinding) bindings[3]
        , (android.widget.ExpandableListView) bindings[1]);
    // Registers the included prompt binding as a child of this binding.
    setContainedBinding(this.bottomSheet);
    this.elvFollowableTopicsList.setTag(null);
    this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.ImageButton) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // Source id 1 is the value _internalCallbackOnClick switches on.
    mCallback1 = new com.alravik.android.news.generated.callback.OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 alone is enough, because executeBindings tests only this bit to attach the click
      // listener.
      mDirtyFlags = 0x2L;
    }
    // Invalidates the included prompt too, so a full rebind reaches it.
    bottomSheet.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Checked under the same lock the setters use. After that, the included binding's pending
      // state also counts.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (bottomSheet.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Id 5 is also the id this class passes to notifyPropertyChanged for the listener. Any other
    // id returns false.
    if (5 == variableId) {
      setFollowableTopicListListener((com.alravik.android.news.features.profile_topics.FollowableTopicListFragment.FollowableTopicListListener) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setFollowableTopicListListener(@Nullable com.alravik.android.news.features.profile_topics.FollowableTopicListFragment.FollowableTopicListListener followableTopicListListener) {
    this.mFollowableTopicListListener = followableTopicListListener;
    synchronized(this) {
      // Bit 0x1 records the change. executeBindings does not test it, because clicks read the
      // field directly.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the owner on so the included prompt follows the same lifecycle.
    bottomSheet.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The constructor registered one local field, so only local id 0 qualifies, and only with
    // field id 0.
    return localFieldId < 1 && fieldId == 0;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Snapshot and clear under the lock, so a setter running now marks the next pass instead of
      // being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {
      this.mboundView2.setOnClickListener(mCallback1);
    }
    // Runs the included prompt's pending bindings after this binding's own views.
    executeBindingsOn(bottomSheet);
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
    switch (sourceId) {
      case 1: {
        // Copied to a local so the null check and the call use the same listener. With none set,
        // the click is ignored.
        com.alravik.android.news.features.profile_topics.FollowableTopicListFragment.FollowableTopicListListener listener = mFollowableTopicListListener;
        if (listener != null) {
          listener.onDismiss();
        }
        break;
      }
    }
  }
}
