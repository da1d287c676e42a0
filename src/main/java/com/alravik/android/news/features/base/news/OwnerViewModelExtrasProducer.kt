package com.alravik.android.news.features.base.news

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.jvm.functions.Function0

/**
 * Produces the [CreationExtras] for fragment-scoped view models of [SectionNewsListFragment].
 *
 * This class is nearly identical to [ActivityViewModelExtrasProducer] except that the defaults are taken from the
 * lazily resolved owner instead of the activity.
 *
 * If [extrasProducer] yields no extras and the owner implements [HasDefaultViewModelProviderFactory], the extras
 * obtained from [HasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras] are used; else
 * [CreationExtras.Empty].
 *
 * @property extrasProducer an optional producer whose non-null result takes precedence.
 * @property ownerLazy the lazily resolved [ViewModelStoreOwner].
 */
internal class OwnerViewModelExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : Function0<CreationExtras> {
    /**
     * Returns the [CreationExtras] as described for this class.
     */
    override fun invoke(): CreationExtras {
        // A non-null producer result wins and the owner is never resolved, so ownerLazy stays
        // untouched on this path.
        extrasProducer?.invoke()?.let {
            return it
        }
        // This may be the first access to ownerLazy, which triggers resolving the owner.
        val owner = ownerLazy.value
        // Owners without default extras get CreationExtras.Empty, so the factory receives no
        // default extras from them.
        return if (owner is HasDefaultViewModelProviderFactory)
            owner.defaultViewModelCreationExtras
        else
            CreationExtras.Empty
    }
}
