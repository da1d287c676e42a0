/*
 * Binds a snackbar layout with a message TextView and a Switch under a ConstraintLayout root to
 * three variables: a checked-change listener, a topic and an isChecked flag. The listener and
 * isChecked setters set a bit in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock and updates only the views whose masks match. isChecked picks
 * one of two message strings, and the listener is attached to the switch. topic is stored but
 * never read during binding.
 */
package com.alravik.android.news.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alravik.android.news.R;

public class TopicNotificationsSnackBarBindingImpl extends TopicNotificationsSnackBarBinding  {

    /**
     * Both stay null: no included layouts or ID-only views are registered, so mapBindings collects
     * only the binding views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public TopicNotificationsSnackBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers 3 views; the private constructor's casts show index 0 is the root
        // layout, 1 the message and 2 the switch.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TopicNotificationsSnackBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields tracked, which is why onFieldChange has nothing
        // to handle.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.Switch) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings relied on; setRootTag then ties this binding to root.
        this.rootLayout.setTag(null);
        this.snackBarMessage.setTag(null);
        this.snackBarSwitch.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: it replaces the initial all-ones value with
                // flag 3 alone. Both masks below match it (0x8 & 0xc and 0x8 & 0x9 are nonzero),
                // so the first pass sets the text and the listener.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A bit stays set from any setter or invalidateAll until executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each ID routes to one typed setter; an unknown ID returns false, and a value of the
        // wrong type throws a ClassCastException at the cast.
        if (15 == variableId) {
            setOnCheckedChangeListener((android.widget.CompoundButton.OnCheckedChangeListener) variable);
        }
        else if (19 == variableId) {
            setTopic((com.alravik.android.configuration.entities.FollowableTopicConfig) variable);
        }
        else if (9 == variableId) {
            setIsChecked((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnCheckedChangeListener(@Nullable android.widget.CompoundButton.OnCheckedChangeListener OnCheckedChangeListener) {
        this.mOnCheckedChangeListener = OnCheckedChangeListener;
        synchronized(this) {
            // Flag 0 (0x1) matches only mask 0x9, so this reattaches the listener without touching
            // the text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setTopic(@Nullable com.alravik.android.configuration.entities.FollowableTopicConfig Topic) {
        // Sets no dirty bit and requests no rebind, and executeBindings never reads mTopic, so
        // changing topic alone updates nothing on screen.
        this.mTopic = Topic;
    }
    @Override
    public void setIsChecked(@Nullable java.lang.Boolean IsChecked) {
        this.mIsChecked = IsChecked;
        synchronized(this) {
            // Flag 2 (0x4) matches mask 0xc but not 0x9: the message is recomputed and the
            // listener is left as is.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a setter called during this pass
            // sets fresh bits for another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.widget.CompoundButton.OnCheckedChangeListener onCheckedChangeListener = mOnCheckedChangeListener;
        java.lang.Boolean isChecked = mIsChecked;
        java.lang.String snackBarMessageIsCheckedPushSnackbarOnMessageSnackBarMessageResourceSnackBarMessageIsCheckedSnackBarMessageResourceNotificationSnackbarOffMessage = null;

        // Runs when isChecked changed (0x4) or on a full invalidate (0x8).
        if ((dirtyFlags & 0xcL) != 0) {



                    // read SafeUnbox.unbox(isChecked)
                    boolean isCheckedSnackBarMessageResourceSnackbarTextIsChecked = androidx.databinding.ViewDataBinding.safeUnbox(isChecked);
                // The 0x10/0x20 branch bits go only into the local copy; mDirtyFlags is not
                // affected.
                if((dirtyFlags & 0xcL) != 0) {
                    if(isCheckedSnackBarMessageResourceSnackbarTextIsChecked) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                    // read isChecked ? @string/notification_snackbar_on_message : @string/notification_snackbar_off_message
                    snackBarMessageIsCheckedPushSnackbarOnMessageSnackBarMessageResourceSnackBarMessageIsCheckedSnackBarMessageResourceNotificationSnackbarOffMessage = ((isCheckedSnackBarMessageResourceSnackbarTextIsChecked) ? (snackBarMessage.getResources().getString(R.string.notification_snackbar_on_message)) : (snackBarMessage.getResources().getString(R.string.notification_snackbar_off_message)));
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Runs under the same mask as above, so the text is set only when a new string was
            // computed; safeUnbox turns a null isChecked into false, which shows the off message.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.snackBarMessage, snackBarMessageIsCheckedPushSnackbarOnMessageSnackBarMessageResourceSnackBarMessageIsCheckedSnackBarMessageResourceNotificationSnackbarOffMessage);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // A null inverse listener means the switch only reports changes through
            // onCheckedChangeListener; nothing writes isChecked back.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.snackBarSwitch, onCheckedChangeListener, (androidx.databinding.InverseBindingListener)null);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever needs a rebind.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onCheckedChangeListener
        flag 1 (0x2L): topic
        flag 2 (0x4L): isChecked
        flag 3 (0x8L): null
        flag 4 (0x10L): isChecked ? ... : @string/notification_snackbar_off_message
        flag 5 (0x20L): isChecked ? @string/notification_snackbar_on_message : ...
    flag mapping end*/
}
