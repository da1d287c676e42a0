/*
 * Data-bound call-to-action panel that turns clicks on four views into calls to a
 * CreateAccountCTAListener. Four variables, three Event values and the listener, are set through
 * setVariable or their setters. Each setter marks a bit in mDirtyFlags and requests a rebind.
 * executeBindings acts only on the bit that invalidateAll sets, and then just attaches the four
 * click wrappers. A click reads the current listener and event at that moment, so a changed
 * variable takes effect on the next click without any rebinding.
 */
package com.alravik.android.news.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alravik.android.news.R;

public class CreateAccountCtaBindingImpl extends CreateAccountCtaBinding implements com.alravik.android.news.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so null is passed for them to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // header and description are given fixed slots 4 and 5 in the array that mapBindings
        // fills.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 4);
        sViewsWithIds.put(R.id.description, 5);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback5;
    /**
     * There is one wrapper per clickable view, built once in the constructor. The name suffix is
     * not the source id: mCallback2 carries 1, mCallback3 carries 2, mCallback4 carries 3 and
     * mCallback5 carries 4.
     */
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback2;

    public CreateAccountCtaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a six-slot array from the view tree. Slots 0 to 5 are then cast and
        // passed to the superclass constructor, so a view of the wrong type fails there with
        // ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CreateAccountCtaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.alravik.android.news.features.onboarding.RippleButton) bindings[2]
            , (com.alravik.android.news.features.onboarding.RippleButton) bindings[1]
            );
        // Clears the tags on the four bound views once they are mapped. setRootTag then stores
        // this binding on the root view.
        this.buttonSubText.setTag(null);
        this.createAccountCta.setTag(null);
        this.negativeButton.setTag(null);
        this.positiveButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.alravik.android.news.generated.callback.OnClickListener(this, 4);
        mCallback3 = new com.alravik.android.news.generated.callback.OnClickListener(this, 2);
        mCallback4 = new com.alravik.android.news.generated.callback.OnClickListener(this, 3);
        mCallback2 = new com.alravik.android.news.generated.callback.OnClickListener(this, 1);
        // Schedules the first binding pass, which is the only pass that attaches the click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment sets only bit 0x10, the one bit executeBindings acts on, and
                // replaces any bits set earlier.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or invalidateAll call until the next executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids match the ones sent to notifyPropertyChanged: 2 is dismissEvent, 18
        // signInEvent, 1 createAccountEvent and 13 listener. An unknown id returns false and
        // changes nothing; a value of the wrong type throws ClassCastException in the cast.
        if (2 == variableId) {
            setDismissEvent((com.alravik.android.news.features.base.CreateAccountCTAListener.Event) variable);
        }
        else if (18 == variableId) {
            setSignInEvent((com.alravik.android.news.features.base.CreateAccountCTAListener.Event) variable);
        }
        else if (1 == variableId) {
            setCreateAccountEvent((com.alravik.android.news.features.base.CreateAccountCTAListener.Event) variable);
        }
        else if (13 == variableId) {
            setListener((com.alravik.android.news.features.base.CreateAccountCTAListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDismissEvent(@Nullable com.alravik.android.news.features.base.CreateAccountCTAListener.Event DismissEvent) {
        // Each setter stores its value, sets its own bit (0x1, 0x2, 0x4 or 0x8), notifies property
        // observers and requests a rebind. Because clicks read the fields directly, the new value
        // applies from the next click.
        this.mDismissEvent = DismissEvent;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setSignInEvent(@Nullable com.alravik.android.news.features.base.CreateAccountCTAListener.Event SignInEvent) {
        this.mSignInEvent = SignInEvent;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    public void setCreateAccountEvent(@Nullable com.alravik.android.news.features.base.CreateAccountCTAListener.Event CreateAccountEvent) {
        this.mCreateAccountEvent = CreateAccountEvent;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setListener(@Nullable com.alravik.android.news.features.base.CreateAccountCTAListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so setter calls during this pass stay
            // set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alravik.android.news.features.base.CreateAccountCTAListener.Event dismissEvent = mDismissEvent;
        com.alravik.android.news.features.base.CreateAccountCTAListener.Event signInEvent = mSignInEvent;
        com.alravik.android.news.features.base.CreateAccountCTAListener.Event createAccountEvent = mCreateAccountEvent;
        com.alravik.android.news.features.base.CreateAccountCTAListener listener = mListener;
        // Bits 0x1 to 0x8 are dropped here without effect, because only 0x10 wires the listeners.
        // For example, after setListener alone dirtyFlags is 0x8, so this block is skipped and the
        // listeners already attached stay in place.
        if ((dirtyFlags & 0x10L) != 0) {

            this.buttonSubText.setOnClickListener(mCallback5);
            this.createAccountCta.setOnClickListener(mCallback2);
            this.negativeButton.setOnClickListener(mCallback4);
            this.positiveButton.setOnClickListener(mCallback3);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Sends each click to the listener with the event tied to its view: sourceIds 1 and 3 send
        // dismissEvent, 2 sends createAccountEvent and 4 sends signInEvent. With a null listener
        // the click does nothing; a null event is passed through unchanged.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // dismissEvent
                com.alravik.android.news.features.base.CreateAccountCTAListener.Event dismissEvent = mDismissEvent;
                // listener
                com.alravik.android.news.features.base.CreateAccountCTAListener listener = mListener;
                // listener.onEvent(dismissEvent)
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onEvent(dismissEvent);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // createAccountEvent
                com.alravik.android.news.features.base.CreateAccountCTAListener.Event createAccountEvent = mCreateAccountEvent;
                // listener
                com.alravik.android.news.features.base.CreateAccountCTAListener listener = mListener;
                // listener.onEvent(createAccountEvent)
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onEvent(createAccountEvent);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // dismissEvent
                com.alravik.android.news.features.base.CreateAccountCTAListener.Event dismissEvent = mDismissEvent;
                // listener
                com.alravik.android.news.features.base.CreateAccountCTAListener listener = mListener;
                // listener.onEvent(dismissEvent)
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onEvent(dismissEvent);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // listener
                com.alravik.android.news.features.base.CreateAccountCTAListener listener = mListener;
                // signInEvent
                com.alravik.android.news.features.base.CreateAccountCTAListener.Event signInEvent = mSignInEvent;
                // listener.onEvent(signInEvent)
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onEvent(signInEvent);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dismissEvent
        flag 1 (0x2L): signInEvent
        flag 2 (0x4L): createAccountEvent
        flag 3 (0x8L): listener
        flag 4 (0x10L): null
    flag mapping end*/
}
