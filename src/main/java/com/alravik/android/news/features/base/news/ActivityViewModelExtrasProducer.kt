package com.alravik.android.news.features.base.news

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.jvm.functions.Function0

/**
 * Produces the [CreationExtras] for activity-scoped view models of [SectionNewsListFragment].
 *
 * For more information, refer to [activityViewModels][androidx.fragment.app.activityViewModels].
 *
 * @property extrasProducer an optional producer whose non-null result takes precedence.
 * @property fragment the fragment whose activity provides the default [CreationExtras].
 */
internal class ActivityViewModelExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment,
) : Function0<CreationExtras> {

    /**
     * Returns the extras from [extrasProducer] if it yields any, else the activity's default [CreationExtras].
     */
    override fun invoke(): CreationExtras {
        // A null producer and a producer that returns null both fall through to the activity
        // defaults.
        extrasProducer?.invoke()?.let {
            return it
        }
        // This throws IllegalStateException if the fragment is not attached to an activity when
        // invoked.
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
