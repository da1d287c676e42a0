/*
 * Shows the user's followed topics as a RecyclerView list, with a caption header first, one
 * draggable row per topic, and a styled link footer last. The adapter keeps its own items list in
 * that order. It reports user changes back through AdapterInterface, shifting topic positions down
 * by one so they skip the header. Moves and removals arrive through topicListener, from the
 * ItemTouchHelper attached at construction and from the row bindings. The adapter then changes
 * items, notifies RecyclerView and emits an UpdateEvent or UnfollowEvent. The host can change rows
 * later with addTopic, removeTopic and revertRemove.
 */
package com.alravik.android.news.features.profile_topics

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.alravik.android.common.ui.TypefaceSpan
import com.alravik.android.common.ui.view.UnderlineTagTextView
import com.alravik.android.configuration.entities.FollowableTopicConfig
import com.alravik.android.content.gup.entities.GupSportsPlusTopicPrefs
import com.alravik.android.news.R
import com.alravik.android.news.databinding.FragmentUserGupTopicPrefsListFooterItemBinding
import com.alravik.android.news.databinding.FragmentUserGupTopicPrefsListHeaderItemBinding
import com.alravik.android.news.databinding.FragmentUserGupTopicPrefsListItemBinding
import com.alravik.android.news.features.base.utils.SportsPlusGupTopicUtils
import java.util.Collections

class UserGupTopicPrefsAdapter(
    adapterInterface: AdapterInterface
) : RecyclerView.Adapter<UserGupTopicPrefsAdapter.ViewHolder>() {
    /**
     * Read once at construction. Later header visibility checks this list, not the current items,
     * so removing every topic leaves the header visible.
     */
    private val gupUserTopicPrefsList = adapterInterface.currentUserGupTopicPrefs
    private val followableTopicConfigList = adapterInterface.followableTopicConfigList
    /**
     * The header takes index 0, so topic rows start at index 1 in items.
     */
    private val gupUserTopicPrefsListOffset = 1
    /**
     * Stays -1 until the first removal. Only the latest removal is remembered, and revertRemove
     * reinserts at that index.
     */
    private var itemRemovedIndex = -1
    private var headerPosition = 0
    /**
     * Recomputed from items on every read, so it follows inserts and removals. For example, with
     * three topics items holds five entries and the footer sits at 4.
     */
    private val footerPosition
        get() = items.size - 1

    /**
     * Declared after footerPosition, which is safe because that getter reads items only when
     * called, never during construction.
     */
    private val items = mutableListOf<ItemType>()

    var topicListener: ViewHolder.TopicHolder.TopicListener =
        object : ViewHolder.TopicHolder.TopicListener {
            override fun onItemMove(fromPosition: Int, toPosition: Int) {
                // Header and footer keep their positions
                if (toPosition == headerPosition || toPosition == footerPosition) return
                Collections.swap(items, fromPosition, toPosition)
                notifyItemMoved(fromPosition, toPosition)
                // Positions are converted to topic-list indexes. For example, a move from 2 to 3
                // is reported as UpdateEvent(1, 2).
                adapterInterface.onEvent(
                    AdapterInterface.Event.UpdateEvent(
                        fromPosition - gupUserTopicPrefsListOffset,
                        toPosition - gupUserTopicPrefsListOffset
                    )
                )
            }

            override fun onItemRemove(itemType: ItemType) {
                // Header and footer items cannot be removed.
                if (itemType !is ItemType.TopicItemType) return
                // ItemType subclasses are plain classes, so indexOf matches by identity, and only
                // the exact instance held in items is found.
                itemRemovedIndex = items.indexOf(itemType)
                items.remove(itemType)
                notifyItemRemoved(itemRemovedIndex)
                adapterInterface.onEvent(
                    AdapterInterface.Event.UnfollowEvent(
                        itemType.gupSportsPlusTopicPrefs,
                        itemType.topicConfig
                    )
                )
            }
        }
    private val footerListener = object : ViewHolder.FooterHolder.FooterListener {
        override fun onClick(v: View) {
            adapterInterface.onEvent(AdapterInterface.Event.FollowableTopicListEvent)
        }
    }

    /**
     * Gets the topicListener value current at construction, so assigning a new topicListener later
     * does not reach the drag helper.
     */
    private val itemTouchHelper = ItemTouchHelper(DragItemTouchHelper(topicListener))

    /**
     * Items are filled here, before the adapter can be bound, so every position getItemViewType
     * sees already exists.
     */
    init {
        itemTouchHelper.attachToRecyclerView(adapterInterface.recyclerView)
        addItems(adapterInterface.context)
    }

    private fun addItems(context: Context) {
        items.add(ItemType.HeaderItemType(getHeaderCaption(context)))

        // Topics that SportsPlusGupTopicUtils does not allow to be followed are left out of the
        // list entirely.
        val followableGupPrefsList =
            gupUserTopicPrefsList.filter { SportsPlusGupTopicUtils.isAllowedToFollow(context, it) }

        items.addAll(
            followableGupPrefsList.map { gupUserTopicPrefs ->
                val topicConfig =
                    followableTopicConfigList?.firstOrNull { it.front == gupUserTopicPrefs.frontId }
                ItemType.TopicItemType(gupUserTopicPrefs, topicConfig)
            }
        )
        items.add(getFooterItem(context))
    }

    private fun getHeaderCaption(context: Context): String {
        return context.getString(R.string.followable_topic_list_header_caption)
    }

    /**
     * The span range starts at part1.length in the formatted string and runs to its end; it does
     * not search for part2. If part1 is 10 characters long, the bold font and link colour cover
     * index 10 through the end.
     */
    private fun getFooterItem(context: Context): ItemType.FooterItemType {

        val part2 = context.getString(R.string.suggested_topics_link_part_2)
        val part1 = context.getString(R.string.suggested_topics_link_part_1)
        val footerString = context.getString(R.string.suggested_followable_topics_link, part1, part2)
        val spannableStringBuilder = SpannableStringBuilder(footerString)
        val start = part1.length
        val end = spannableStringBuilder.length
        spannableStringBuilder.setSpan(
            TypefaceSpan(context, R.font.unify_sans_semibold),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    context,
                    R.color.suggested_topic_link_color
                )
            ), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // start and end travel with the footer so that onBindViewHolder can pass the same range to
        // setTextRange.
        return ItemType.FooterItemType(spannableStringBuilder, start, end)
    }

    /**
     * Requires an earlier onItemRemove; otherwise itemRemovedIndex is -1. It reuses the saved
     * index even if other rows have moved since then.
     */
    fun revertRemove(
        gupSportsPlusTopicPrefs: GupSportsPlusTopicPrefs,
        followableTopicConfig: FollowableTopicConfig?
    ) {
        items.add(
            itemRemovedIndex,
            ItemType.TopicItemType(gupSportsPlusTopicPrefs, followableTopicConfig)
        )
        notifyItemInserted(itemRemovedIndex)
    }

    /**
     * Does nothing when no config has this contentTagId or when the shared current prefs hold no
     * topic with that front. The prefs come from SportsPlusGupTopicUtils, not from the list
     * captured at construction.
     */
    fun addTopic(topicId: String) {

        val topicToAddConfig =
            followableTopicConfigList?.firstOrNull { it.contentTagId == topicId } ?: return

        val followableTopic =
            SportsPlusGupTopicUtils.currentUserGupTopicPrefs.firstOrNull { it.frontId == topicToAddConfig.front }

        followableTopic?.let {
            // The footer is taken out and put back so the new topic lands just before it and the
            // footer stays last. With five items, notifyItemRemoved(4) fires, the topic is
            // inserted at 4 and the footer at 5.
            val footer = items.last()
            items.remove(footer)
            notifyItemRemoved(items.size)
            val topicItemType = ItemType.TopicItemType(
                followableTopic,
                topicToAddConfig
            )
            items.add(topicItemType)
            notifyItemInserted(items.size - 1)
            items.add(footer)
            notifyItemInserted(items.size - 1)
        }
    }

    fun removeTopic(topicId: String) {
        // A row with no config compares as an empty contentTagId, so an empty topicId matches the
        // first such row.
        val itemToRemove = items.firstOrNull {
            it is ItemType.TopicItemType && it.topicConfig?.contentTagId.orEmpty() == topicId
        }

        itemToRemove?.let {
            val index = items.indexOf(it)
            items.remove(it)
            notifyItemRemoved(index)
        }
    }

    /**
     * The view type depends only on position: index 0 is the header, the last index is the footer,
     * and every index between is a topic.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            headerPosition -> ItemType.HeaderItemType.typeId
            footerPosition -> ItemType.FooterItemType.typeId
            else -> ItemType.TopicItemType.typeId
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        return when (viewType) {
            ItemType.HeaderItemType.typeId -> {
                // The header is hidden when the constructor's topic list was empty, even if topics
                // are added later.
                ViewHolder.HeaderHolder.getInstance(
                    parent.context,
                    parent,
                    gupUserTopicPrefsList.isNotEmpty()
                )
            }
            ItemType.FooterItemType.typeId -> ViewHolder.FooterHolder.getInstance(
                parent.context,
                parent,
                footerListener
            )
            ItemType.TopicItemType.typeId -> {
                ViewHolder.TopicHolder.getInstance(
                    parent.context,
                    parent,
                    itemTouchHelper,
                    topicListener
                )
            }
            else -> throw UnsupportedOperationException("viewType = $viewType is not supported!")
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is ViewHolder.HeaderHolder -> {
                holder.binding.apply {
                    // These casts depend on getItemViewType having mapped this position to the
                    // matching holder type.
                    header = items[position] as ItemType.HeaderItemType
                }
            }
            is ViewHolder.FooterHolder -> {
                val footerItem = items[position] as ItemType.FooterItemType
                // The underline range is set on the view before the footer item is bound.
                holder.binding.footerText.setTextRange(footerItem.start, footerItem.end)
                holder.binding.apply {
                    footer = footerItem
                }
            }
            is ViewHolder.TopicHolder -> {
                val topicItem = items[position] as ItemType.TopicItemType
                holder.binding.apply {
                    topic = topicItem
                }
                // Passes a null logo when the topic has no matching config.
                holder.binding.givTeamLogo.setImageUrl(topicItem.topicConfig?.logo)

            }
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * The host provides the data, the RecyclerView and the Context, and receives every user change
     * as an Event. The adapter reads these properties once, in its constructor.
     */
    interface AdapterInterface {
        fun onEvent(event: Event)
        val currentUserGupTopicPrefs: List<GupSportsPlusTopicPrefs>
        val followableTopicConfigList: List<FollowableTopicConfig>?
        val recyclerView: RecyclerView
        val context: Context

        /**
         * UpdateEvent carries topic-list indexes, not adapter positions. UnfollowEvent carries the
         * removed row's data so the host can hand it to revertRemove.
         */
        sealed class Event {
            class UpdateEvent(
                val sourcePosition: Int,
                val targetPosition: Int
            ) : Event()

            class UnfollowEvent(
                val gupSportsPlusTopicPrefs: GupSportsPlusTopicPrefs,
                val followableTopicConfig: FollowableTopicConfig?
            ) : Event()

            object FollowableTopicListEvent : Event()
        }
    }

    /**
     * Each subclass inflates its own binding through getInstance. onBindViewHolder picks the
     * binding code by matching on the subclass.
     */
    sealed class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        class HeaderHolder(
            val binding: FragmentUserGupTopicPrefsListHeaderItemBinding
        ) : ViewHolder(binding.root) {
            companion object {
                fun getInstance(
                    context: Context,
                    parent: ViewGroup,
                    isVisible: Boolean
                ): ViewHolder {
                    return FragmentUserGupTopicPrefsListHeaderItemBinding
                        .inflate(LayoutInflater.from(context), parent, false)
                        .apply {
                            // GONE removes the header from layout, not just from view.
                            root.visibility = if (isVisible) View.VISIBLE else View.GONE
                        }
                        .let { HeaderHolder(it) }
                }
            }
        }

        class TopicHolder(
            val binding: FragmentUserGupTopicPrefsListItemBinding,
            override val itemTouchHelper: ItemTouchHelper
        ) : ViewHolder(binding.root), DragItemTouchHelper.DraggableHolder {

            init {
                // Registered before gestureDetector is initialized lower down. This works because
                // touch events arrive only after construction has finished.
                binding.root.setOnTouchListener(this)
            }

            override val gestureDetector: GestureDetector = GestureDetector(binding.root.context, this)
            /**
             * Exposes this holder to DragItemTouchHelper.DraggableHolder.
             */
            override val viewHolder: RecyclerView.ViewHolder = this

            companion object {
                fun getInstance(
                    context: Context,
                    parent: ViewGroup,
                    itemTouchHelper: ItemTouchHelper,
                    listener: TopicListener
                ): ViewHolder {
                    return FragmentUserGupTopicPrefsListItemBinding
                        .inflate(LayoutInflater.from(context), parent, false)
                        .apply {
                            topicListListener = listener
                        }
                        .run {
                            TopicHolder(
                                this,
                                itemTouchHelper
                            )
                        }
                }
            }

            /**
             * Adds row removal to the drag callbacks. The same listener reaches the row binding as
             * topicListListener.
             */
            interface TopicListener : DragItemTouchHelper.ItemTouchHelperAdapter {
                fun onItemRemove(itemType: ItemType)
            }
        }

        class FooterHolder(
            val binding: FragmentUserGupTopicPrefsListFooterItemBinding
        ) : ViewHolder(binding.root) {
            companion object {
                fun getInstance(
                    context: Context,
                    parent: ViewGroup,
                    listener: FooterListener
                ): ViewHolder {
                    val footerBinding = FragmentUserGupTopicPrefsListFooterItemBinding
                        .inflate(LayoutInflater.from(context), parent, false)
                    footerBinding.listener = listener
                    return FooterHolder(footerBinding)
                }
            }

            /**
             * The footer binding receives this as its click listener, and any click raises
             * FollowableTopicListEvent.
             */
            interface FooterListener : View.OnClickListener
        }
    }

    /**
     * The typeId constants 0, 1 and 2 link getItemViewType to onCreateViewHolder and must stay
     * distinct.
     */
    sealed class ItemType {

        class HeaderItemType(
            val caption: String
        ) : ItemType() {
            companion object {
                const val typeId = 0
            }
        }

        class FooterItemType(
            val caption: SpannableStringBuilder,
            val start: Int,
            val end: Int
        ) : ItemType() {
            companion object {
                const val typeId = 1
            }
        }

        class TopicItemType(
            val gupSportsPlusTopicPrefs: GupSportsPlusTopicPrefs,
            val topicConfig: FollowableTopicConfig?
        ) : ItemType() {
            companion object {
                const val typeId = 2
            }
        }
    }
}

/** Shows the followed topic's name, underlined. */
@BindingAdapter("topicName")
fun setTopicName(view: UnderlineTagTextView, name: String?) {
    view.text = name
    // The underline range covers the whole name. A null name gives the range 0 to 0.
    view.setTextRange(0, name?.length ?: 0)
}
