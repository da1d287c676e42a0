/*
 * Binds one topic row of a list: it passes the topic config's name with the row's text view to
 * setTopicName and wires the remove button to the topic listener. The two setters store their
 * value, set a dirty bit under the instance lock and request a rebind. executeBindings later
 * drains those bits and touches only the views whose inputs changed. Clicks go through one
 * callback object that reads the current listener and topic when the click arrives.
 */
package com.alravik.android.news.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alravik.android.common.ui.view.GlideImageView;
import com.alravik.android.common.ui.view.UnderlineTagTextView;
import com.alravik.android.configuration.entities.FollowableTopicConfig;
import com.alravik.android.news.R;
import com.alravik.android.news.features.profile_topics.UserGupTopicPrefsAdapter;
import com.alravik.android.news.features.profile_topics.UserGupTopicPrefsAdapterKt;
import com.alravik.android.news.generated.callback.OnClickListener;

public class FragmentUserGupTopicPrefsListItemBindingImpl extends FragmentUserGupTopicPrefsListItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the team logo is mapped by id, to slot 3 of the four-slot array that mapBindings
        // fills, so the private constructor can read it as bindings[3].
        sViewsWithIds.put(R.id.giv_team_logo, 3);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final UnderlineTagTextView mboundView1;
    @Nullable
    private final View.OnClickListener mCallback27;

    public FragmentUserGupTopicPrefsListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentUserGupTopicPrefsListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (GlideImageView) bindings[3]
            , (ImageView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (UnderlineTagTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.removeTopic.setTag(null);
        setRootTag(root);
        // Source id 1 comes back as sourceId in _internalCallbackOnClick; this binding has only
        // this one callback, so that id is not checked there.
        mCallback27 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, replaces any pending bits. Bit 0x4 alone passes both the 0x6
                // name check and the 0x4 listener check, so a full invalidate refreshes every
                // view, including the first bind from the constructor.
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
        boolean variableSet = true;
        // Any other id returns false, so the caller can tell that the variable does not belong to
        // this layout.
        if (20 == variableId) {
            setTopicListListener((UserGupTopicPrefsAdapter.ViewHolder.TopicHolder.TopicListener) variable);
        }
        else if (19 == variableId) {
            setTopic((UserGupTopicPrefsAdapter.ItemType.TopicItemType) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTopicListListener(@Nullable UserGupTopicPrefsAdapter.ViewHolder.TopicHolder.TopicListener TopicListListener) {
        this.mTopicListListener = TopicListListener;
        synchronized(this) {
            // Bit 0x1 matches neither check in executeBindings, because the listener is read only
            // when a click arrives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setTopic(@Nullable UserGupTopicPrefsAdapter.ItemType.TopicItemType Topic) {
        this.mTopic = Topic;
        synchronized(this) {
            // Bit 0x2 lies inside mask 0x6, so the next pass rewrites the topic name but does not
            // set the click listener again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the same lock the setters use. A setter that
            // runs during this pass therefore leaves fresh bits for the next pass instead of
            // having them lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserGupTopicPrefsAdapter.ViewHolder.TopicHolder.TopicListener topicListListener = mTopicListListener;
        UserGupTopicPrefsAdapter.ItemType.TopicItemType topic = mTopic;
        String androidxDatabindingViewDataBindingSafeUnboxTopicTopicConfigName = null;
        FollowableTopicConfig topicTopicConfig = null;

        if ((dirtyFlags & 0x6L) != 0) {

                // A null topic, or a topic whose config is null, leaves the name null, and that
                // null is still passed to setTopicName.
                if (topic != null) {
                    // read topic.topicConfig
                    topicTopicConfig = topic.getTopicConfig();
                }

                if (topicTopicConfig != null) {
                    // read topic.topicConfig.name
                    androidxDatabindingViewDataBindingSafeUnboxTopicTopicConfigName = topicTopicConfig.getName();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Example: after setTopic, dirtyFlags is 0x2. Here 0x2 & 0x6 is 0x2, so this call
            // runs, while 0x2 & 0x4 is 0, so the click listener is left as it is.
            UserGupTopicPrefsAdapterKt.setTopicName(this.mboundView1, androidxDatabindingViewDataBindingSafeUnboxTopicTopicConfigName);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.removeTopic.setOnClickListener(mCallback27);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        UserGupTopicPrefsAdapter.ViewHolder.TopicHolder.TopicListener topicListListener = mTopicListListener;
        UserGupTopicPrefsAdapter.ItemType.TopicItemType topic = mTopic;

        // Clicks do nothing until a listener is set. The topic given to onItemRemove is null if
        // none was bound.
        if (topicListListener != null) {
            topicListListener.onItemRemove(topic);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never marks this binding dirty.
        return false;
    }

    // dirty flags: 0x1L topicListListener, 0x2L topic, 0x4L click listener
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
