package com.alravik.android.news.features.base.news

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import kotlin.jvm.functions.Function0

/**
 * Produces the [ViewModelProvider.Factory] for activity-scoped view models of [SectionNewsListFragment].
 *
 * For more information, refer to [activityViewModels][androidx.fragment.app.activityViewModels].
 *
 * @property fragment the fragment whose activity provides the default [ViewModelProvider.Factory]
 */
internal class ActivityViewModelFactoryProducer(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {

    /**
     * Returns the activity's default [ViewModelProvider.Factory].
     */
    override fun invoke(): ViewModelProvider.Factory {
        // Only the activity's factory is ever used, with no caller override. requireActivity
        // throws IllegalStateException while the fragment is detached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
