/*
 * Binds the topic-preferences list screen from two Boolean variables, isEmpty and isInitialized,
 * and contains an included empty-list binding. Setters record bits in mDirtyFlags: 0x2 for
 * isEmpty, 0x4 for isInitialized and 0x8 for a full rebind. executeBindings turns these into
 * visibility for the empty layout, the RecyclerView and the FrameLayout mboundView3, then runs the
 * included binding's own pending work. invalidateAll, hasPendingBindings and setLifecycleOwner are
 * each forwarded to the included binding so the two stay in step.
 */
package com.alravik.android.news.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alravik.android.news.R;

public class FragmentUserGupTopicPrefsListBindingImpl extends FragmentUserGupTopicPrefsListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Slot 1, the ConstraintLayout, includes fragment_user_gup_topic_prefs_empty, whose
        // binding lands in slot 4 and is cast to FragmentUserGupTopicPrefsEmptyBinding below.
        sIncludes.setIncludes(1, 
            new String[] {"fragment_user_gup_topic_prefs_empty"},
            new int[] {4},
            new int[] {R.layout.fragment_user_gup_topic_prefs_empty});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView3;

    public FragmentUserGupTopicPrefsListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentUserGupTopicPrefsListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; local field 0 is the included binding
        // handled in onFieldChange.
        super(bindingComponent, root, 1
            , (com.alravik.android.news.databinding.FragmentUserGupTopicPrefsEmptyBinding) bindings[4]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        setContainedBinding(this.iEmptyTopicList);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.myCoordinatorLayout.setTag(null);
        this.rvSpTopicsList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full rebind also invalidates the included binding, so both bind completely on
                // the next pass.
                mDirtyFlags = 0x8L;
        }
        iEmptyTopicList.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending only in the included binding still counts as pending here.
        if (iEmptyTopicList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (10 == variableId) {
            setIsEmpty((java.lang.Boolean) variable);
        }
        else if (11 == variableId) {
            setIsInitialized((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsEmpty(@Nullable java.lang.Boolean IsEmpty) {
        this.mIsEmpty = IsEmpty;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setIsInitialized(@Nullable java.lang.Boolean IsInitialized) {
        this.mIsInitialized = IsInitialized;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        iEmptyTopicList.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIEmptyTopicList((com.alravik.android.news.databinding.FragmentUserGupTopicPrefsEmptyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIEmptyTopicList(com.alravik.android.news.databinding.FragmentUserGupTopicPrefsEmptyBinding iEmptyTopicList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 appears in no visibility mask; it only marks this binding as
                    // pending, so the next pass reaches executeBindingsOn for the included layout.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isEmpty = mIsEmpty;
        java.lang.Boolean isInitialized = mIsInitialized;
        boolean safeUnboxIsInitialized = false;
        boolean safeUnboxIsEmpty = false;
        boolean emptyListVisible = false;
        boolean topicsListVisible = false;
        boolean notInitialized = false;

        if ((dirtyFlags & 0xeL) != 0) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(isInitialized)
                safeUnboxIsInitialized = androidx.databinding.ViewDataBinding.safeUnbox(isInitialized);
            // Bits 0x10 to 0x80 exist only within this pass: initialized adds 0xa0 and not
            // initialized adds 0x50, and 0xa0 then decides whether isEmpty is read at all.
            if((dirtyFlags & 0xeL) != 0) {
                if(safeUnboxIsInitialized) {
                        dirtyFlags |= 0xa0L;
                }
                else {
                        dirtyFlags |= 0x50L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                    // read !androidx.databinding.ViewDataBinding.safeUnbox(isInitialized)
                    notInitialized = !safeUnboxIsInitialized;
            }
        }
        if ((dirtyFlags & 0xa0L) != 0) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(isEmpty)
                safeUnboxIsEmpty = androidx.databinding.ViewDataBinding.safeUnbox(isEmpty);
        }
        // Example: isInitialized true and isEmpty false add 0xa0 to the flags, giving
        // emptyListVisible false and topicsListVisible true; isInitialized false leaves both false
        // whatever isEmpty holds, so neither list shows before initialization.
        if ((dirtyFlags & 0xeL) != 0) {
                // read safeUnbox(isInitialized) ? safeUnbox(isEmpty) : false
                emptyListVisible = safeUnboxIsInitialized ? safeUnboxIsEmpty : false;
                // read safeUnbox(isInitialized) ? !safeUnbox(isEmpty) : false
                topicsListVisible = safeUnboxIsInitialized ? !safeUnboxIsEmpty : false;
        }

        if ((dirtyFlags & 0xeL) != 0) {

            com.alravik.android.news.features.profile_topics.FollowableTopicAdapterKt.isVisible(this.iEmptyTopicList.getRoot(), emptyListVisible);
            com.alravik.android.news.features.profile_topics.FollowableTopicAdapterKt.isVisible(this.rvSpTopicsList, topicsListVisible);
        }
        // Mask 0xc omits 0x2, so setIsEmpty alone never updates mboundView3; that view follows
        // only isInitialized.
        if ((dirtyFlags & 0xcL) != 0) {

            com.alravik.android.news.features.profile_topics.FollowableTopicAdapterKt.isVisible(this.mboundView3, notInitialized);
        }
        // Runs the included binding's pending work after this binding's own views are set.
        executeBindingsOn(iEmptyTopicList);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
