/*
 * Shows the saved push messages as a list, using a NotificationsRecapVM shared with the host
 * activity so a selection made here is visible to other fragments of that activity.
 */
package com.alravik.android.news.settings.test_options.notifications_recap

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.alravik.android.news.settings.R

class ListFragment : Fragment() {
    private lateinit var viewModel: NotificationsRecapVM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoping the provider to the activity gives every fragment in it the same view model
        // instance; with no activity attached, the fragment throws.
        viewModel = activity?.let {
            ViewModelProvider(it).get(NotificationsRecapVM::class.java)
        } ?: throw Exception("No Activity Attached")

        // Reloads notifications from storage each time the fragment is created.
        viewModel.onCreate(context)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // The layout's root must be a CommonNotificationsView, or the cast throws.
        return (inflater.inflate(R.layout.notifications_list_fragment, container, false) as CommonNotificationsView).apply {
            attach(viewModel, ListAdapter(viewModel))
        }
    }
}
