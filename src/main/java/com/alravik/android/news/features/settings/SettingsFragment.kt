/*
 * Hosts the settings screen: it reads an optional target from its arguments, inflates a layout
 * that holds a SettingsView, and wires that view to back presses and to this fragment as its
 * callback. The fragment lifecycle sets the order. onCreate stores the target, onCreateView sets
 * settingsView and the view model, onViewCreated registers the back callback and hands over the
 * target, and onResume forwards to the view. The callback methods send crossword notification
 * settings and debug breaking news through the shared navigation view model.
 */
package com.alravik.android.news.features.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.alravik.android.content.news.crosswords.entities.PuzzleArgsFlutter
import com.alravik.android.news.R
import com.alravik.android.news.features.base.SettingsGearToolbarListener
import com.alravik.android.news.features.front.ActivityNavigationViewModel
import com.alravik.android.utils.ParselyUtility

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment(), SettingsFragmentCallback {
    var settingsTarget: String? = null
    private lateinit var viewModel: ActivityNavigationViewModel
    private lateinit var settingsView: SettingsView
    private lateinit var onBackPressedCallback: OnBackPressedCallback

    var listener: SettingsGearToolbarListener? = null

    /**
     * settingsTarget stays null when there are no arguments or no SETTINGS_TARGET entry, and it is
     * passed on unchanged in onViewCreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            settingsTarget = it.getString("SETTINGS_TARGET")
        }
    }

    /**
     * Uses settingsView, which onCreateView sets before onResume runs; the settings gear is hidden
     * only if the host implements the listener.
     */
    override fun onResume() {
        super.onResume()
        settingsView.onResume()
        listener?.hideSettingsGear()
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        ParselyUtility.pause()
        val view: View = inflater.inflate(R.layout.fragment_settings, container, false)
        settingsView = view.findViewById(R.id.settings_view)
        // Scoped to the activity, so this fragment shares one ActivityNavigationViewModel instance
        // with the activity.
        viewModel = ViewModelProvider(requireActivity()).get(ActivityNavigationViewModel::class.java)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created disabled, so it takes no back presses until its enabled flag is set; the same
        // instance is handed to settingsView below.
        onBackPressedCallback =
            object : OnBackPressedCallback(false) {
                override fun handleOnBackPressed() {
                    settingsView.onBackPressed()
                }
            }
        // Tied to viewLifecycleOwner, so the dispatcher drops the callback when the view is
        // destroyed, and a recreated view registers a new one.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
        settingsView.onBackPressedCallback = onBackPressedCallback

        settingsView.setSettingsFragmentCallback(this)
        settingsView.setTarget(settingsTarget)
    }

    override fun crosswordsSettingClicked() {
        viewModel.navigate(PuzzleArgsFlutter("/managenotifications"))
    }

    override fun loadDebugBreakingNews(){
        viewModel.loadDebugBreakingNews()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The as? cast leaves listener null when the host does not implement
        // SettingsGearToolbarListener, and onDetach clears it again.
        listener = context as? SettingsGearToolbarListener
    }

    override fun onDetach() {
        super.onDetach()

        listener = null
    }

}
