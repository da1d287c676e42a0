package com.alravik.android.news.features.base.news

import androidx.lifecycle.ViewModelStoreOwner

import kotlin.jvm.functions.Function0

/**
 * Produces the [ViewModelStoreOwner] for fragment-scoped view models of [SectionNewsListFragment] by invoking
 * [ownerProducer] and casting its result.
 *
 * For more information, refer to [viewModels][androidx.fragment.app.viewModels].
 *
 * @property ownerProducer the producer containing the owner for the [ViewModelStoreOwner].
 */
internal class ViewModelStoreOwnerProducer(private val ownerProducer: (() -> Any?)) :
    Function0<ViewModelStoreOwner> {

    /**
     * Returns the owner produced by [ownerProducer].
     */
    override fun invoke(): ViewModelStoreOwner {
        // The cast is checked at run time, so a null result or one that is not a
        // ViewModelStoreOwner throws here.
        return ownerProducer.invoke() as ViewModelStoreOwner
    }
}
