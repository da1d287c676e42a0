/*
 * Keeps SectionsFragment's scroll and expanded-module snapshot in a FragmentStateRepository, keyed
 * by the label passed to the assisted factory at creation. Each save replaces the entry for that
 * label.
 */
package com.alravik.android.news.features.sections

import android.os.Parcelable

import androidx.lifecycle.ViewModel

import com.alravik.android.news.features.base.news.FragmentStateRepository

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class SectionsFragmentViewModel @AssistedInject constructor(
    @Assisted private val fragmentLabel : String,
    private val fragmentStateRepository: FragmentStateRepository,
) : ViewModel() {

    @AssistedFactory
    interface Factory {
        fun create(fragmentLabel: String) : SectionsFragmentViewModel
    }

    fun getState() : SectionsFragment.SectionsFragmentSavedState? {
        // Returns null when nothing is stored under the label or the stored value is another type.
        return fragmentStateRepository.getState(fragmentLabel) as? SectionsFragment.SectionsFragmentSavedState
    }

    fun saveState(scrollState : Parcelable, expandedModule: String?) {
        fragmentStateRepository.update(
            fragmentLabel,
            SectionsFragment.SectionsFragmentSavedState(
                scrollState,
                expandedModule
            )
        )
    }
}
