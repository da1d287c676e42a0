/*
 * Shows one saved notification's details by giving the activity-scoped NotificationsRecapVM and a
 * DetailAdapter to a CommonNotificationsView.
 */
package com.alravik.android.news.settings.test_options.notifications_recap

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.alravik.android.news.settings.R

/**
 * Detail screen for a saved notification.  Uses the activity-scoped NotificationsRecapVM,
 * so this VM always shows one screen.
 */
class DetailFragment : Fragment() {
    private lateinit var viewModel: NotificationsRecapVM
        override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Using the activity as owner returns the same VM instance to every fragment of that
        // activity. The fragment must be attached before onCreate runs.
        viewModel = ViewModelProvider(activity ?:
        throw Exception("No Activity Attached")
        ).get(NotificationsRecapVM::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root =
            inflater.inflate(R.layout.notifications_detail_fragment, container, false)
        (root as CommonNotificationsView).attach(viewModel, DetailAdapter(viewModel))
        return root
    }
}
