package com.alravik.android.news.features.base.news

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.jvm.functions.Function0

/**
 * Produces the [ViewModelStore] for fragment-scoped view models of [SectionNewsListFragment].
 *
 * This class is nearly identical to [ActivityViewModelStoreProducer] except that the store is taken from the
 * lazily resolved owner instead of the activity.
 *
 * For more information, refer to [viewModels][androidx.fragment.app.viewModels].
 *
 * @property ownerLazy the lazily resolved [ViewModelStoreOwner].
 */
internal class ViewModelStoreOwnerStoreProducer(private val ownerLazy: Lazy<ViewModelStoreOwner>) :
    Function0<ViewModelStore> {
    /**
     * Returns the [ViewModelStore] of the owner held by [ownerLazy].
     */
    override fun invoke(): ViewModelStore {
        // Reading value resolves the owner on first use and reuses it afterwards, so the store
        // always comes from that first resolved owner.
        return ownerLazy.value.viewModelStore
    }
}
