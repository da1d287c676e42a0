package com.alravik.android.news.features.base.news

import androidx.fragment.app.Fragment

import kotlin.jvm.functions.Function0

/**
 * Produces the owner used as [ViewModelStoreOwner][androidx.lifecycle.ViewModelStoreOwner] for fragment-scoped
 * view models of [SectionNewsListFragment].
 *
 * For more information, refer to [viewModels][androidx.fragment.app.viewModels].
 *
 * @property fragment the fragment that owns the view models
 */
internal class FragmentViewModelProducer(private val fragment: Fragment) :
    Function0<Fragment> {

    /**
     * Returns the associated fragment instance.
     */
    override fun invoke(): Fragment {
        // The same instance is returned on every call. A Fragment is itself a ViewModelStoreOwner,
        // so ViewModelStoreOwnerProducer's cast succeeds.
        return fragment
    }
}
