/*
 * Builds an expandable list of followable topic groups, each with optional child topics, and adds
 * one trailing contact call-to-action row after the topic groups. Group and child rows share one
 * item binding type, and each inflated root view is mapped to its binding so that recycled views
 * can reuse it. Each binding holds the event a tap would fire, worked out by matching the topic's
 * front against the user's prefs, and an ItemListenerImp that receives that event. On a tap, the
 * listener asks the host to log in if the user isn't logged in; otherwise it flips the row's event
 * and forwards follow or unfollow to the host. The binding adapters at the end show the follow or
 * the unfollow control depending on the event the binding holds.
 */
package com.alravik.android.news.features.profile_topics

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView
import androidx.databinding.BindingAdapter

import com.alravik.android.common.ui.view.GlideImageView
import com.alravik.android.configuration.entities.FollowableTopicConfig
import com.alravik.android.content.gup.entities.GupSportsPlusTopicPrefs
import com.alravik.android.content.nav.entities.NavModule
import com.alravik.android.content.news.articles.NewsContent
import com.alravik.android.news.R
import com.alravik.android.news.databinding.FragmentFollowableTopicListContactCtaBinding
import com.alravik.android.news.databinding.FragmentFollowableTopicListItemBinding
import com.alravik.android.utils.NavigationTransformer

class FollowableTopicAdapter(val adapterInterface: AdapterInterface) : BaseExpandableListAdapter() {
    interface AdapterInterface {
        /**
         * Events sent outward to the host, which decides what following, unfollowing, logging in
         * or navigating actually does.
         */
        sealed class Event {
            class FollowEvent(val topicConfig: FollowableTopicConfig) : Event()
            class UnfollowEvent(val topicConfig: FollowableTopicConfig) : Event()
            object LoginCTA : Event()
            class Navigate(val navModule: NavModule) : Event()
        }

        val context: Context
        val followableTopicConfigList: List<FollowableTopicConfig>?
        val currentUserGupTopicPrefs: List<GupSportsPlusTopicPrefs>
        val isLoggedIn : Boolean
        fun onEvent(event: Event)
    }

    interface ItemListener {
        /**
         * A binding's event is what a tap would do next, so a FollowEvent means the topic isn't
         * followed yet.
         */
        sealed class Event(val topicConfig: FollowableTopicConfig) {
            class FollowEvent(topicConfig: FollowableTopicConfig): Event(topicConfig)
            class UnfollowEvent(topicConfig: FollowableTopicConfig) : Event(topicConfig)
        }

        fun onEvent(event: Event)
    }

    inner class ItemListenerImp : ItemListener {
        override fun onEvent(event: ItemListener.Event) {
            if (!adapterInterface.isLoggedIn) {
                adapterInterface.onEvent(AdapterInterface.Event.LoginCTA)
                return
            }
            // These event classes don't override equals, so this finds only the binding that holds
            // this exact event instance; if none does, just the outward event is sent.
            val matchingBinding = itemBindingMap.values.firstOrNull { it.event == event }
            when (event) {
                is ItemListener.Event.FollowEvent -> {
                    // Flipping the event first makes the row switch to the opposite control at
                    // once, without waiting for the host.
                    matchingBinding?.event = ItemListener.Event.UnfollowEvent(event.topicConfig)
                    adapterInterface.onEvent(AdapterInterface.Event.FollowEvent(event.topicConfig))
                }
                is ItemListener.Event.UnfollowEvent -> {
                    matchingBinding?.event = ItemListener.Event.FollowEvent(event.topicConfig)
                    adapterInterface.onEvent(AdapterInterface.Event.UnfollowEvent(event.topicConfig))
                }
            }

        }

    }

    private val layoutInflater = LayoutInflater.from(adapterInterface.context)
    /**
     * A null list from the host becomes empty, which leaves a single group: the contact row.
     */
    private val followableTopicConfigList = adapterInterface.followableTopicConfigList ?: emptyList()
    private val currentUserGupTopicPrefs = adapterInterface.currentUserGupTopicPrefs
    /**
     * Keyed by root view because the list hands the same root back as convertView, letting
     * getBinding reuse its binding instead of inflating again.
     */
    private var itemBindingMap = mutableMapOf<View, FragmentFollowableTopicListItemBinding>()
    private val contactCtaModuleName = "suggest-a-city_request"

    /**
     * Inflated once, on first use, and the same root is returned for the contact group every time;
     * a tap sends Navigate only if the nav config has a module with that name.
     */
    private val fragmentFollowableTopicListContactCtaBinding: FragmentFollowableTopicListContactCtaBinding by lazy {
        FragmentFollowableTopicListContactCtaBinding.inflate(layoutInflater, null, false).also {
            it.bShareFeedback.setOnClickListener {
                val navigation = NewsContent.getNavigation(adapterInterface.context, R.raw.nav_config, NavigationTransformer())
                val navModul = navigation.getModuleByName(contactCtaModuleName)
                navModul?.let { navModule ->
                    adapterInterface.onEvent(AdapterInterface.Event.Navigate(navModule))
                }
            }
        }
    }

    override fun getGroupCount(): Int {
        // One extra group for the contact row: with 3 configs there are 4 groups, positions 0 to 2
        // are topics and 3 is the contact row.
        return followableTopicConfigList.count() + 1
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // getOrNull gives 0 children for the contact position (index equal to the list size), and
        // a null topics list also gives 0.
        return followableTopicConfigList.getOrNull(groupPosition)?.topics?.size ?: 0
    }

    override fun getGroup(groupPosition: Int): Any {
        return followableTopicConfigList[groupPosition]
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return followableTopicConfigList[groupPosition].topics!![childPosition]
    }

    override fun getGroupId(groupPosition: Int) : Long{
        // Topic groups take their id from the config's hashCode; the contact group's id is its
        // type, 0.
        if (getGroupType(groupPosition) != 0) return followableTopicConfigList[groupPosition].hashCode().toLong()
        return getGroupType(groupPosition).toLong()
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return followableTopicConfigList[groupPosition].topics!![childPosition].hashCode().toLong()
    }

    override fun hasStableIds(): Boolean {
        return true
    }
    // The extra last group (type 0) is the contact call-to-action; all others are topic groups (type 1).
    override fun getGroupType(groupPosition: Int): Int {
        return if (groupPosition == followableTopicConfigList.count()) 0 else 1
    }
    private fun getBinding(convertView: View?, parent: ViewGroup?): FragmentFollowableTopicListItemBinding {
        // A recycled view that isn't in the map falls through to a fresh inflate, which gets its
        // own listener and is registered under its root.
        return (convertView?.let { itemBindingMap[it] } ?:  FragmentFollowableTopicListItemBinding.inflate(layoutInflater, parent, false).also {
            it.itemListener = ItemListenerImp()
            itemBindingMap[it.root] = it
        })
    }
    private fun getEvent(followableTopicConfig: FollowableTopicConfig): ItemListener.Event {
        // The topic counts as followed when any pref's frontId equals the config's front; the row
        // then offers unfollow.
        val match = currentUserGupTopicPrefs.firstOrNull { it.frontId == followableTopicConfig.front }
        return if (match != null) ItemListener.Event.UnfollowEvent(followableTopicConfig) else ItemListener.Event.FollowEvent(followableTopicConfig)
    }
    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        if (getGroupType(groupPosition) == 0) {
            return fragmentFollowableTopicListContactCtaBinding.root
        }else {
            val itemBinding = getBinding(convertView, parent)
            val followableTopicConfig = followableTopicConfigList[groupPosition]
            itemBinding.followableTopicConfig = followableTopicConfig
            // The indicator's selected state follows expansion so its drawable can show open or
            // closed.
            itemBinding.expandedIndicator.isSelected = isExpanded
            itemBinding.event = getEvent(followableTopicConfig)

            return itemBinding.root
        }
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
        val itemBinding = getBinding(convertView, parent)
        // If the topics list is null, the binding keeps whatever config and event it held before.
        followableTopicConfigList[groupPosition].topics?.get(childPosition)?.let { followableTopicConfig ->
            itemBinding.followableTopicConfig = followableTopicConfig
            itemBinding.event = getEvent(followableTopicConfig)
        }
        return itemBinding.root
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return false
    }
}

@BindingAdapter("isVisible")
fun isVisible(view: View, visible: Boolean) {
    // GONE also removes the view from layout, so hidden controls take no space.
    view.visibility = if (visible) View.VISIBLE else View.GONE
}

/** The follow card shows while a tap would follow the topic. */
@BindingAdapter("isFollowVisible")
fun isFollowVisible(view: View, event: FollowableTopicAdapter.ItemListener.Event?) {
    isVisible(view, event is FollowableTopicAdapter.ItemListener.Event.FollowEvent)
}

/** The unfollow button shows while a tap would unfollow the topic. */
@BindingAdapter("isUnfollowVisible")
fun isUnfollowVisible(view: View, event: FollowableTopicAdapter.ItemListener.Event?) {
    isVisible(view, event is FollowableTopicAdapter.ItemListener.Event.UnfollowEvent)
}

@BindingAdapter("topicLogo")
fun setTopicLogo(view: GlideImageView, logo: String?) {
    view.setImageUrl(logo)
}

/** A category row shows the category, a topic row the topic's name. */
@BindingAdapter("topicText")
fun setTopicText(view: TextView, topicConfig: FollowableTopicConfig?) {
    // When both values are set, the category wins; when the config is null, the text is set to
    // null.
    view.text = topicConfig?.category ?: topicConfig?.name
}
