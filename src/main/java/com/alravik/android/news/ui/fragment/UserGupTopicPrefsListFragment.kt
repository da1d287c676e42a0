/*
 * Shows the current user's followed sports topics in a RecyclerView, with an empty-state view
 * whose link opens a dialog of topics that can be followed. An activity-scoped view model reports
 * topic additions and removals through callbacks. Those callbacks update the adapter and the
 * binding's isEmpty flag from SportsPlusGupTopicUtils.currentUserGupTopicPrefs. Adapter events
 * come back through the inner AdapterInterfaceIml: an unfollow goes to the view model and shows an
 * undo Snackbar, and a reorder goes to updateOrder. The callbacks registered in onCreate use
 * binding and adapterUserGup, so they rely on the view having been created by the time they run.
 */
package com.alravik.android.news.ui.fragment

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alravik.android.common.ui.TypefaceSpan
import com.alravik.android.configuration.entities.FollowableTopicConfig
import com.alravik.android.content.gup.entities.GupSportsPlusTopicPrefs
import com.alravik.android.news.R
import com.alravik.android.news.databinding.FragmentUserGupTopicPrefsListBinding
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.base.utils.SportsPlusGupTopicUtils
import com.alravik.android.news.features.profile_topics.FollowableTopicListFragment
import com.alravik.android.news.features.profile_topics.UserGupTopicPrefsAdapter
import com.google.android.material.snackbar.Snackbar

class UserGupTopicPrefsListFragment : Fragment() {

    /**
     * Stays null when the fragment has no activity in onCreate; every use goes through ?. so those
     * calls are then skipped.
     */
    private var viewModel: UserGupTopicViewModel? = null
    lateinit var binding: FragmentUserGupTopicPrefsListBinding
    private lateinit var adapterUserGup: UserGupTopicPrefsAdapter

    /**
     * Snackbar duration in milliseconds, which is the window in which the unfollow can be undone.
     */
    private val undoTime = 5000

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activity?.let {
            // Scoped to the activity, so fragments of the same activity get this same instance.
            viewModel = ViewModelProvider(it).get(UserGupTopicViewModel::class.java)
            viewModel?.onCurrentUserGupTopicPrefsAdd { topicId ->
                binding.isEmpty = SportsPlusGupTopicUtils.currentUserGupTopicPrefs.isEmpty()
                adapterUserGup.addTopic(topicId)
            }
            viewModel?.onCurrentUserGupTopicPrefsRemove { topicId ->
                binding.isEmpty = SportsPlusGupTopicUtils.currentUserGupTopicPrefs.isEmpty()
                adapterUserGup.removeTopic(topicId)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            FragmentUserGupTopicPrefsListBinding.inflate(inflater, container, false)

        // When the prefs' initialized state changes and emptiness no longer matches what the
        // binding shows, a new adapter is built so it captures the current prefs list. For
        // example, if the binding shows empty but three topics are now loaded, isEmpty is false,
        // the values differ, and the adapter is replaced.
        SportsPlusGupTopicUtils.topicPrefsInitializedLiveData.observe(viewLifecycleOwner) { initialized ->
            val isEmpty = SportsPlusGupTopicUtils.currentUserGupTopicPrefs.isEmpty()
            if (binding.isEmpty != isEmpty) {
                adapterUserGup = UserGupTopicPrefsAdapter(AdapterInterfaceIml())
                binding.rvSpTopicsList.adapter = adapterUserGup
                binding.isEmpty = isEmpty
            }
            binding.isInitialized = initialized
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set before the observer's first delivery, which compares against this value to decide
        // whether to rebuild the adapter.
        binding.isEmpty = SportsPlusGupTopicUtils.currentUserGupTopicPrefs.isEmpty()

        binding.iEmptyTopicList.suggestedLink.setOnClickListener {
            displayFollowableTopicList()
        }

        binding.rvSpTopicsList.layoutManager = LinearLayoutManager(context)
        binding.rvSpTopicsList.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )

        // This adapter stays in use until the observer in onCreateView replaces it after an
        // emptiness change.
        adapterUserGup = UserGupTopicPrefsAdapter(AdapterInterfaceIml())
        binding.rvSpTopicsList.adapter = adapterUserGup
    }

    /**
     * Records the screen name and a suggested-topics analytics event, then shows the list as a
     * dialog in the child fragment manager, tagged with its class name.
     */
    fun displayFollowableTopicList() {
        AnalyticsUtility.setScreenName("mytopics")
        AnalyticsUtility.gaSuggestedTopics(requireContext(), "sports+ my topics")
        FollowableTopicListFragment.newInstance()
            .show(childFragmentManager, FollowableTopicListFragment::class.qualifiedName)
    }

    inner class AdapterInterfaceIml : UserGupTopicPrefsAdapter.AdapterInterface {

        override val context: Context
            get() = requireContext()
        override val recyclerView: RecyclerView
            get() = binding.rvSpTopicsList
        /**
         * Property initializers run once, when this instance is created, so both lists are read at
         * construction and not on each access.
         */
        override val followableTopicConfigList: List<FollowableTopicConfig> = SportsPlusGupTopicUtils.getAllowList(context)
        override val currentUserGupTopicPrefs: List<GupSportsPlusTopicPrefs> = SportsPlusGupTopicUtils.currentUserGupTopicPrefs

        override fun onEvent(event: UserGupTopicPrefsAdapter.AdapterInterface.Event) {

            when (event) {
                is UserGupTopicPrefsAdapter.AdapterInterface.Event.UnfollowEvent -> {
                    // The !! operators throw if the event carries no config or the config has no
                    // contentTagId.
                    viewModel?.unFollow(
                        "sports+ my topics",
                        "mytopics",
                        event.followableTopicConfig!!.contentTagId!!
                    )
                    showUndoSnackbar(event)
                    // Recomputed after the unfollow so the empty view appears once the last topic
                    // is gone.
                    binding.isEmpty = SportsPlusGupTopicUtils.currentUserGupTopicPrefs.isEmpty()
                }
                is UserGupTopicPrefsAdapter.AdapterInterface.Event.UpdateEvent -> {
                    viewModel?.updateOrder(event.sourcePosition, event.targetPosition)
                }
                is UserGupTopicPrefsAdapter.AdapterInterface.Event.FollowableTopicListEvent -> {
                    displayFollowableTopicList()
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }

        private fun showUndoSnackbar(event: UserGupTopicPrefsAdapter.AdapterInterface.Event.UnfollowEvent) {
            // If the config or its name is null, no Snackbar is shown and there is no undo, though
            // the unfollow has already been sent.
            event.followableTopicConfig?.let {
                it.name?.let { name ->
                    val snackbarCaption =
                        getString(
                            R.string.undo_snackbar_followable_topics_caption,
                            name
                        )
                    // Bold the topic name together with the two characters that follow it
                    val snackbarCaptionWithFormat =
                        SpannableStringBuilder(snackbarCaption).apply {
                            // For a name such as "Golf" (4 characters), the span covers indices 0
                            // through 5 and ends before index 6.
                            setSpan(
                                TypefaceSpan(context, R.font.unify_sans_semibold),
                                0,
                                name.length + 2,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }

                    val snackbarButtonCaptionWithFormat = SpannableStringBuilder(getString(R.string.undo_snackbar_followable_topics_button_caption)).apply {
                        // The whole action label is set in the semibold font.
                        setSpan(TypefaceSpan(context, R.font.unify_sans_semibold), 0, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE )
                    }

                    Snackbar.make(
                        binding.root,
                        snackbarCaptionWithFormat,
                        undoTime
                    )
                        .setAction(snackbarButtonCaptionWithFormat) {
                            // The undo first re-follows through the view model, then puts the
                            // removed entry back in the adapter using the objects carried by the
                            // event, and finally refreshes the empty state.
                            viewModel?.follow(
                                "sports+ my topics",
                                "mytopics",
                                event.followableTopicConfig,
                                true
                            )
                            adapterUserGup.revertRemove(
                                event.gupSportsPlusTopicPrefs,
                                event.followableTopicConfig
                            )
                            binding.isEmpty = SportsPlusGupTopicUtils.currentUserGupTopicPrefs.isEmpty()
                        }
                        .show()
                }
            }
        }
    }
}
