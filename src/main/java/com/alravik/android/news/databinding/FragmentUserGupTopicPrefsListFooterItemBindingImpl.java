/*
 * Binds a list footer: a caption taken from a FooterItemType is shown in an UnderlineTagTextView,
 * and a FooterListener serves directly as that view's click listener. Bit 0x1 marks the listener,
 * 0x2 the footer and 0x4 a full rebind, and executeBindings refreshes the text and the listener
 * independently of each other.
 */
package com.alravik.android.news.databinding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentUserGupTopicPrefsListFooterItemBindingImpl extends FragmentUserGupTopicPrefsListFooterItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentUserGupTopicPrefsListFooterItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root FrameLayout and 1 is the footer text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentUserGupTopicPrefsListFooterItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.alravik.android.common.ui.view.UnderlineTagTextView) bindings[1]
            );
        this.footerText.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 is enough because it is part of both masks tested, 0x6 and 0x5.
                mDirtyFlags = 0x4L;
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
        // Id 13 selects the listener and id 6 the footer; any other id returns false and leaves
        // state unchanged.
        boolean variableSet = true;
        if (13 == variableId) {
            setListener((com.alravik.android.news.features.profile_topics.UserGupTopicPrefsAdapter.ViewHolder.FooterHolder.FooterListener) variable);
        }
        else if (6 == variableId) {
            setFooter((com.alravik.android.news.features.profile_topics.UserGupTopicPrefsAdapter.ItemType.FooterItemType) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable com.alravik.android.news.features.profile_topics.UserGupTopicPrefsAdapter.ViewHolder.FooterHolder.FooterListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setFooter(@Nullable com.alravik.android.news.features.profile_topics.UserGupTopicPrefsAdapter.ItemType.FooterItemType Footer) {
        this.mFooter = Footer;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under the lock, so a setter racing this pass marks the
            // next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alravik.android.news.features.profile_topics.UserGupTopicPrefsAdapter.ViewHolder.FooterHolder.FooterListener listener = mListener;
        com.alravik.android.news.features.profile_topics.UserGupTopicPrefsAdapter.ItemType.FooterItemType footer = mFooter;
        SpannableStringBuilder footerCaption = null;

        if ((dirtyFlags & 0x6L) != 0) {



                // A null footer leaves footerCaption null, which is passed on to the view as null
                // text.
                if (footer != null) {
                    // read footer.caption
                    footerCaption = footer.getCaption();
                }
        }
        // Mask 0x6 is footer or full rebind; setting only the listener (0x1) leaves the text
        // untouched.
        if ((dirtyFlags & 0x6L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, footerCaption);
        }
        if ((dirtyFlags & 0x5L) != 0) {

                // FooterListener goes straight to setOnClickListener, so it must be a
                // View.OnClickListener; a null listener clears the previous one.
                this.footerText.setOnClickListener(listener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
