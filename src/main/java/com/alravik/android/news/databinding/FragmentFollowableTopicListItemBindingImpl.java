/*
 * Binds one followable-topic row. Three setters copy in a listener, a topic config and an event,
 * and each records a bit in mDirtyFlags: 0x1 for the listener, 0x2 for the config, 0x4 for the
 * event and 0x8 for a full rebind. On the next executeBindings pass, only the affected values are
 * pushed into the views through FollowableTopicAdapterKt helpers. The logo and topic text come
 * from the config, and the visibility of the indicator, logo, unfollow button and follow card
 * comes from the event. Both clickable views send clicks to _internalCallbackOnClick, which hands
 * the current event to the current listener.
 */
package com.alravik.android.news.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alravik.android.news.R;

public class FragmentFollowableTopicListItemBindingImpl extends FragmentFollowableTopicListItemBinding implements com.alravik.android.news.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // follow_topic is looked up by id into slot 6, the TextView handed second to the
        // superclass; slots 0 to 5 are located by the tags the layout views carry.
        sViewsWithIds.put(R.id.follow_topic, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView5;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;

    public FragmentFollowableTopicListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 given to mapBindings is the slot count, covering indices 0 to 6 that the private
        // constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentFollowableTopicListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (com.alravik.android.common.ui.view.GlideImageView) bindings[1]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Each tagged view has its tag cleared once mapBindings has found it, so the lookup tag
        // does not stay on the view.
        this.expandedIndicator.setTag(null);
        this.givTeamLogo.setTag(null);
        this.ibUnfollowTopic.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (androidx.cardview.widget.CardView) bindings[5];
        this.mboundView5.setTag(null);
        this.topicGroup.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new com.alravik.android.news.generated.callback.OnClickListener(this, 1);
        mCallback13 = new com.alravik.android.news.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment rather than an OR, because bit 0x8 is in every mask
                // executeBindings tests, so any other pending bits are already covered.
                mDirtyFlags = 0x8L;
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
        // Routes a variable id to its typed setter, which reports the same id through
        // notifyPropertyChanged; an unknown id stores nothing and returns false, and a value of
        // the wrong type fails the cast.
        boolean variableSet = true;
        if (12 == variableId) {
            setItemListener((com.alravik.android.news.features.profile_topics.FollowableTopicAdapter.ItemListener) variable);
        }
        else if (4 == variableId) {
            setFollowableTopicConfig((com.alravik.android.configuration.entities.FollowableTopicConfig) variable);
        }
        else if (3 == variableId) {
            setEvent((com.alravik.android.news.features.profile_topics.FollowableTopicAdapter.ItemListener.Event) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemListener(@Nullable com.alravik.android.news.features.profile_topics.FollowableTopicAdapter.ItemListener ItemListener) {
        this.mItemListener = ItemListener;
        synchronized(this) {
            // Bit 0x1 appears in no mask in executeBindings; the new listener only takes effect
            // when a later click reads mItemListener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setFollowableTopicConfig(@Nullable com.alravik.android.configuration.entities.FollowableTopicConfig FollowableTopicConfig) {
        this.mFollowableTopicConfig = FollowableTopicConfig;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setEvent(@Nullable com.alravik.android.news.features.profile_topics.FollowableTopicAdapter.ItemListener.Event Event) {
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setter that runs during this pass
            // sets its bit again for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alravik.android.news.features.profile_topics.FollowableTopicAdapter.ItemListener itemListener = mItemListener;
        java.lang.String logo = null;
        com.alravik.android.configuration.entities.FollowableTopicConfig followableTopicConfig = mFollowableTopicConfig;
        java.lang.String category = null;
        com.alravik.android.news.features.profile_topics.FollowableTopicAdapter.ItemListener.Event event = mEvent;
        boolean categoryNull = false;
        boolean categoryNotNull = false;
        com.alravik.android.configuration.entities.FollowableTopicConfig eventTopicConfig = null;

        if ((dirtyFlags & 0xaL) != 0) {



                if (followableTopicConfig != null) {
                    // read followableTopicConfig.logo
                    logo = followableTopicConfig.getLogo();
                }
        }
        // Mask 0xc is event (0x4) or full rebind (0x8), and 0xa is config (0x2) or full rebind.
        // After setEvent alone the flags are 0x4, so 0x4 & 0xc is nonzero and visibility is
        // refreshed, while 0x4 & 0xa is zero and the logo and text are left alone.
        if ((dirtyFlags & 0xcL) != 0) {



                if (event != null) {
                    // read event.topicConfig
                    eventTopicConfig = event.getTopicConfig();
                }
                // A null event, a null topic config or a null category all end with category null,
                // giving categoryNull true and categoryNotNull false.
                if (eventTopicConfig != null) {
                    // read event.topicConfig.category
                    category = eventTopicConfig.getCategory();
                }


                // read (event.topicConfig.category) == (null)
                categoryNull = (category) == (null);
                // read (event.topicConfig.category) != (null)
                categoryNotNull = (category) != (null);
        }

        if ((dirtyFlags & 0xcL) != 0) {

            // The two flags are always opposite, so expandedIndicator and givTeamLogo receive
            // opposite values.
            com.alravik.android.news.features.profile_topics.FollowableTopicAdapterKt.isVisible(this.expandedIndicator, categoryNotNull);
            com.alravik.android.news.features.profile_topics.FollowableTopicAdapterKt.isVisible(this.givTeamLogo, categoryNull);
            com.alravik.android.news.features.profile_topics.FollowableTopicAdapterKt.isUnfollowVisible(this.ibUnfollowTopic, event);
            com.alravik.android.news.features.profile_topics.FollowableTopicAdapterKt.isFollowVisible(this.mboundView5, event);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The logo is read from followableTopicConfig, not from event.topicConfig, so the two
            // configs are set independently and may differ.
            com.alravik.android.news.features.profile_topics.FollowableTopicAdapterKt.setTopicLogo(this.givTeamLogo, logo);
            com.alravik.android.news.features.profile_topics.FollowableTopicAdapterKt.setTopicText(this.topicGroup, followableTopicConfig);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // This runs only when bit 0x8 is set, which comes from invalidateAll or the initial
            // all-ones value of mDirtyFlags.
            this.ibUnfollowTopic.setOnClickListener(mCallback12);
            this.mboundView5.setOnClickListener(mCallback13);
        }
    }
    /**
     * Source ids 1 and 2 take the same path, passing mEvent to mItemListener.onEvent; any other id
     * does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // itemListener != null
        boolean itemListenerJavaLangObjectNull = false;
        // itemListener
        com.alravik.android.news.features.profile_topics.FollowableTopicAdapter.ItemListener itemListener = null;
        // event
        com.alravik.android.news.features.profile_topics.FollowableTopicAdapter.ItemListener.Event event = mEvent;



        switch(sourceId) {
            case 1: {
                // The listener is read at click time, so a listener set after binding is used at
                // once, and a null listener turns the click into a no-op.
                itemListener = mItemListener;

                itemListenerJavaLangObjectNull = (itemListener) != (null);
                if (itemListenerJavaLangObjectNull) {




                    itemListener.onEvent(event);
                }
                break;
            }
            case 2: {
                itemListener = mItemListener;

                itemListenerJavaLangObjectNull = (itemListener) != (null);
                if (itemListenerJavaLangObjectNull) {




                    itemListener.onEvent(event);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
