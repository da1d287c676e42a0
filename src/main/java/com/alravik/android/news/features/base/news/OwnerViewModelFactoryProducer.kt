package com.alravik.android.news.features.base.news

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.jvm.functions.Function0

/**
 * Produces the [ViewModelProvider.Factory] for fragment-scoped view models of [SectionNewsListFragment].
 *
 * This class is nearly identical to [ActivityViewModelFactoryProducer] except that the factory is taken from the
 * lazily resolved owner instead of the activity.
 *
 * If the owner implements [HasDefaultViewModelProviderFactory], use the [ViewModelProvider.Factory] obtained from
 * [HasDefaultViewModelProviderFactory.getDefaultViewModelProviderFactory]; else use
 * [Fragment.getDefaultViewModelProviderFactory].
 *
 * @property fragment the fragment whose default factory is used as a fallback.
 * @property ownerLazy the lazily resolved [ViewModelStoreOwner].
 */
internal class OwnerViewModelFactoryProducer(
    private val fragment: Fragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelProvider.Factory> {
    /**
     * Returns the [ViewModelProvider.Factory] as described for this class.
     */
    override fun invoke(): ViewModelProvider.Factory {
        // Unlike the extras producer, there is no caller override here, so the resolved owner is
        // always consulted first.
        val owner = ownerLazy.value
        // An owner without its own default factory falls back to the fragment's default factory
        // rather than to some other factory. This fallback keeps fragment-scoped creation working
        // for any owner.
        return if (owner is HasDefaultViewModelProviderFactory)
            owner.defaultViewModelProviderFactory
        else
            fragment.defaultViewModelProviderFactory
    }
}
