package com.alravik.android.news.features.base.news

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

import kotlin.jvm.functions.Function0

/**
 * Produces the [ViewModelStore] of the activity hosting [fragment], as used for activity-scoped view models
 * of [SectionNewsListFragment].
 *
 * For more information, refer to [activityViewModels][androidx.fragment.app.activityViewModels].
 *
 * @property fragment the fragment whose activity provides the [ViewModelStore]
 */
internal class ActivityViewModelStoreProducer(private val fragment: Fragment) : Function0<ViewModelStore> {

    /**
     * Returns the [ViewModelStore] of the activity hosting [fragment].
     */
    override fun invoke(): ViewModelStore {
        // requireActivity throws IllegalStateException when the fragment is not attached. The
        // store is shared by every fragment of that activity.
        return fragment.requireActivity().viewModelStore
    }
}
