/*
 * Shows a full-screen dialog listing followable topics and forwards the adapter's follow,
 * unfollow, login and navigation events to an activity-scoped view model or to the host activity.
 * Following a topic shows a custom snackbar whose switch updates that topic's followed status
 * through the same view model. Logged-out users get a create-account bottom sheet that expands on
 * a login prompt and collapses on each of its events. The bottom sheet is wired lazily, so the
 * binding from onCreateView must exist before any code touches bottomSheetBehavior.
 */
package com.alravik.android.news.features.profile_topics

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.FrameLayout

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider

import com.alravik.android.configuration.entities.FollowableTopicConfig
import com.alravik.android.content.gup.entities.GupSportsPlusTopicPrefs
import com.alravik.android.news.databinding.FragmentFollowableTopicListBinding
import com.alravik.android.news.databinding.TopicNotificationsSnackBarBinding
import com.alravik.android.news.features.base.CreateAccountCTAListener
import com.alravik.android.news.features.base.NavigationListener
import com.alravik.android.news.features.base.utils.SportsPlusGupTopicUtils
import com.alravik.android.news.features.configuration.ApplicationConfiguration
import com.alravik.android.news.ui.fragment.UserGupTopicViewModel
import com.alravik.android.subscriptions.SubscriptionManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar

class FollowableTopicListFragment : DialogFragment() {

    private lateinit var binding: FragmentFollowableTopicListBinding
    private var viewModel: UserGupTopicViewModel? = null
    private var snackBarBinding : TopicNotificationsSnackBarBinding? = null

    /**
     * The first access runs initCreateAccountCTA, so the sheet's listener and events are only
     * attached once the behavior is first used. Any access before onCreateView throws, because
     * binding is lateinit.
     */
    val bottomSheetBehavior : BottomSheetBehavior<FrameLayout> by lazy {
        initCreateAccountCTA()
        BottomSheetBehavior.from(binding.bottomSheet.createAccountCta)
    }

    companion object {

        fun newInstance() = FollowableTopicListFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, android.R.style.Widget_Holo_Light)
        // Get a reference to the view model scoped to this Activity
        activity?.let {
            // If the fragment has no activity here, viewModel stays null and every later
            // viewModel?.call does nothing.
            viewModel = ViewModelProvider(it).get(UserGupTopicViewModel::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFollowableTopicListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setFollowableTopicListListener(FollowableTopicListListener())
        // The adapter reads its context, login state, topic configs and saved prefs through
        // AdapterInterfaceIml, and it reports user actions back through onEvent.
        binding.elvFollowableTopicsList.setAdapter(FollowableTopicAdapter(AdapterInterfaceIml()))
    }

    /**
     * Each call builds a new snackbar that lasts 5000 ms and replaces snackBarBinding. Clearing
     * the default views and padding leaves only the inflated layout inside the snackbar.
     */
    fun getSnackBar(): Snackbar {
        val snackBar = Snackbar.make(binding.root, "", 5000)
        val snackBarLayout = snackBar.view as ViewGroup
        snackBarLayout.removeAllViews()
        snackBarLayout.setPadding(0, 0, 0, 0)
        snackBarBinding = TopicNotificationsSnackBarBinding.inflate(LayoutInflater.from(requireContext()), null, false)
        snackBarBinding?.setOnCheckedChangeListener(FollowableTopicListListener())
        snackBarLayout.addView(snackBarBinding?.root)
        return snackBar
    }


    /**
     * One class serves as both the dialog's dismiss handler and the snackbar switch's check
     * listener.
     */
    inner class FollowableTopicListListener: CompoundButton.OnCheckedChangeListener {
        fun onDismiss() {
            dismiss()
        }

        /**
         * The check state is mirrored into the binding first. The status update is sent only when
         * the snackbar has a topic bound, so nothing is sent before a FollowEvent sets it.
         */
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            snackBarBinding?.setIsChecked(isChecked)
            snackBarBinding?.topic?.let {
                viewModel?.updateFollowedTopicStatus("sports+ all topics", "alltopics", it, isChecked)
            }
        }

    }

    /**
     * Wires the create-account bottom sheet to its listener and its create account, sign in and dismiss events
     * */
    private fun initCreateAccountCTA() {
        binding.bottomSheet.setListener(CreateAccountCTAListenerImpl())
        binding.bottomSheet.createAccountEvent = CreateAccountCTAListener.Event.CreateAccountEvent
        binding.bottomSheet.signInEvent = CreateAccountCTAListener.Event.SignInEvent
        binding.bottomSheet.dismissEvent = CreateAccountCTAListener.Event.DismissEvent
    }

    inner class CreateAccountCTAListenerImpl : CreateAccountCTAListener {

        /**
         * Every event collapses the sheet. Create account and sign in first launch their flows
         * with the same tracking string.
         */
        override fun onEvent(event: CreateAccountCTAListener.Event) {
            when (event) {
                is CreateAccountCTAListener.Event.CreateAccountEvent -> {
                    SubscriptionManager.launchCreateAccount(requireContext(), "trackingQsps")
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }
                is CreateAccountCTAListener.Event.SignInEvent -> {
                    SubscriptionManager.launchLogin(requireContext(), "trackingQsps")
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }
                is CreateAccountCTAListener.Event.DismissEvent -> {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }
        }
    }

    inner class AdapterInterfaceIml : FollowableTopicAdapter.AdapterInterface {
        override val context: Context
            get() = this@FollowableTopicListFragment.requireContext()
        override val isLoggedIn: Boolean
            get() = SubscriptionManager.isLoggedIn(requireContext())
        /**
         * These two values are read once, when this object is built in onViewCreated. context and
         * isLoggedIn, by contrast, are read again on each access.
         */
        override val followableTopicConfigList: List<FollowableTopicConfig>? = ApplicationConfiguration.getAppConfig(context).followableTopicConfigs

        override val currentUserGupTopicPrefs: List<GupSportsPlusTopicPrefs> = SportsPlusGupTopicUtils.currentUserGupTopicPrefs
        override fun onEvent(event: FollowableTopicAdapter.AdapterInterface.Event) {
            when (event) {
                is FollowableTopicAdapter.AdapterInterface.Event.FollowEvent -> {
                    // The snackbar is created and shown before its topic and checked state are
                    // set. The topic is set before the switch is checked, so a check callback
                    // finds a topic to update.
                    viewModel?.follow("sports+ all topics", "alltopics", event.topicConfig, true, true)
                    getSnackBar().show()
                    snackBarBinding?.setTopic(event.topicConfig)
                    snackBarBinding?.setIsChecked(true)
                    snackBarBinding?.snackBarSwitch?.isChecked = true
                }
                is FollowableTopicAdapter.AdapterInterface.Event.UnfollowEvent -> {
                    // A topic without a contentTagId is not unfollowed, and the event is ignored.
                    event.topicConfig.contentTagId?.let { viewModel?.unFollow("sports+ all topics", "alltopics", it, true) }
                }
                is FollowableTopicAdapter.AdapterInterface.Event.LoginCTA -> {
                    // Going through the lazy property also attaches the sheet's listener and
                    // events on first use, which is what lets its buttons respond.
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
                is FollowableTopicAdapter.AdapterInterface.Event.Navigate -> {
                    val activity = this@FollowableTopicListFragment.activity
                    // Navigation happens only when the host activity implements
                    // NavigationListener. Otherwise the event is dropped.
                    if (activity is NavigationListener) {
                        activity.onSectionClicked(event.navModule, "sections-module")
                    }
                }
            }
        }

    }
}
